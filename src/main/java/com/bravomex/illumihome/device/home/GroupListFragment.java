/*
 * Shows the saved light groups in a list and drives connecting, switching and dimming the chosen
 * group. initData reads every group from the database on an IO thread. Groups missing a model or
 * device count are repaired from their member devices, and groups with no devices are deleted. The
 * list handed to the adapter in getAdapter is then cleared and refilled on the main thread.
 * curIndex marks the row whose devices are being connected, and onConnectResult, onDisconnected
 * and setSwitchStatus update only that row.
 */
package com.bravomex.illumihome.device.home;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.db.DaoSession;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.db.GroupInfoBeanDao;
import com.bravomex.illumihome.device.control.setting.DeviceSettingActivity;
import com.bravomex.illumihome.device.group.DeviceGroupActivity;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupListFragment extends BasicDeviceListFragment
        implements DevicesClickDialog.OnDevicesLongClickListener {

    public static GroupListFragment newInstance() {
        return new GroupListFragment();
    }

    private GroupAdapter mAdapter;
    private List<GroupInfoBean> mGroupList;
    private boolean deviceEmpty;

    @Override
    protected void onReVisible() {
        // Reloads only when the application flags a group refresh or the parent listener reports a
        // group change; otherwise the shown list and curIndex stay as they are.
        if (IHApplication.getInstance().freshGroup() || (mDeviceFragmentListener != null &&
                mDeviceFragmentListener.isGroupChanged())) {
            initData();
        }
    }

    @Override
    protected void initData() {
        showLoading();

        // The database work runs on an IO thread and the single emitted list is handled on the
        // main thread, so adapter updates never happen off the UI thread.
        addDisposable(Observable.create(emitter -> {
            List<GroupInfoBean> deviceInfoBeans = new ArrayList<>();
            DaoSession daoSession = IHApplication.getInstance().getDaoSession();
            GroupInfoBeanDao groupDao = daoSession.getGroupInfoBeanDao();
            List<GroupInfoBean> allGroup = groupDao.loadAll();
            if (allGroup != null && !allGroup.isEmpty()) {
                for (int i = 0; i < allGroup.size(); i++) {
                    // For example, a group with device count 0 whose id matches three devices gets
                    // the first device's model and information and a count of 3, and is saved
                    // back. A group matching no devices is deleted and left out of the result.
                    // Groups that already have a model and a nonzero count skip the device query.
                    if (TextUtils.isEmpty(allGroup.get(i).getModel()) || allGroup.get(i).getDeviceCount() == 0) {
                        List<DeviceInfoBean> deviceInfos = daoSession.getDeviceInfoBeanDao().queryBuilder()
                                .where(DeviceInfoBeanDao.Properties.GroupId.eq(allGroup.get(i).getId())).list();
                        if (deviceInfos != null && !deviceInfos.isEmpty()) {
                            allGroup.get(i).setModel(deviceInfos.get(0).getModel());
                            allGroup.get(i).setInformation(deviceInfos.get(0).getInformation());
                            allGroup.get(i).setDeviceCount(deviceInfos.size());
                            deviceInfoBeans.add(allGroup.get(i));
                            groupDao.insertOrReplace(allGroup.get(i));
                        } else {
                            groupDao.queryBuilder().where(GroupInfoBeanDao.Properties.Id.eq(allGroup.get(i).getId()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                    } else {
                        deviceInfoBeans.add(allGroup.get(i));
                    }
                }
            }
            // An empty list is still emitted, so the subscriber clears the rows when no groups
            // remain.
            emitter.onNext(deviceInfoBeans);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (mDeviceFragmentListener != null) {
                        mDeviceFragmentListener.setGroupChanged(false);
                    }
                    hideLoading();
                    // Row positions may shift after a reload, so curIndex is reset to -1 and
                    // connection callbacks are ignored until a row is chosen again.
                    curIndex = -1;
                    mGroupList.clear();
                    // The cast is needed because Observable.create here is untyped and emits
                    // Object.
                    mGroupList.addAll((List<GroupInfoBean> ) response);
                    if(mDeviceFragmentListener != null){
                        // deviceEmpty is cached because onAddDeviceClicked reads it to refuse
                        // creating a group when there are no devices.
                        deviceEmpty = mDeviceFragmentListener.getEmpty();
                        mAdapter.setDeviceEmpty(deviceEmpty);
                    }
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                    hideLoading();
                    // On failure the previous rows stay on screen.
                    Toaster.showToast(getString(R.string.fresh_group_list_error));
                }));

    }


    @Override
    protected void onDisconnected(int connectCount) {
        // Connection callbacks apply only while curIndex points inside the list; -1 means no row
        // is chosen.
        if (mGroupList == null || mGroupList.isEmpty() || mGroupList.size() <= curIndex
                || curIndex == -1) {
            return;
        }
        mGroupList.get(curIndex).setConnectCount(connectCount);
        // A count of zero means no member device is connected, so the row is also shown as
        // switched off.
        if (connectCount == 0) {
            mGroupList.get(curIndex).setSwitchState(0);
        }
        mAdapter.notifyItemChanged(curIndex, curIndex);
    }

    @Override
    protected void onConnectResult(int connectCount) {
        if (mGroupList == null || mGroupList.isEmpty()
                || curIndex == -1 || mGroupList.size() <= curIndex) {
            return;
        }
        mGroupList.get(curIndex).setConnectCount(connectCount);
        mAdapter.notifyItemChanged(curIndex, curIndex);
        if (connectCount != 0 && mDeviceFragmentListener != null) {
            mDeviceFragmentListener.setDeviceSwitch(false);
        } else {
            Toaster.showToast(getString(R.string.unconnected));
        }
    }

    @Override
    protected void setSwitchStatus(int switchStatus) {
        if (mGroupList == null || mGroupList.isEmpty()
                || curIndex == -1 || mGroupList.size() <= curIndex) {
            return;
        }
        // Any nonzero status maps to 1, for example 255 becomes 1 and 0 stays 0. The early return
        // skips a redraw when the row already holds that state.
        int select = switchStatus != 0 ? 1 : 0;
        if (mGroupList.get(curIndex).getSwitchState() == select) {
            return;
        }
        mGroupList.get(curIndex).setSwitchState(select);
        mAdapter.notifyItemChanged(curIndex, curIndex);
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        // A fresh list is created here, and initData later fills this same instance in place.
        mGroupList = new ArrayList<>();
        mAdapter = new GroupAdapter(mGroupList);
        mAdapter.setOnDeviceItemClickListener(new OnDeviceItemClickListener() {
            @Override
            public void onAddDeviceClicked() {
                if(deviceEmpty){
                    Toaster.showLongToast(getString(R.string.empty_crate_group));
                } else {
                    // The same request code, GROUP_REQUEST_CODE, is used when opening the settings
                    // screen.
                    DeviceGroupActivity.startDeviceGroupActivity(GroupListFragment.this, DeviceFragment.GROUP_REQUEST_CODE);
                }
            }

            @Override
            public void onItemClicked(int position) {
                if (mGroupList == null || mGroupList.isEmpty() ||
                        mGroupList.size() <= position || mDeviceFragmentListener == null) {
                    return;
                }
                // Opening a row goes through checkBleStatus with isGroup true rather than the
                // switch connection path, so curIndex is cleared.
                curIndex = -1;
                mDeviceFragmentListener.checkBleStatus(GroupListFragment.this,
                        mGroupList.get(position).getInformation(),
                        mGroupList.get(position).getModel(), mGroupList.get(position).isSectionDevice(),
                        mGroupList.get(position).getId(), true, mGroupList.get(position).getDeviceCount());
            }

            @Override
            public void onSwitchClicked(int position) {
                if (mGroupList == null || mGroupList.isEmpty() || mGroupList.size() <= position ||
                        mDeviceFragmentListener == null) {
                    return;
                }
                // Tapping the switch of the row already chosen sends its stored state when
                // connected (1 becomes true). When not connected, it reloads the group's devices
                // to connect again.
                if (curIndex == position) {
                    if (mDeviceFragmentListener.isConnected()) {
                        boolean switchState = (mGroupList.get(curIndex).getSwitchState() == 1);
                        mDeviceFragmentListener.setDeviceSwitch(switchState);
                    } else {
                        getGroupDevices(mGroupList.get(position).getId());
                    }
                } else {
                    // Choosing a different row first marks the previous row as having 0
                    // connections, which also shows it as off. onDisconnected does nothing when
                    // curIndex is still -1.
                    onDisconnected(0);
                    curIndex = position;
                    getGroupDevices(mGroupList.get(position).getId());
                }
            }

            @Override
            public void onItemLongClicked(int pos) {
                if (mGroupList == null || mGroupList.isEmpty() || mGroupList.size() <= pos) {
                    return;
                }
                // The dialog receives the row position; this fragment handles the dialog's choices
                // in onEditClicked and onDeleteClicked.
                DevicesClickDialog.newInstance(pos)
                        .show(getChildFragmentManager(), "deviceLongClick");
            }

            @Override
            public void onLightChanged(int light) {
                setDevicesLight(light);
            }

            @Override
            public void onLightFocused(boolean focus) {
                // The inverse of focus is passed, so setPageStates gets false while the light
                // control has focus.
                setPageStates(!focus);
            }
        });
        return mAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // deviceEmpty is refreshed on resume so the add-group check uses the current device state.
        if(mDeviceFragmentListener != null){
            deviceEmpty = mDeviceFragmentListener.getEmpty();
            mDeviceFragmentListener.isGroupChanged();
        }
    }

    private void getGroupDevices(long id) {
        showLoading();
        // An empty group throws IOException, so the error path shows read_group_device_error
        // instead of calling connectDevice with no devices.
        addDisposable(Observable.just(id).map(groupId -> {
            DaoSession daoSession = IHApplication.getInstance().getDaoSession();
            DeviceInfoBeanDao deviceDao = daoSession.getDeviceInfoBeanDao();
            List<DeviceInfoBean> groupDevices = deviceDao.queryBuilder()
                    .where(DeviceInfoBeanDao.Properties.GroupId.eq(groupId)).list();
            if (groupDevices != null && !groupDevices.isEmpty()) {
                return groupDevices.toArray(new DeviceInfoBean[groupDevices.size()]);
            } else {
                throw new IOException();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoading();
                    // The device array goes to the listener, whose results come back through
                    // onConnectResult and onDisconnected for curIndex.
                    mDeviceFragmentListener.connectDevice(response);
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_group_device_error));
                }));
    }

    @Override
    public void onEditClicked(int position) {
        // -1 is ignored; any other value must be a valid row index, because it is read from
        // mGroupList without a range check.
        if (position == -1) {
            return;
        }
        DeviceSettingActivity.startDeviceSettingActivity(this, true,
                mGroupList.get(position).hasTimes(), mGroupList.get(position).getId(), DeviceFragment.GROUP_REQUEST_CODE);
    }

    @Override
    public void onDeleteClicked(int position) {
        if (position == -1) {
            return;
        }
        showLoading();
        // The group row is deleted first. Its member devices then get group id 0 and are saved in
        // one transaction, and deleteLocalData runs for the same id, all on the IO thread. For
        // example, deleting group 5 with two devices leaves both devices with group id 0.
        addDisposable(Observable.just(mGroupList.get(position).getId()).map(id -> {
            DaoSession daoSession = IHApplication.getInstance().getDaoSession();
            GroupInfoBeanDao infoDao = daoSession.getGroupInfoBeanDao();

            infoDao.queryBuilder().where(GroupInfoBeanDao.Properties.Id.eq(id)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            DeviceInfoBeanDao deviceDao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
            List<DeviceInfoBean> groupDevices = deviceDao.queryBuilder()
                    .where(DeviceInfoBeanDao.Properties.GroupId.eq(id)).list();
            if (groupDevices != null && !groupDevices.isEmpty()) {
                for (int i = 0; i < groupDevices.size(); i++) {
                    groupDevices.get(i).setGroupId(0L);
                }
                deviceDao.insertOrReplaceInTx(groupDevices);
            }
            deleteLocalData(id);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.deleted));
                    // Reloading after the delete rebuilds the rows and resets curIndex to -1.
                    initData();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.delete_error));
                }));
    }
}
