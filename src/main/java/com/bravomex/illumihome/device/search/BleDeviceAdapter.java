/*
 * Binds a shared list of BleDevice entries to rows that show the name, the MAC and one of three
 * status views, and reports row taps as positions through OnListItemClickListener. The list is
 * kept by reference, so the owning screen changes it and then calls a notify method. A full bind
 * sets every view, while a bind with a non-empty payload refreshes only the status views.
 */
package com.bravomex.illumihome.device.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.OnListItemClickListener;
import com.bravomex.illumihome.ble.data.BleDevice;

import java.util.List;

public class BleDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private final List<BleDevice> mList;
    private OnListItemClickListener mListener;

    /**
     * The list is stored as given and the adapter never changes it, so getItemCount and every bind
     * read whatever the caller has put in it.
     */
    public BleDeviceAdapter(List<BleDevice> list) {
        mList = list;
    }

    public void setOnItemClickListener(OnListItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext().getApplicationContext();
        }

        return new BleDeviceViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BleDeviceViewHolder viewHolder = (BleDeviceViewHolder) holder;
        BleDevice device = mList.get(position);
        viewHolder.name.setText(device.getName());
        viewHolder.desc.setText(device.getMac());
        // Each status leaves exactly one status view visible: 3 shows connected, 2 shows loading
        // (checked), and 0 or 1 shows only unConnect. connected uses INVISIBLE rather than GONE,
        // so it keeps its layout space.
        viewHolder.connected.setVisibility(device.getConnectStatus() == 3 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.loading.setVisibility(device.getConnectStatus() == 2 ? View.VISIBLE : View.GONE);
        viewHolder.loading.setChecked(device.getConnectStatus() == 2);
        viewHolder.unConnect.setVisibility(device.getConnectStatus() == 2 || device.getConnectStatus() == 3 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Callers pass the position itself as payload through notifyItemChanged(position,
        // position). Any non-empty payload takes the partial path, which leaves the name and MAC
        // alone and reapplies only the status rules of the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            BleDeviceViewHolder viewHolder = (BleDeviceViewHolder) holder;
            BleDevice device = mList.get(position);
            viewHolder.connected.setVisibility(device.getConnectStatus() == 3 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.loading.setVisibility(device.getConnectStatus() == 2 ? View.VISIBLE : View.GONE);
            viewHolder.loading.setChecked(device.getConnectStatus() == 2);
            viewHolder.unConnect.setVisibility(device.getConnectStatus() == 2 || device.getConnectStatus() == 3 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class BleDeviceViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView desc;
        TextView connected;
        CheckedTextView loading;
        ImageView unConnect;

        BleDeviceViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.ble_device_item_layout, parent, false));
            name = itemView.findViewById(R.id.ble_device_name);
            desc = itemView.findViewById(R.id.ble_device_mac);
            connected = itemView.findViewById(R.id.ble_device_connected);
            loading = itemView.findViewById(R.id.ble_device_connect_loading);
            unConnect = itemView.findViewById(R.id.ble_device_un_connect);

            // The listener is read at click time, so one set after the holders were created still
            // gets taps. The position reported is the holder's current binding position.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
