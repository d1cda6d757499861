/*
 * Shows the sky settings page. The slider sets the laser value, the speed control sets the motor
 * value, and three switches toggle the laser, the starry sky and the watermarks through
 * mControlListener. On initialisation it sends "on" for all three features, one command per timer
 * tick, without changing the switches.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.databinding.FragmentSkySettingBinding;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SkySettingFragment extends BaseControlFragment
{
    public static SkySettingFragment newInstance()
    {
        return new SkySettingFragment();
    }

    private FragmentSkySettingBinding binding;

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container)
    {
        binding = FragmentSkySettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize()
    {
        binding.skyLight.setOnBrightnessChangeListener(brightness ->
        {
            // This slider drives the laser value, not setBrightness.
            if (mControlListener != null) mControlListener.setLaserValue(brightness);
        });
        binding.skySpeed.setOnSpeedChangeListener(speed ->
        {
            if (mControlListener != null) mControlListener.setMotorValue(speed);
        });
        binding.laserSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (mControlListener != null) mControlListener.onLaserChanged(isChecked);
        });
        binding.skySwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (mControlListener != null) mControlListener.onStarrySkyChanged(isChecked);
        });
        binding.waterSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (mControlListener != null) mControlListener.onWatermarksChanged(isChecked);
        });
        initSettingState();
    }

    @Override
    protected void releaseBinding()
    {
        binding = null;
    }

    private void initSettingState()
    {
        // interval(10, 10) with take(3) emits the counts 0, 1 and 2 at about 10, 20 and 30 ms, so
        // the three "on" commands go out in that order, one per tick, and then the stream
        // completes. The commands run on the main thread.
        addDisposable(Observable.interval(10, 10, TimeUnit.MILLISECONDS)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count ->
                {
                    if (mControlListener != null)
                    {
                        if (count == 0) mControlListener.onLaserChanged(true);
                        else if (count == 1) mControlListener.onStarrySkyChanged(true);
                        else if (count == 2) mControlListener.onWatermarksChanged(true);
                    }
                }, e -> Toaster.showToast(getString(R.string.asyn_device_state_failed))));
    }

    /**
     * Reads nothing from the listener, so the switches and sliders keep whatever state the views
     * hold.
     */
    @Override
    protected void freshViewStates()
    {

    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper()
    {
        // No loading overlay is used on this page.
        return null;
    }
}
