/*
 * Shows device names in a RecyclerView in one of two modes fixed at construction. In select mode
 * each row shows its checked state, is masked and disabled when its device is not enabled, and
 * reports taps on the whole row. In the other mode rows are never checked or masked, and only the
 * delete control reports taps. Reported positions go to one optional OnListItemClickListener.
 */
package com.bravomex.illumihome.device.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.OnListItemClickListener;
import com.bravomex.illumihome.device.home.DeviceInfoBean;

import java.util.List;

public class GroupDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean isSelect;
    /**
     * Kept by reference, not copied, so the owner's edits show after it calls a notify method.
     */
    private final List<DeviceInfoBean> mList;

    public GroupDeviceAdapter(boolean isSelect, List<DeviceInfoBean> list) {
        this.isSelect = isSelect;
        this.mList = list;
    }

    private OnListItemClickListener onListItemClickListener;

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupDeviceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_device_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupDeviceViewHolder viewHolder = (GroupDeviceViewHolder) holder;
        viewHolder.name.setText(mList.get(position).getName());
        // The check mark only shows in select mode; in the other mode it is always cleared.
        viewHolder.name.setChecked(isSelect && mList.get(position).isChecked());
        // Outside select mode every row is enabled; in select mode the device's enable flag
        // decides, and the mask covers rows that are disabled.
        boolean temEnabled = !isSelect || mList.get(position).isEnable();
        viewHolder.itemView.setEnabled(temEnabled);
        viewHolder.mask.setVisibility(temEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload refreshes only the check mark, leaving name, enabled state and
        // mask as they were; an empty payload list does a full bind.
        if (!payloads.isEmpty()) {
            GroupDeviceViewHolder viewHolder = (GroupDeviceViewHolder) holder;
            viewHolder.name.setChecked(isSelect && mList.get(position).isChecked());
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class GroupDeviceViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView name;
        View mask;

        TextView delete;

        public GroupDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.group_device_name);
            mask = itemView.findViewById(R.id.group_device_mask);
            delete = itemView.findViewById(R.id.group_device_delete);
            // The mode decides at creation which view takes taps: the whole row in select mode,
            // the delete control otherwise. The position reported is the holder's current adapter
            // position at tap time.
            delete.setEnabled(!isSelect);
            delete.setVisibility(isSelect ? View.GONE : View.VISIBLE);
            if (isSelect) {
                itemView.setOnClickListener(view -> {
                    if (onListItemClickListener != null) {
                        onListItemClickListener.onItemClicked(getBindingAdapterPosition());
                    }
                });
            } else {
                delete.setOnClickListener(view -> {
                    if (onListItemClickListener != null) {
                        onListItemClickListener.onItemClicked(getBindingAdapterPosition());
                    }
                });
            }
        }
    }

}
