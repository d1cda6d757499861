/*
 * Creates a device group: the user names it and collects devices into a selected list shown here.
 * The candidate list of ungrouped devices is loaded from the database and edited in
 * GroupDeviceListActivity. That screen returns the whole list with ticks, and the ticked entries
 * become the selected list. On build, a GroupInfoBean is created, each selected device gets the
 * group id, and both are saved on a background thread before the screen finishes with RESULT_OK.
 */
package com.bravomex.illumihome.device.group;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityDeviceGroupBinding;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.device.home.GroupInfoBean;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupActivity extends BaseActivity {

    /**
     * A failure to start the activity is caught and goes no further, so the caller gets no result
     * in that case.
     */
    public static void startDeviceGroupActivity(Fragment fragment, int requestId) {
        try {
            Intent intent = new Intent(fragment.getContext(), DeviceGroupActivity.class);
            fragment.startActivityForResult(intent, requestId);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private ActivityDeviceGroupBinding binding;
    /**
     * Devices chosen for the group, shared by reference with mAdapter, so every change here must
     * be followed by a notify call.
     */
    private List<DeviceInfoBean> mSelectedList;
    /**
     * Full candidate list sent to the picker screen: the selected devices first, then ungrouped
     * ones from the database.
     */
    private ArrayList<DeviceInfoBean> mDeviceList;
    private GroupDeviceAdapter mAdapter;
    private final static int REQUEST_CODE = 153;
    private GroupInfoBean mGroupInfoBean;

    @Override
    protected View getRoot() {
        binding = ActivityDeviceGroupBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.build_group);
        mSelectedList = new ArrayList<>();
        binding.deviceGroupAdded.setHasFixedSize(true);
        binding.deviceGroupAdded.setLayoutManager(new LinearLayoutManager(this));
        binding.deviceGroupAdded.addItemDecoration(new SingleItemDecoration());
        // false puts the adapter in its list-with-delete mode, so clicks come only from each row's
        // delete control.
        mAdapter = new GroupDeviceAdapter(false, mSelectedList);
        binding.deviceGroupAdded.setAdapter(mAdapter);
        // Deleting a row drops it from the selection and unticks the matching device in the
        // candidate list by id, so the picker shows it as free again; the loop stops at the first
        // match.
        mAdapter.setOnListItemClickListener(position -> {
            DeviceInfoBean bean = mSelectedList.remove(position);
            mAdapter.notifyDataSetChanged();
            if (mDeviceList != null) {
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i).getId() == bean.getId()) {
                        mDeviceList.get(i).setChecked(false);
                        return;
                    }
                }
            }
        });
        binding.titleLayout.titleBack.setOnClickListener(view -> finish());
        binding.groupAddDevice.setOnClickListener(view -> {
            // With no candidates loaded yet, loads them first and then opens the picker; otherwise
            // opens it at once with the current list.
            if (mDeviceList == null || mDeviceList.isEmpty()) {
                getDeviceList(true);
            } else {
                GroupDeviceListActivity.startGroupDeviceListActivity(DeviceGroupActivity.this, mDeviceList, REQUEST_CODE);
            }
        });
        // Requires a non-blank trimmed name and at least one selected device before building. The
        // group's id is the current time in milliseconds, and its model and information are copied
        // from the first selected device.
        binding.groupBuildBtn.setOnClickListener(view -> {
            String deviceGroupName = binding.deviceGroupNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(deviceGroupName)) {
                binding.deviceGroupNameEt.requestFocus();
                Toaster.showToast(getString(R.string.device_group_name_hint));
                return;
            }
            if (mSelectedList == null || mSelectedList.isEmpty()) {
                Toaster.showToast(getString(R.string.group_select_device_hint));
                return;
            }
            mGroupInfoBean = new GroupInfoBean();
            mGroupInfoBean.setName(deviceGroupName);
            mGroupInfoBean.setId(System.currentTimeMillis());
            mGroupInfoBean.setDeviceCount(mSelectedList.size());
            mGroupInfoBean.setModel(mSelectedList.get(0).getModel());
            mGroupInfoBean.setInformation(mSelectedList.get(0).getInformation());
            updateDeviceInfo();
        });
        // Preloads candidates without opening the picker, so the first add click can usually
        // forward immediately.
        getDeviceList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces the candidates, and the selection is rebuilt from its ticked
        // entries in the returned order.
        if (requestCode != REQUEST_CODE) return;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<DeviceInfoBean> temList = data.getParcelableArrayListExtra("data");
            if (temList == null) return;
            mDeviceList = temList;
            mSelectedList.clear();
            for (int i = 0; i < mDeviceList.size(); i++) {
                if (mDeviceList.get(i).isChecked()) mSelectedList.add(mDeviceList.get(i));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The mapping runs on the io scheduler. It sets the group id on every selected device, saves
     * them in one transaction and adds the user id to the group only when logged in. It then saves
     * the group. Errors leave the screen open with a toast.
     */
    private void updateDeviceInfo() {
        showLoading();
        addDisposable(Observable.just(mSelectedList)
                .map(deviceInfoBeans -> {
                    for (int index = 0; index < deviceInfoBeans.size(); index++) {
                        deviceInfoBeans.get(index).setGroupId(mGroupInfoBean.getId());
                    }
                    IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao().insertOrReplaceInTx(deviceInfoBeans);
                    if (IHApplication.getInstance().hasLogin()) {
                        long userId = SPUtils.getInstance().getLong("userId");
                        mGroupInfoBean.setUserId(userId);
                    }
                    IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao().insertOrReplace(mGroupInfoBean);
                    return mGroupInfoBean.getId();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.created));
                    setResult(Activity.RESULT_OK);
                    finish();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.create_error));
                }));
    }

    /**
     * Queries devices whose group id is 0 or less and resets them to unticked and enabled; a null
     * query result is emitted as an empty list. On the main thread it rebuilds mDeviceList with
     * the current selection first, marked ticked and enabled, followed by the query result. When
     * isForward is true, it then opens the picker with that list.
     */
    private void getDeviceList(boolean isForward) {
        showLoading();
        addDisposable(Observable.create((ObservableOnSubscribe<List<DeviceInfoBean>>) emitter -> {
            List<DeviceInfoBean> list = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao().queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.le(0)).list();
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                    list.get(i).setEnable(true);
                }
            }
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
                    hideLoading();
                    if (mDeviceList == null) mDeviceList = new ArrayList<>();
                    mDeviceList.clear();
                    if (mSelectedList != null) {
                        for (int index = 0; index < mSelectedList.size(); index++) {
                            mSelectedList.get(index).setChecked(true);
                            mSelectedList.get(index).setEnable(true);
                        }
                        mDeviceList.addAll(mSelectedList);
                    }
                    if (list != null && !list.isEmpty()) {
                        mDeviceList.addAll(list);
                    }
                    if (isForward) {
                        GroupDeviceListActivity.startGroupDeviceListActivity(DeviceGroupActivity.this, mDeviceList, REQUEST_CODE);
                    }
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_device_error));
                }));
    }

}
