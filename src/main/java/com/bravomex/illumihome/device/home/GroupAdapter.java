/*
 * Feeds group rows to the shared device-row layout, or a single placeholder row when there are no
 * groups. The list is held by reference, so the owner changes its contents and then notifies the
 * adapter. deviceEmpty only chooses the placeholder button text: add device when there are no
 * devices, otherwise add group.
 */
package com.bravomex.illumihome.device.home;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;

import java.util.List;

public class GroupAdapter extends BaseDeviceAdapter {

    private final List<GroupInfoBean> mGroupList;
    private boolean deviceEmpty;

    public GroupAdapter(List<GroupInfoBean> groupList) {
        super();
        this.mGroupList = groupList;
    }

    public void setDeviceEmpty(boolean deviceEmpty) {
        this.deviceEmpty = deviceEmpty;
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder group = (DeviceViewHolder) holder;
        GroupInfoBean bean = mGroupList.get(position);
        group.name.setText(bean.getName());
        // The status line formats the connected count against the device count, for example 2 and
        // 5.
        group.status.setText(mContext.getString(R.string.group_state, bean.getConnectCount(), bean.getDeviceCount()));
        boolean light = bean.getLightStates();
        // The icon and brightness slider are enabled only when getLightStates is true, meaning at
        // least one device is connected and the switch is on.
        group.icon.setEnabled(light);
        group.seekView.setEnabled(light);
    }

    /**
     * Partial update for payload binds: the same as bindData, except the name is left as it is.
     */
    @Override
    protected void refreshData(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder group = (DeviceViewHolder) holder;
        GroupInfoBean bean = mGroupList.get(position);
        group.status.setText(mContext.getString(R.string.group_state, bean.getConnectCount(), bean.getDeviceCount()));
        boolean light = bean.getLightStates();
        group.icon.setEnabled(light);
        group.seekView.setEnabled(light);
    }

    @Override
    protected int getButtonText() {
        return deviceEmpty ? R.string.add_device : R.string.add_group;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one item, so the placeholder row can be shown; type 1 marks
        // it and type 0 marks group rows.
        return mGroupList.isEmpty() ? 1 : mGroupList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mGroupList.isEmpty() ? 1 : 0;
    }
}
