/*
 * Base RecyclerView adapter for device lists. A list shows either device rows or one placeholder
 * row whose button offers to add a device. Subclasses decide the item count and view types, bind
 * rows fully in bindData or partly in refreshData, and supply the placeholder's button text. The
 * view holders send taps, long presses, switch clicks and brightness slider changes to one
 * OnDeviceItemClickListener. While no listener is set, those events are ignored.
 */
package com.bravomex.illumihome.device.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.widget.SeekView;

import java.util.List;

public abstract class BaseDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values subclasses return from getItemViewType to choose between a device row
     * and the placeholder.
     */
    protected static final int ITEM_DEVICE = 0;
    protected static final int ITEM_EMPTY = 1;

    private OnDeviceItemClickListener mListener;

    /**
     * It is set from the parent the first time a view holder is created and stays null until then.
     */
    protected Context mContext;

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener){
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(mContext == null){
            mContext = parent.getContext();
        }
        // Any view type other than ITEM_EMPTY gets a device row.
        if(viewType == ITEM_EMPTY){
            return new DeviceEmptyViewHolder(parent);
        }
        return new DeviceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.device_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows need no binding, because their text and click handler are set in their
        // constructor.
        if(getItemViewType(position) == ITEM_DEVICE){
            bindData(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload the row is fully rebound. Any non-empty payload triggers the same
        // partial refreshData, and its contents are not inspected.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            if(getItemViewType(position) == ITEM_DEVICE){
                refreshData(holder, position);
            }
        }
    }

    protected abstract void bindData(RecyclerView.ViewHolder holder, int position);
    protected abstract void refreshData(RecyclerView.ViewHolder holder, int position);
    /**
     * Returns a string resource id, which the placeholder's button text is set from.
     */
    protected abstract int getButtonText();

    protected class DeviceViewHolder extends RecyclerView.ViewHolder{
        TextView name, status;
        ImageView icon;
        SeekView seekView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.device_name);
            status = itemView.findViewById(R.id.device_status);
            // The switch button is kept only as a local variable, because only its click listener
            // is needed.
            ImageButton switchButton = itemView.findViewById(R.id.device_switch);
            icon = itemView.findViewById(R.id.device_light_icon);
            seekView = itemView.findViewById(R.id.device_seek);

            // The position is read when the click happens, so it reflects rows moved since
            // binding. During layout changes it can be RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onItemClicked(getBindingAdapterPosition());
                }
            });

            itemView.setOnLongClickListener(v -> {
                if(mListener != null){
                    mListener.onItemLongClicked(getBindingAdapterPosition());
                    // A long press counts as handled only when a listener exists. Otherwise the
                    // event is left to other handlers.
                    return true;
                }
                return false;
            });

            switchButton.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onSwitchClicked(getBindingAdapterPosition());
                }
            });

            seekView.setOnSeekChangeListener(new SeekView.OnSeekChangeListener() {
                @Override
                public void onSeekChanged(int progress) {
                    if(mListener != null){
                        // Only the progress is passed on, not the row's position, so the listener
                        // cannot tell which device's slider moved.
                        mListener.onLightChanged(progress);
                    }
                }

                @Override
                public void onFocusChanged(boolean focus) {
                    if(mListener != null){
                        mListener.onLightFocused(focus);
                    }
                }
            });
        }
    }

    protected class DeviceEmptyViewHolder extends RecyclerView.ViewHolder {
        TextView button;
        public DeviceEmptyViewHolder(ViewGroup group){
            super(LayoutInflater.from(group.getContext()).inflate(R.layout.device_empty_view_layout, group, false));
            button = itemView.findViewById(R.id.emptyView_add_device);
            // The text comes from the subclass when the holder is created, so it is fixed for each
            // adapter type.
            button.setText(getButtonText());
            button.setOnClickListener(v -> {
                if(mListener != null){
                    mListener.onAddDeviceClicked();
                }
            });
        }
    }
}
