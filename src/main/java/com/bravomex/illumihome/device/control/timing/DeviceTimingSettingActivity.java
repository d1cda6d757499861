/*
 * Lets the user build one timer for a device: pick an hour and minute on two vertical wheel
 * pickers, choose on or off with a switch, and choose repeat days on a separate screen. The repeat
 * choice comes back through onActivityResult into mRepeat and mRepeatName. The save button packs
 * these values with the device id from the launching intent into a DeviceTimingBean. saveTiming
 * then writes it on a background thread, broadcasts a timing edit and finishes with RESULT_OK.
 */
package com.bravomex.illumihome.device.control.timing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.databinding.ActivityDeviceTimingSettingBinding;
import com.bravomex.illumihome.device.control.model.DeviceTimingBean;
import com.bravomex.illumihome.device.control.setting.DeviceSettingActivity;
import com.bravomex.illumihome.widget.GalleryLayoutManager;
import com.bravomex.illumihome.widget.PickerTransformer;
import com.bravomex.illumihome.widget.Toaster;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;

public class DeviceTimingSettingActivity extends BaseActivity {

    /**
     * Starts this screen for a result; the device id travels under the "id" extra, which init
     * reads back with -1 as its missing marker.
     */
    public static void startDeviceTimingSettingActivity(Activity activity, long id, int requestId) {
        Intent intent = new Intent(activity, DeviceTimingSettingActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, requestId);
    }

    private ActivityDeviceTimingSettingBinding binding;
    private final static int REQUEST_CODE = 948;
    /**
     * Id of the device the timer belongs to, stored as the bean's parent id.
     */
    private long mId;
    /**
     * Comma-separated repeat flags from TimingRepeatActivity; stays null until that screen returns
     * a result.
     */
    private String mRepeat;
    private String mRepeatName;

    @Override
    protected View getRoot() {
        binding = ActivityDeviceTimingSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Current picker selection, seeded from the clock in init and overwritten by each wheel's
     * selection callback, so the save handler reads whatever the wheels show last.
     */
    private int hours, minutes;

    @Override
    protected void init() {
        // -1 is the marker for a missing extra, so a launch without an id closes the screen.
        mId = getIntent().getLongExtra("id", -1L);
        if (mId == -1L) {
            finish();
        }
        binding.titleLayout.titleTitle.setText(R.string.timer_setting);
        // The same pixel size is given to both wheels' transformers so the hour and minute columns
        // look alike.
        float timingPickSize = getResources().getDimensionPixelSize(R.dimen.timing_pick_size);
        Calendar calendar = Calendar.getInstance();
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        //hour
        binding.timerHour.setHasFixedSize(true);
        GalleryLayoutManager hourLayoutManager = new GalleryLayoutManager(RecyclerView.VERTICAL);
        hourLayoutManager.setItemTransformer(new PickerTransformer(timingPickSize));
        // The starting position passed to attach is the current hour, which also equals the row
        // index because the adapter's rows are 0 to 23.
        hourLayoutManager.attach(binding.timerHour, hours);
        // 24 rows, positions 0 to 23, so a selected position is used directly as the hour.
        TimesAdapter hourAdapter = new TimesAdapter(24);
        binding.timerHour.setAdapter(hourAdapter);
        hourLayoutManager.setOnItemSelectedListener((recyclerView, item, position) -> hours = position);
        //minute
        binding.timerMinute.setHasFixedSize(true);
        GalleryLayoutManager minuteLayoutManager = new GalleryLayoutManager(RecyclerView.VERTICAL);
        minuteLayoutManager.setItemTransformer(new PickerTransformer(timingPickSize));
        minuteLayoutManager.attach(binding.timerMinute, minutes);
        // 60 rows, positions 0 to 59, so a selected position is the minute.
        TimesAdapter minuteAdapter = new TimesAdapter(60);
        binding.timerMinute.setAdapter(minuteAdapter);
        minuteLayoutManager.setOnItemSelectedListener((recyclerView, item, position) -> minutes = position);

        // Relabels the switch whenever it flips, so the text always says which action the timer
        // will take.
        binding.timingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> binding.timingSwitch.setText(isChecked ? R.string.open_light : R.string.close_light));
        binding.titleLayout.titleBack.setOnClickListener(view -> finish());
        // Passes the current repeat string along so the repeat screen can pre-tick the days
        // already chosen.
        binding.timingRepeatLayout.setOnClickListener(view -> TimingRepeatActivity.startTimingRepeatActivity(DeviceTimingSettingActivity.this, mRepeat, REQUEST_CODE));
        binding.timingSaveBtn.setOnClickListener(view -> {
            // Zero-pads both fields; for example hours 7 and minutes 5 give "07:05".
            String time = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
            int type = binding.timingSwitch.isChecked() ? 1 : 0;
            DeviceTimingBean bean = new DeviceTimingBean();
            // The current time in milliseconds serves as the new timer's id.
            bean.setId(System.currentTimeMillis());
            bean.setRepeat(mRepeat);
            bean.setRepeatName(mRepeatName);
            // New timers are always saved with state 1.
            bean.setState(1);
            bean.setTime(time);
            bean.setParentId(mId);
            bean.setType(type);
            saveTiming(bean);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) return;
        if (resultCode == Activity.RESULT_OK && data != null) {
            mRepeat = data.getStringExtra("repeatId");
            if (mRepeat == null) mRepeat = "";
            mRepeatName = data.getStringExtra("repeatName");
            if (mRepeatName == null) mRepeatName = "";
            binding.timingRepeat.setText(mRepeatName);
        }
    }

    /**
     * Inserts or replaces the bean on the io scheduler and handles the outcome on the main thread.
     * On success it sends a local DEVICE_CONTROL broadcast marked TIMING_EDIT, sets RESULT_OK and
     * closes. On failure it only shows an error toast, and the screen stays open so the user can
     * retry.
     */
    private void saveTiming(DeviceTimingBean bean) {
        showLoading();
        addDisposable(Observable.just(bean)
                .map(deviceBean -> {
                    IHApplication.getInstance().getDaoSession().getDeviceTimingBeanDao().insertOrReplace(deviceBean);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.created));
                    Intent intent = new Intent("com.bravomex.illumihome.DEVICE_CONTROL");
                    intent.putExtra(DeviceSettingActivity.EDIT_TYPE, DeviceSettingActivity.TIMING_EDIT);
                    intent.putExtra("type", 1);
                    LocalBroadcastManager.getInstance(DeviceTimingSettingActivity.this).sendBroadcast(intent);
                    setResult(Activity.RESULT_OK);
                    finish();
                }, throwable -> {
                    hideLoading();
                    Toaster.showToast(getString(R.string.create_error));
                }));
    }

}
