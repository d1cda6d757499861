/*
 * Shows and edits the timers whose ParentId equals the id extra, stored in the local database.
 * freshTimingData loads them into mList, which the adapter shares, and recomputes the add limit.
 * Switch toggles, repeat changes and deletes all go through modifyTimingInfo. It writes on the io
 * thread, and on success it reloads the list and broadcasts a TIMING_EDIT notice. The repeat
 * picker and the new-timer screen are opened with the same request code, and onActivityResult
 * tells them apart by whether result data is present.
 */
package com.bravomex.illumihome.device.control.timing;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityDeviceTimingBinding;
import com.bravomex.illumihome.db.DeviceTimingBeanDao;
import com.bravomex.illumihome.device.control.model.DeviceTimingBean;
import com.bravomex.illumihome.device.control.setting.DeviceSettingActivity;
import com.bravomex.illumihome.widget.SingleItemDecoration;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * An page for Device Timing
 */
public class DeviceTimingActivity extends BaseActivity {

    /**
     * Shared by the TimingRepeatActivity and DeviceTimingSettingActivity launches.
     */
    private static final int REQUEST_CODE = 922;
    private ActivityDeviceTimingBinding binding;
    /**
     * Same instance as the adapter's list; it is cleared and refilled in place on each load.
     */
    private List<DeviceTimingBean> mList;
    private DeviceTimingAdapter mAdapter;
    private long mId;
    /**
     * False once three or more timers exist. It is recomputed after every load.
     */
    private boolean isEnableAdd;
    /**
     * Index of the timer whose repeat is being edited. It is set before the repeat picker opens
     * and read when the picker's result returns.
     */
    private int curEditIndex;

    public static void startDeviceTimingActivity(Context context, long id) {
        Intent intent = new Intent(context, DeviceTimingActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected View getRoot() {
        binding = ActivityDeviceTimingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // -1 is the default when no id extra is given.
        mId = getIntent().getLongExtra("id", -1);
        if (mId == -1) {
            finish();
        }
        mList = new ArrayList<>();
        binding.timingList.setHasFixedSize(true);
        binding.timingList.setLayoutManager(new LinearLayoutManager(this));
        binding.timingList.addItemDecoration(new SingleItemDecoration());
        mAdapter = new DeviceTimingAdapter(mList);
        binding.timingList.setAdapter(mAdapter);

        mAdapter.setOnTimingItemListener(new DeviceTimingAdapter.OnTimingItemListener() {

            @Override
            public void onTimingSwitchChanged(int position, boolean isChecked) {
                DeviceTimingBean bean = mList.get(position);
                // 1 means on and 0 means off, matching the adapter's getState() == 1 check.
                bean.setState(isChecked ? 1 : 0);
                modifyTimingInfo(bean, 2);
            }

            @Override
            public void onDateRepeatClicked(int position) {
                // Remembered because the picker's result arrives later in onActivityResult and
                // carries no position.
                curEditIndex = position;
                TimingRepeatActivity.startTimingRepeatActivity(DeviceTimingActivity.this,
                        mList.get(curEditIndex).getRepeat(), REQUEST_CODE);
            }

            @Override
            public void onDeleteClicked(int position) {
                DeviceTimingBean bean = mList.get(position);
                // Type 3 removes the row from the database.
                modifyTimingInfo(bean, 3);
            }

            @Override
            public void onAddTimingClicked() {
                // Reached only from the empty row, which the adapter shows when there are no
                // timers, so the three-timer limit cannot apply here.
                DeviceTimingSettingActivity.startDeviceTimingSettingActivity(DeviceTimingActivity.this, mId, REQUEST_CODE);
            }
        });

        binding.timingAdd.setOnClickListener(v -> {
            if (isEnableAdd) {
                // Uses the same request code; a new timer comes back as a result without data,
                // which triggers a reload.
                DeviceTimingSettingActivity.startDeviceTimingSettingActivity(DeviceTimingActivity.this, mId, REQUEST_CODE);
            } else {
                Toaster.showLongToast(getString(R.string.device_max_timer_hint));
            }
        });

        binding.timingBack.setOnClickListener(v -> finish());

        freshTimingData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String repeatId = data.getStringExtra("repeatId");
                String repeatName = data.getStringExtra("repeatName");
                // Missing extras become empty strings, so the bean never stores null.
                if (repeatId == null) {
                    repeatId = "";
                }

                if (repeatName == null) {
                    repeatName = "";
                }
                // Guards against the list having shrunk since the picker opened.
                if (mList != null && mList.size() > curEditIndex) {
                    DeviceTimingBean bean = mList.get(curEditIndex);
                    bean.setRepeat(repeatId);
                    bean.setRepeatName(repeatName);
                    modifyTimingInfo(bean, 2);
                }
            } else {
                //add timing
                freshTimingData();
            }
        }
    }

