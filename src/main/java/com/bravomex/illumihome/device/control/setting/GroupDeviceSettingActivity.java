/*
 * Lets the user change which devices belong to one group, named by the groupId extra, and saves
 * the result to the local greenDAO database. On start it loads the group's current devices into
 * mSelectedList, which the adapter displays, and keeps a snapshot in mRawData. It then builds
 * mDeviceList from those devices plus the devices with no group. The add button hands mDeviceList
 * to GroupDeviceListActivity, whose checked entries replace the selection, and tapping a listed
 * device drops it from the selection. Saving writes group ids for removed and selected devices,
 * updates the group's device count, broadcasts the change and returns RESULT_OK; all database work
 * runs on the io scheduler and results are applied on the main thread.
 */
package com.bravomex.illumihome.device.control.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityGroupDeviceSettingBinding;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.db.GroupInfoBeanDao;
import com.bravomex.illumihome.device.group.GroupDeviceAdapter;
import com.bravomex.illumihome.device.group.GroupDeviceListActivity;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.device.home.GroupInfoBean;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * An page for group Device Setting Activity
 */
public class GroupDeviceSettingActivity extends BaseActivity {

    /**
     * Request code for the device picker; onActivityResult only acts on results that carry it
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 153;
    private ActivityGroupDeviceSettingBinding binding;
    private GroupDeviceAdapter mAdapter;
    private long mGroupId;
    /**
     * The same list instance is handed to the adapter, so every change must be followed by
     * notifyDataSetChanged. It is also the set written as group members on save.
     */
    private List<DeviceInfoBean> mSelectedList;//当前已选设备
    /**
     * Picker input: current members first, marked checked and enabled, then the devices with no
     * group. It is replaced wholesale by the list the picker returns.
     */
    private ArrayList<DeviceInfoBean> mDeviceList;//全部设备
    /**
     * Group membership as read from the database at load. On save these devices are reset to group
     * 0 unless they are still selected.
     */
    private List<DeviceInfoBean> mRawData;//原始设备

    /**
     * Launched for a result, so the caller's onActivityResult sees RESULT_OK after a successful
     * save.
     */
    public static void startGroupDeviceSettingActivity(Activity context, long id, int requestCode) {
        Intent intent = new Intent(context, GroupDeviceSettingActivity.class);
        intent.putExtra("groupId", id);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityGroupDeviceSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // -1 is the default when no groupId extra was passed.
        mGroupId = getIntent().getLongExtra("groupId", -1);
        if (mGroupId == -1) {
            finish();
        }

        binding.titleLayout.titleTitle.setText(R.string.device_manager);
        mSelectedList = new ArrayList<>();
        binding.groupDeviceList.setHasFixedSize(true);
        binding.groupDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.groupDeviceList.addItemDecoration(new SingleItemDecoration());
        // The adapter shares mSelectedList, so it shows the current selection rather than every
        // device.
        mAdapter = new GroupDeviceAdapter(false, mSelectedList);
        binding.groupDeviceList.setAdapter(mAdapter);

        // The click position is used as an index into mSelectedList; positions past its end are
        // ignored.
        mAdapter.setOnListItemClickListener(position -> {
            if (mSelectedList == null || mSelectedList.size() <= position) {
                return;
            }

            DeviceInfoBean bean = mSelectedList.remove(position);
            boolean isEmpty = mSelectedList.isEmpty();
            if (mDeviceList != null) {
                // While other devices stay selected, only the removed device is unchecked, so the
                // model restriction set in getDeviceList still holds for the rest.
                if (!isEmpty) {
                    for (int i = 0; i < mDeviceList.size(); i++) {
                        if (mDeviceList.get(i).getId() == bean.getId()) {
                            mDeviceList.get(i).setChecked(false);
                            break;
                        }
                    }
                } else {
                    // With nothing selected any model may be chosen again, so every entry is
                    // unchecked and re-enabled.
                    for (int i = 0; i < mDeviceList.size(); i++) {
                        mDeviceList.get(i).setChecked(false);
                        mDeviceList.get(i).setEnable(true);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        });

        binding.titleLayout.titleBack.setOnClickListener(v -> finish());

        binding.groupSettingAddDevice.setOnClickListener(v -> {
            // Reuses the cached list when it is ready. Otherwise it loads the list first and
            // getDeviceList(true) opens the picker once loading finishes.
            if (mDeviceList != null && !mDeviceList.isEmpty()) {
                GroupDeviceListActivity.startGroupDeviceListActivity(GroupDeviceSettingActivity.this, mDeviceList, REQUEST_CODE);
            } else {
                showLoading();
                getDeviceList(true);
            }
        });

        binding.groupSettingSaveBtn.setOnClickListener(v -> {
            // Saving with no devices selected is refused with a hint.
            if (mSelectedList != null && !mSelectedList.isEmpty()) {
                updateDeviceInfo();
            } else {
                Toaster.showToast(getString(R.string.group_select_device_hint));
            }
        });

        // Starts the load chain: group members first, then candidate devices.
        getGroupDeviceList(mGroupId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns the full list with checked flags. It becomes the new
                // mDeviceList, and its checked entries become the selection in list order.
                mDeviceList = data.getParcelableArrayListExtra("data");
                if (mDeviceList == null) {
                    return;
                }
                mSelectedList.clear();
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i).isChecked()) {
                        mSelectedList.add(mDeviceList.get(i));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取当前指定group的设备
     *
     * @param groupId
     */
    private void getGroupDeviceList(long groupId) {
        showLoading();
        Disposable disposable = Observable.just(groupId)
                .map(id -> IHApplication.getInstance().getDaoSession()
                        .getDeviceInfoBeanDao().queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.eq(id)).list())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceInfoBeans -> {
                    mSelectedList.clear();
                    mSelectedList.addAll(deviceInfoBeans);
                    mAdapter.notifyDataSetChanged();
                    // A separate list, so later removals from mSelectedList leave the snapshot
                    // intact; the bean objects themselves are shared. The loading view stays up
                    // until getDeviceList(false) finishes, and that call does not open the picker.
                    mRawData = new ArrayList<>(deviceInfoBeans);
                    //读取不在组里的列表
                    getDeviceList(false);
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_group_device_error));
                    // Without its member list the page cannot work, so it closes.
                    finish();
                });
        addDisposable(disposable);
    }

