/*
 * Settings screen for one device or group that shows its name, timer switch and device count, and
 * offers rename, timing, group-membership and delete actions. init reads the id and flags from the
 * intent, wires the views, then getDeviceInfo loads mDevice or mGroup on an io thread. getName and
 * getId read those fields, so they hold only after that load succeeds. Each database job (load,
 * timer toggle, delete) runs in an Rx chain on the io thread, shows the loading indicator first
 * and hides it in both result callbacks, and a RESULT_OK from a child screen triggers a reload.
 */
package com.bravomex.illumihome.device.control.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityDeviceSettingBinding;
import com.bravomex.illumihome.db.ControlInfoBeanDao;
import com.bravomex.illumihome.db.DIYInfoBeanDao;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.db.DeviceTimingBeanDao;
import com.bravomex.illumihome.db.GroupInfoBeanDao;
import com.bravomex.illumihome.device.control.timing.DeviceTimingActivity;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.device.home.GroupInfoBean;
import com.bravomex.illumihome.widget.RemarkDialog;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceSettingActivity extends BaseActivity implements RemarkDialog.OnRemarkDialogListener {
    /**
     * Request code shared by the rename and group-device screens; onActivityResult matches it.
     */
    private static final int REQUEST_CODE = 119;
    /**
     * Extra key in DEVICE_CONTROL broadcasts; its value is NAME_EDIT, DEVICE_EDIT or TIMING_EDIT,
     * naming which setting changed.
     */
    public static final String EDIT_TYPE = "editType";
    public static final int NAME_EDIT = 11;
    public static final int DEVICE_EDIT = 12;
    public static final int TIMING_EDIT = 13;

    private ActivityDeviceSettingBinding binding;
    /**
     * Chooses between the group and device tables in every query and between mGroup and mDevice in
     * getName and getId.
     */
    private boolean isGroup;
    /**
     * Filled by getDeviceInfo on the io thread; only one of mDevice and mGroup is used, as isGroup
     * selects.
     */
    private DeviceInfoBean mDevice;
    private GroupInfoBean mGroup;

    /**
     * "timesAble" decides whether the timing row is shown; the Fragment overload below puts the
     * same extras so the result is delivered to the fragment.
     */
    public static void startDeviceSettingActivity(Activity activity, boolean isGroup, boolean timerAble, long id, int requestCode){
        Intent intent = new Intent(activity, DeviceSettingActivity.class);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("id", id);
        intent.putExtra("timesAble", timerAble);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startDeviceSettingActivity(Fragment fragment, boolean isGroup, boolean timerAble, long id, int requestCode){
        Intent intent = new Intent(fragment.getContext(), DeviceSettingActivity.class);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("id", id);
        intent.putExtra("timesAble", timerAble);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityDeviceSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        long id = getIntent().getLongExtra("id", -1);
        if(id == -1){
            finish();
            return;
        }
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        boolean timesAble = getIntent().getBooleanExtra("timesAble", false);

        // The timing row follows timesAble, and the group-device row appears only for groups.
        binding.deviceTimeSetting.setVisibility(timesAble ? View.VISIBLE : View.GONE);
        binding.groupDeviceSetting.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        binding.deviceDeleteBtn.setText(isGroup ? R.string.delete_group : R.string.delete_device);

        binding.deviceTimeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch, so the setChecked call in getDeviceInfo
            // does not start a database write.
            if(buttonView.isPressed()){
                changeTimerState(isChecked);
            }
        });
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
        binding.deviceNameSetting.setOnClickListener(v -> DeviceNameSettingActivity
                .startDeviceNameSettingActivity(this, isGroup, getId(), getName(), REQUEST_CODE));
        binding.deviceTimeSetting.setOnClickListener(v -> DeviceTimingActivity.startDeviceTimingActivity(this, getId()));
        // Reads mGroup directly, so it relies on the group having been loaded.
        binding.groupDeviceSetting.setOnClickListener(v -> GroupDeviceSettingActivity
                .startGroupDeviceSettingActivity(this, mGroup.getId(), REQUEST_CODE));
        // The confirmation answer arrives in onRemarkButtonClick, which this activity implements.
        binding.deviceDeleteBtn.setOnClickListener(v -> RemarkDialog
                .newInstance(getString(R.string.delete_device_remark), true).show(getSupportFragmentManager(), "delete"));

        getDeviceInfo(id);
    }

    private void changeTimerState(boolean open) {
        showLoading();
        // Stores the switch as alarmState 1 for on and 0 for off on whichever entity isGroup
        // selects.
        addDisposable(Observable.just(open).map(state -> {
            if(isGroup){
                if(mGroup != null){
                    mGroup.setAlarmState(state ? 1 : 0);
                }
                IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao().insertOrReplace(mGroup);
            } else {
                if(mDevice != null){
                    mDevice.setAlarmState(state ? 1 : 0);
                }
                IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao().insertOrReplace(mDevice);
            }
            return state;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
            hideLoading();
            Intent intent = new Intent("com.bravomex.illumihome.DEVICE_CONTROL");
            intent.putExtra(EDIT_TYPE, TIMING_EDIT);
            // Listeners get "state" 1 and "type" 1 when the timer is turned on, and "state" 0 and
            // "type" 2 when it is turned off.
            intent.putExtra("state", state ? 1 : 0);
            intent.putExtra("type", state ? 1 : 2);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }, error -> {
            hideLoading();
            Toaster.showToast(getString(R.string.modify_error));
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the rename screen and the group-device screen report changes with RESULT_OK;
        // passing it on lets this screen's caller refresh too, and the entity is reloaded by its
        // loaded id.
        if(requestCode == REQUEST_CODE && RESULT_OK == resultCode){
            setResult(RESULT_OK);
            getDeviceInfo(getId());
        }
    }

    /**
     * Valid only after getDeviceInfo has filled the field that isGroup selects.
     */
    private String getName(){
        return isGroup ? mGroup.getName() : mDevice.getName();
    }

    private long getId(){
        return isGroup ? mGroup.getId() : mDevice.getId();
    }

    @Override
    public void onRemarkButtonClick(boolean cancel) {
        // cancel is false when the user confirms the delete.
        if(!cancel){
            deleteDevice(getId());
        }
    }

    private void getDeviceInfo(long id) {
        showLoading();
        addDisposable(Observable.just(id).map(deviceId -> {
            if(isGroup){
                // The result is stored in a field from the io thread and read by the success
                // callback on the main thread after the chain hands over.
                mGroup = IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao().queryBuilder()
                        .where(GroupInfoBeanDao.Properties.Id.eq(deviceId)).unique();
                if(mGroup == null){
                    // A missing row is thrown as an exception so the error callback shows the
                    // read-error toast instead of filling the views.
                    throw  new Exception();
                }
            } else {
                mDevice = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao().queryBuilder()
                        .where(DeviceInfoBeanDao.Properties.Id.eq(deviceId)).unique();
                if(mDevice == null){
                    throw  new Exception();
                }
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
            hideLoading();
            // The switch is checked exactly when alarmState is 1, and the count text uses the
            // group's device count, or 1 for a single device.
            binding.deviceTimeSwitch.setChecked(isGroup ? (mGroup.getAlarmState() == 1) : (mDevice.getAlarmState() == 1));
            binding.deviceSettingName.setText(getName());
            binding.groupDeviceCount.setText(getString(R.string.device_count,
                    isGroup ? mGroup.getDeviceCount() : 1));
        }, error -> {
            hideLoading();
            Toaster.showToast(getString(isGroup ? R.string.read_group_info_error : R.string.read_device_error));
        }));
    }

    private void deleteDevice(long id) {
        showLoading();
        // Deleting a group keeps its devices; deleting a device can also remove its group once
        // that group is empty. Either way the controls, DIY entries and timings parented to the
        // deleted id are removed too.
        addDisposable(Observable.just(id).map(targetId -> {
            if(isGroup){
                IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao().queryBuilder()
                        .where(GroupInfoBeanDao.Properties.Id.eq(targetId)).buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                // Devices of the deleted group become ungrouped
                DeviceInfoBeanDao deviceInfoBeanDao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
                // Every device pointing at the deleted group gets groupId 0 and is written back in
                // one transaction.
                List<DeviceInfoBean> devices = deviceInfoBeanDao.queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.eq(targetId)).list();
                if(devices != null && !devices.isEmpty()){
                    for(int i = 0; i < devices.size(); i++){
                        devices.get(i).setGroupId(0L);
                    }
                    deviceInfoBeanDao.insertOrReplaceInTx(devices);
                }
            } else {
                DeviceInfoBeanDao deviceInfoBeanDao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
                // The device is read before its row is deleted so its group id is still known for
                // the checks below.
                DeviceInfoBean device = deviceInfoBeanDao.queryBuilder().where(DeviceInfoBeanDao.Properties.Id.eq(targetId)).unique();
                deviceInfoBeanDao.queryBuilder().where(DeviceInfoBeanDao.Properties.Id.eq(targetId)).buildDelete()
                        .executeDeleteWithoutDetachingEntities();

                GroupInfoBeanDao groupInfoBeanDao = IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao();

                // Remove the device's group as well once it has no devices left
                GroupInfoBean groupInfo = groupInfoBeanDao.queryBuilder().where(GroupInfoBeanDao.Properties.Id.eq(device
                        .getGroupId())).unique();
                if(groupInfo != null){
                    // Queried after the device row is gone, so an empty list means the deleted
                    // device was the group's last member; the group row and its own child data are
                    // then removed.
                    List<DeviceInfoBean> devices = deviceInfoBeanDao.queryBuilder().where(DeviceInfoBeanDao.Properties
                            .GroupId.eq(device.getGroupId())).list();
                    if(devices == null || devices.isEmpty()){
                        groupInfoBeanDao.queryBuilder().where(GroupInfoBeanDao.Properties.Id
                                .eq(device.getGroupId())).buildDelete().executeDeleteWithoutDetachingEntities();
                        deleteLocalData(device.getGroupId());
                    }
                }
            }
            deleteLocalData(targetId);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
            hideLoading();
            Toaster.showToast(getString(R.string.deleted));
            IHApplication.getInstance().setFreshDevice();
            // -111 differs from RESULT_OK, letting the caller tell a deletion apart from an edit.
            setResult(-111);
            finish();
        }, error -> {
            hideLoading();
            Toaster.showToast(getString(R.string.delete_error));
        }));
    }

    /**
     * Removes control, DIY and timing rows whose ParentId equals parentId; it is called with
     * device ids and group ids alike.
     */
    private void deleteLocalData(long parentId){
        IHApplication.getInstance().getDaoSession().getControlInfoBeanDao().queryBuilder()
                .where(ControlInfoBeanDao.Properties.ParentId.eq(parentId)).buildDelete().executeDeleteWithoutDetachingEntities();
        IHApplication.getInstance().getDaoSession().getDIYInfoBeanDao().queryBuilder()
                .where(DIYInfoBeanDao.Properties.ParentId.eq(parentId)).buildDelete().executeDeleteWithoutDetachingEntities();
        IHApplication.getInstance().getDaoSession().getDeviceTimingBeanDao().queryBuilder()
                .where(DeviceTimingBeanDao.Properties.ParentId.eq(parentId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

}