    /**
     * 读取定时列表
     */
    private void freshTimingData() {
        showLoading();
        // Loads every timer for this device on the io thread.
        Disposable disposable = Observable.just(mId)
                .map(id -> IHApplication.getInstance().getDaoSession().getDeviceTimingBeanDao()
                        .queryBuilder().where(DeviceTimingBeanDao.Properties.ParentId.eq(id)).list())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deviceTimingBeanList -> {
                    hideLoading();
                    // Cleared and refilled in place because the adapter holds this same list.
                    mList.clear();
                    mList.addAll(deviceTimingBeanList);
                    // Adding is blocked at three or more timers.
                    isEnableAdd = mList.size() < 3;
                    mAdapter.notifyDataSetChanged();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.read_timing_error));
                });

        addDisposable(disposable);
    }

    /**
     * 更改定时
     *
     * @param type 更改类型 1 添加 2 编辑 3 删除
     * @param bean 定时bean
     */
    protected void modifyTimingInfo(DeviceTimingBean bean, int type) {
        showLoading();
        Disposable disposable = Observable.just(bean)
                .map(deviceTimingBean -> {
                    DeviceTimingBeanDao deviceTimingBeanDao = IHApplication.getInstance().getDaoSession().getDeviceTimingBeanDao();
                    // Type 3 deletes. Types 1 and 2 both use insertOrReplace, which adds a new row
                    // or overwrites the row with the same key.
                    if (type == 3) {
                        deviceTimingBeanDao.delete(deviceTimingBean);
                    } else {
                        deviceTimingBeanDao.insertOrReplace(deviceTimingBean);
                    }
                    return deviceTimingBean.getId();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    hideLoading();
                    Toaster.showToast(getString(getModifyString(type, true)));
                    // Reloads so the list and the add limit reflect the change, then notifies
                    // listeners.
                    freshTimingData();
                    sendInstruct();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(getModifyString(type, false)));
                });

        addDisposable(disposable);
    }

    private void sendInstruct() {
        // TIMING_EDIT with type 1 tells DEVICE_CONTROL listeners that timers changed.
        Intent intent = new Intent("com.bravomex.illumihome.DEVICE_CONTROL");
        intent.putExtra(DeviceSettingActivity.EDIT_TYPE, DeviceSettingActivity.TIMING_EDIT);
        intent.putExtra("type", 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Maps the change type and outcome to a toast string. Example: type 2 failing gives
     * modify_error; type 3, or any value other than 1 and 2, gives deleted or delete_error.
     */
    private int getModifyString(int type, boolean isSuccess) {
        int resId;
        if (type == 1) {
            resId = isSuccess ? R.string.created : R.string.create_error;
        } else if (type == 2) {
            resId = isSuccess ? R.string.modified : R.string.modify_error;
        } else {
            resId = isSuccess ? R.string.deleted : R.string.delete_error;
        }
        return resId;
    }
}
