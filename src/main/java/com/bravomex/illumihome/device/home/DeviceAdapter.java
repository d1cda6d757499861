/*
 * Concrete device adapter over a list it holds by reference. When the list is empty it shows a
 * single placeholder row labelled with the add-device text. bindData fills the name, connection
 * status and light state, and refreshData updates the same fields except the name.
 */
package com.bravomex.illumihome.device.home;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;

import java.util.List;

public class DeviceAdapter extends BaseDeviceAdapter {

    /**
     * The list is used by reference, so the caller's later changes show up once the adapter is
     * notified.
     */
    private final List<DeviceInfoBean> mDeviceList;

    public DeviceAdapter(List<DeviceInfoBean> list){
        mDeviceList = list;
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        DeviceInfoBean bean = mDeviceList.get(position);
        deviceHolder.name.setText(bean.getName());
        // A connect state of 0 shows as unconnected, and any other value shows as connected.
        deviceHolder.status.setText(bean.getConnectState() == 0 ? R.string.unconnected : R.string.connected);
        boolean lightState = bean.getLightState();
        // When the light is off, the icon and the brightness slider are both disabled.
        deviceHolder.icon.setEnabled(lightState);
        deviceHolder.seekView.setEnabled(lightState);
    }

    @Override
    protected void refreshData(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
        DeviceInfoBean bean = mDeviceList.get(position);
        deviceHolder.status.setText(bean.getConnectState() == 0 ? R.string.unconnected : R.string.connected);
        boolean lightState = bean.getLightState();
        deviceHolder.icon.setEnabled(lightState);
        deviceHolder.seekView.setEnabled(lightState);
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item: with 0 devices the count is 1 and position 0 is
        // the placeholder.
        if(mDeviceList.isEmpty()){
            return 1;
        }else{
            return mDeviceList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on whether the whole list is empty, not on the position.
        if(mDeviceList.isEmpty()){
            return ITEM_EMPTY;
        }else{
            return ITEM_DEVICE;
        }
    }

    @Override
    protected int getButtonText() {
        return R.string.add_device;
    }

}