    /**
     * 获取设备列表
     */
    private void getDeviceList(boolean b) {
        Disposable disposable = io.reactivex.Observable.create((ObservableOnSubscribe<List<DeviceInfoBean>>) emitter -> {
            // Candidates are devices whose group id is zero or below, which includes the 0 that
            // save writes for removed devices.
            List<DeviceInfoBean> list = IHApplication.getInstance().getDaoSession()
                    .getDeviceInfoBeanDao().queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.le(0)).list();
            if (list != null && !list.isEmpty()) {
                // An empty model means nothing is selected, so no candidate is disabled.
                String model = "";
                if (mSelectedList != null && !mSelectedList.isEmpty()) {
                    model = mSelectedList.get(0).getModel();
                }

                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                    // Example: if the first selected device has model "A", an ungrouped device of
                    // model "B" is disabled while one of model "A" stays enabled. With no
                    // selection, every candidate is enabled.
                    list.get(i).setEnable(TextUtils.isEmpty(model) || list.get(i).getModel().equals(model));
                }
            }
            // A null result is sent as an empty list, because RxJava 2 rejects null items.
            if (list != null) {
                emitter.onNext(list);
            } else {
                emitter.onNext(new ArrayList<>());
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Hides the loading view shown by getGroupDeviceList or by the add button.
                    hideLoading();
                    if (mDeviceList == null) {
                        mDeviceList = new ArrayList<>();
                    }
                    // Rebuilt from scratch on each load, so repeated loads do not duplicate
                    // entries.
                    mDeviceList.clear();
                    if (mSelectedList != null) {
                        for (int i = 0; i < mSelectedList.size(); i++) {
                            // Current members are marked checked and enabled whatever their model,
                            // and they are placed before the candidates.
                            mSelectedList.get(i).setChecked(true);
                            mSelectedList.get(i).setEnable(true);
                        }
                        mDeviceList.addAll(mSelectedList);
                    }
                    if (list != null && !list.isEmpty()) {
                        mDeviceList.addAll(list);
                    }
                    // b is true only when the add button triggered the load. Inside this lambda,
                    // this is the activity.
                    if (b) {
                        GroupDeviceListActivity.startGroupDeviceListActivity(this, mDeviceList, REQUEST_CODE);
                    }
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_device_error));
                });
        addDisposable(disposable);
    }

    /**
     * 更新设备信息
     */
    private void updateDeviceInfo() {
        // Runs the whole save on the io thread: it detaches the old members, attaches the selected
        // ones, updates the group row, and then broadcasts and closes on the main thread.
        showLoading();
        Disposable disposable = Observable.just(mGroupId)
                .map(id -> {
                    DeviceInfoBeanDao deviceInfoBeanDao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
                    // Keyed by device id, so a device in both lists is written only once.
                    WeakHashMap<Long, DeviceInfoBean> mMap = new WeakHashMap<>();

                    // Every original member is first detached by setting group 0.
                    for (int i = 0; i < mRawData.size(); i++) {
                        mRawData.get(i).setGroupId(0);
                        mMap.put(mRawData.get(i).getId(), mRawData.get(i));
                    }
                    // Selected devices are put after the originals. For a shared id, the selected
                    // bean, now carrying this group id, replaces the detached one.
                    for (int i = 0; i < mSelectedList.size(); i++) {
                        mSelectedList.get(i).setGroupId(id);
                        mMap.put(mSelectedList.get(i).getId(), mSelectedList.get(i));
                    }

                    // One transaction writes the detached and the selected devices together.
                    deviceInfoBeanDao.insertOrReplaceInTx(mMap.values());

                    GroupInfoBeanDao groupInfoBeanDao = IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao();
                    GroupInfoBean infoBean = groupInfoBeanDao.queryBuilder().where(GroupInfoBeanDao.Properties.Id.eq(id)).unique();
                    infoBean.setDeviceCount(mSelectedList.size());
                    if (IHApplication.getInstance().hasLogin()) {
                        // When a user is logged in, the group row is stamped with the stored user
                        // id.
                        infoBean.setUserId(SPUtils.getInstance().getLong("userId"));
                    }
                    groupInfoBeanDao.insertOrReplace(infoBean);

                    // The map holds the union of old and new members, so this is true only if a
                    // device outside the original group was added. Example: original {1,2} with
                    // selected {2,3} gives {1,2,3}, and 3 != 2, so true; selected {1} gives size 2
                    // == 2, so false.
                    return mMap.size() != mRawData.size();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.modified));
                    Intent intent = new Intent("com.bravomex.illumihome.DEVICE_CONTROL");
                    // DEVICE_EDIT marks a group-membership edit. "edited" carries the result
                    // above.
                    intent.putExtra(DeviceSettingActivity.EDIT_TYPE, DeviceSettingActivity.DEVICE_EDIT);
                    intent.putExtra("edited", aBoolean.booleanValue());
                    // Sent through LocalBroadcastManager, so only receivers registered in this app
                    // process get it.
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    // Tells the launching screen that the group changed.
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    hideLoading();
                    // On failure the page stays open so the user can try again.
                    Toaster.showToast(getString(R.string.modify_error));
                });

        addDisposable(disposable);
    }
}
