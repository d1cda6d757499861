/*
 * Shows every stored device in a list and keeps the selected row in step with the connection and
 * switch events that reach the fragment. initData reads all DeviceInfoBean rows on an IO thread
 * and replaces the list on the main thread. The inherited curIndex marks the row being connected,
 * and -1 means none. Row clicks are passed to mDeviceFragmentListener. A long click opens
 * DevicesClickDialog, which calls back onEditClicked or onDeleteClicked with the row position.
 */
package com.bravomex.illumihome.device.home;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.db.GroupInfoBeanDao;
import com.bravomex.illumihome.device.control.setting.DeviceSettingActivity;
import com.bravomex.illumihome.device.search.CategoryActivity;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceListFragment extends BasicDeviceListFragment implements DevicesClickDialog.OnDevicesLongClickListener {

    /**
     * The adapter and mDeviceList are created only in getAdapter, so each handler checks
     * mDeviceList for null before using it.
     */
    private DeviceAdapter mAdapter;
    private List<DeviceInfoBean> mDeviceList;

    public static DeviceListFragment newInstance() {
        return new DeviceListFragment();
    }

    /**
     * Reloads the list on return only when the application's freshSingle() reports true; otherwise
     * the current rows are kept.
     */
    @Override
    protected void onReVisible() {
        if (IHApplication.getInstance().freshSingle()) {
            initData();
        }
    }

    /**
     * The DAO read runs on Schedulers.io() and the result is applied on the main thread. On
     * success the list is cleared and refilled in place, so the adapter keeps the same list
     * object.
     */
    @Override
    protected void initData() {
        showLoading();
        addDisposable(Observable.create((ObservableOnSubscribe<List<DeviceInfoBean>>) e -> {
            List<DeviceInfoBean> result = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao().loadAll();
            e.onNext(result);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    hideLoading();
                    // Reloading can reorder rows, so the old selection index is dropped instead of
                    // pointing at the wrong device.
                    curIndex = -1;
                    mDeviceList.clear();
                    mDeviceList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    if (mDeviceFragmentListener != null) {
                        // Passes the row count so the host can react to an empty list, for example
                        // when the count is 0.
                        mDeviceFragmentListener.setEmpty(mDeviceList.size());
                    }
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.fresh_device_list_error));
                }));
    }

    @Override
    protected void onDisconnected(int connectState) {
        if (mDeviceList != null && !mDeviceList.isEmpty()
                && mDeviceList.size() > curIndex && curIndex != -1) {
            mDeviceList.get(curIndex).setConnectState(0);
            // Passing the index as a payload gives the adapter a non-empty payload list, so the
            // row can be updated in part instead of being rebound in full.
            mAdapter.notifyItemChanged(curIndex, curIndex);
        }
    }

    @Override
    protected void onConnectResult(int state) {
        if (mDeviceList != null && !mDeviceList.isEmpty()
                && curIndex != -1 && mDeviceList.size() > curIndex) {
            mDeviceList.get(curIndex).setConnectState(state);
            mAdapter.notifyItemChanged(curIndex, curIndex);
            // The toast appears when state is 0 or no listener is set; otherwise
            // setDeviceSwitch(false) is sent to the host.
            if (state == 0 || mDeviceFragmentListener == null) {
                Toaster.showToast(getString(R.string.unconnected));
            } else {
                mDeviceFragmentListener.setDeviceSwitch(false);
            }
        }
    }

    @Override
    protected void setSwitchStatus(int status) {
        if (mDeviceList != null && !mDeviceList.isEmpty()
                && curIndex != -1 && mDeviceList.size() > curIndex) {
            // Any nonzero status counts as on: for example 5 becomes 1 and 0 stays 0. The row is
            // redrawn only when that value differs from the stored one.
            int temp = status == 0 ? 0 : 1;
            if (mDeviceList.get(curIndex).getSwitchState() != temp) {
                mDeviceList.get(curIndex).setSwitchState(temp);
                mAdapter.notifyItemChanged(curIndex, curIndex);
            }
        }
    }

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        mDeviceList = new ArrayList<>();
        mAdapter = new DeviceAdapter(mDeviceList);
        mAdapter.setOnDeviceItemClickListener(new OnDeviceItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Ignores positions past the end of the list, such as the add-device row or a
                // click that arrives after a reload.
                if (mDeviceList == null || mDeviceList.isEmpty()
                        || mDeviceList.size() <= position || mDeviceFragmentListener == null)
                    return;
                // Clears the selection before handing the device's information, model, section
                // flag and id to the host's Bluetooth check.
                curIndex = -1;
                mDeviceFragmentListener.checkBleStatus(DeviceListFragment.this,
                        mDeviceList.get(position).getInformation(),
                        mDeviceList.get(position).getModel(),
                        mDeviceList.get(position).isSectionDevice(),
                        mDeviceList.get(position).getId(), false, 1);
            }

            @Override
            public void onItemLongClicked(int position) {
                if (mDeviceList == null || mDeviceList.isEmpty()
                        || mDeviceList.size() <= position)
                    return;
                // The dialog is added with the child fragment manager, so its onAttach finds this
                // fragment as its parent and uses it as the listener.
                DevicesClickDialog.newInstance(position).show(getChildFragmentManager(), "deviceLongClick");
            }

            @Override
            public void onSwitchClicked(int position) {
                if (mDeviceList == null || mDeviceList.isEmpty()
                        || mDeviceList.size() <= position || mDeviceFragmentListener == null)
                    return;
                // A click on the selected row toggles the switch if the host is connected, or
                // reconnects if it is not. A click on another row moves the selection.
                if (curIndex == position) {
                    //已连接时设置开关，未连接时连接设备
                    if (mDeviceFragmentListener.isConnected()) {
                        // Sends whether the row's stored switch state is currently 1.
                        mDeviceFragmentListener.setDeviceSwitch(mDeviceList.get(position).getSwitchState() == 1);
                    } else {
                        mDeviceFragmentListener.connectDevice(mDeviceList.get(position));
                    }
                } else {
                    //不是一个设备，先断开当前，再连接指定
                    DeviceListFragment.this.onDisconnected(0);
                    // This must run after onDisconnected, which clears the row that curIndex still
                    // points to. If it ran first, the new row would be marked disconnected and the
                    // old one left unchanged.
                    curIndex = position;
                    mDeviceFragmentListener.connectDevice(mDeviceList.get(position));
                }
            }

            @Override
            public void onLightChanged(int progress) {
                setDevicesLight(progress);
            }

            @Override
            public void onLightFocused(boolean focus) {
                // Passes the inverse of the slider's focus, so page states are set false while the
                // slider is being dragged.
                setPageStates(!focus);
            }

            @Override
            public void onAddDeviceClicked() {
                CategoryActivity.startCategoryActivity(DeviceListFragment.this, DeviceFragment.DEVICE_REQUEST_CODE);
            }
        });
        return mAdapter;
    }

    @Override
    public void onEditClicked(int index) {
        // -1 is the dialog's default when its arguments hold no index.
        if (index == -1) return;
        DeviceSettingActivity.startDeviceSettingActivity(this, false,
                mDeviceList.get(index).hasTimes(), mDeviceList.get(index).getId(), DeviceFragment.DEVICE_REQUEST_CODE);
    }

    @Override
    public void onDeleteClicked(int index) {
        if (index == -1) return;
        showLoading();
        // The id is read on the main thread; the lookups and deletes in map run on the IO thread.
        addDisposable(Observable.just(mDeviceList.get(index).getId())
                .map(id -> {
                    DeviceInfoBeanDao dao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
                    // The row is fetched before it is deleted because its group id is still needed
                    // afterwards.
                    DeviceInfoBean deleteBean = dao.queryBuilder().where(DeviceInfoBeanDao.Properties.Id.eq(id)).unique();
                    dao.queryBuilder().where(DeviceInfoBeanDao.Properties.Id.eq(id))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    deleteLocalData(id);
                    GroupInfoBeanDao groupInfoBeanDao = IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao();
                    // If the device's group still exists and the deletion left it with no devices,
                    // the group row and its local data are also removed, and the host is told that
                    // groups changed.
                    if (groupInfoBeanDao.queryBuilder().where(GroupInfoBeanDao.Properties.Id.eq(deleteBean.getGroupId())).unique() != null) {
                        List<DeviceInfoBean> tempList = dao.queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.eq(deleteBean.getGroupId())).list();
                        if (tempList == null || tempList.isEmpty()) {
                            groupInfoBeanDao.queryBuilder().where(GroupInfoBeanDao.Properties.Id.eq(deleteBean.getGroupId()))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();
                            deleteLocalData(deleteBean.getGroupId());
                            if (mDeviceFragmentListener != null) {
                                mDeviceFragmentListener.setGroupChanged(true);
                            }
                        }
                    }
                    return true;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.deleted));
                    // Reloads from the database, which also resets the selection to -1.
                    DeviceListFragment.this.initData();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.delete_error));
                }));
    }
}
