/*
 * Renames one device or one group in the local database. The launching intent supplies the row id,
 * a group flag and the current name, and init fills the form from them. The save button rejects
 * blank input before updateDeviceName writes the new name and the current user id on an io thread.
 * On success the main thread broadcasts the new name on the device-control action, returns
 * RESULT_OK to the caller and closes; on failure it shows an error toast and stays open.
 */
package com.bravomex.illumihome.device.control.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityDeviceNameSettingBinding;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.db.GroupInfoBeanDao;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.device.home.GroupInfoBean;
import com.bravomex.illumihome.utils.SPUtils;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceNameSettingActivity extends BaseActivity {

    private ActivityDeviceNameSettingBinding binding;
    private boolean isGroup;
    /**
     * Primary key of the device or group row being renamed, read from the intent in init and used
     * by the query in updateDeviceName.
     */
    private long mId;

    /**
     * requestCode is passed to startActivityForResult. The extras keys "isGroup", "id" and
     * "name" must match the ones read in init.
     */
    public static void  startDeviceNameSettingActivity(Activity activity, boolean isGroup,
                                                       long id, String name, int requestCode){
        Intent intent = new Intent(activity, DeviceNameSettingActivity.class);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected View getRoot() {
        binding = ActivityDeviceNameSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // The -1 default marks a launch without an "id" extra, which closes the screen.
        mId = getIntent().getLongExtra("id", -1);
        if(mId == -1){
            finish();
        }
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        // The group flag picks group or device wording for the title, the field label and the
        // hint.
        binding.titleLayout.titleTitle.setText(isGroup ? R.string.device_group_name : R.string.device_name);
        binding.inputLayout.inputTitle.setText(isGroup ? R.string.device_group_name : R.string.device_name);
        binding.inputLayout.inputEt.setHint(isGroup ? R.string.device_group_name_hint : R.string.device_name_hint);

        String name = getIntent().getStringExtra("name");
        if(!TextUtils.isEmpty(name)){
            binding.inputLayout.inputEt.setText(name);
        }
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
        binding.deviceNameSaveBtn.setOnClickListener(v -> {
            // Trimming turns input such as "   " into an empty string, so it is rejected below and
            // the hint is shown as a toast.
            String newName = binding.inputLayout.inputEt.getText().toString().trim();
            if(TextUtils.isEmpty(newName)){
                binding.inputLayout.inputEt.requestFocus();
                Toaster.showToast(getString(R.string.device_name_hint));
            } else {
                updateDeviceName(newName);
            }
        });
    }

    private void updateDeviceName(String newName) {
        showLoading();
        addDisposable(Observable.just(newName).map(name -> {
            // Rows are tagged with the stored "userId" when a user is logged in, otherwise with 0.
            long userId = IHApplication.getInstance().hasLogin() ? SPUtils.getInstance().getLong("userId") : 0;
            if(isGroup){
                GroupInfoBeanDao groupInfoBeanDao = IHApplication.getInstance().getDaoSession().getGroupInfoBeanDao();
                GroupInfoBean group = groupInfoBeanDao.queryBuilder().where(GroupInfoBeanDao.Properties.Id.eq(mId)).unique();
                group.setName(name);
                group.setUserId(userId);
                // insertOrReplace writes the edited row back over the existing row with the same
                // key.
                groupInfoBeanDao.insertOrReplace(group);
            } else {
                DeviceInfoBeanDao deviceInfoBeanDao = IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao();
                DeviceInfoBean device = deviceInfoBeanDao.queryBuilder().where(DeviceInfoBeanDao.Properties.Id.eq(mId)).unique();
                device.setName(name);
                device.setUserId(userId);
                deviceInfoBeanDao.insertOrReplace(device);
            }
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
            hideLoading();
            Toaster.showToast(getString(R.string.modified));
            // EDIT_TYPE set to NAME_EDIT lets receivers of this action tell a rename apart from
            // the timing edits that DeviceSettingActivity sends on the same action.
            Intent intent = new Intent("com.bravomex.illumihome.DEVICE_CONTROL");
            intent.putExtra(DeviceSettingActivity.EDIT_TYPE, DeviceSettingActivity.NAME_EDIT);
            intent.putExtra("name", newName);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            // DeviceSettingActivity reacts to RESULT_OK by reloading the entity and passing
            // RESULT_OK on to its own caller.
            setResult(RESULT_OK);
            finish();
        }, error -> {
            hideLoading();
            Toaster.showToast(getString(R.string.modify_error));
        }));
    }


}
