/*
 * Shows the sky sound page: a brightness slider and a five-zone sound pad whose taps go to
 * mControlListener. The centre toggles mute, top and bottom raise and lower the volume, and left
 * and right send onSoundMusicChanged with false and true. Shortly after initialisation it sends
 * one unmute command, and freshViewStates syncs only the brightness.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.databinding.FragmentSkySoundBinding;
import com.bravomex.illumihome.widget.Toaster;
import com.bravomex.widget.SoundView;
import com.bravomex.widget.loading.LoadingHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SkySoundFragment extends BaseControlFragment
{
    public static SkySoundFragment newInstance()
    {
        return new SkySoundFragment();
    }

    private FragmentSkySoundBinding binding;

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container)
    {
        binding = FragmentSkySoundBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize()
    {
        binding.colorLight.setOnBrightnessChangeListener(brightness ->
        {
            if (mControlListener != null) mControlListener.setBrightness(brightness);
        });
        binding.soundView.setOnSoundClickListener(new SoundView.OnSoundClickListener()
        {
            @Override
            public void onCenterClicked()
            {
                // The mute view is toggled first, so the state sent is the new checked state.
                binding.muteView.toggle();
                if (mControlListener != null)
                    mControlListener.onSoundMuteChanged(binding.muteView.isChecked());
            }

            @Override
            public void onTopClicked()
            {
                if (mControlListener != null)
                    mControlListener.onSoundVolumeChanged(true);
            }

            @Override
            public void onBottomClicked()
            {
                if (mControlListener != null)
                    mControlListener.onSoundVolumeChanged(false);
            }

            @Override
            public void onLeftClicked()
            {
                if (mControlListener != null)
                    mControlListener.onSoundMusicChanged(false);
            }

            @Override
            public void onRightClicked()
            {
                if (mControlListener != null)
                    mControlListener.onSoundMusicChanged(true);
            }
        });
        initMuteState();
    }

    @Override
    protected void releaseBinding()
    {
        binding = null;
    }

    @Override
    protected void freshViewStates()
    {
        if (mControlListener != null)
        {
            int brightness = mControlListener.getBrightness();
            binding.colorLight.setBrightness(brightness);
        }
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper()
    {
        return null;
    }

    private void initMuteState()
    {
        // timer emits a single value after 10 ms and completes, so take(3) still lets only one
        // unmute command through, delivered on the main thread.
        addDisposable(Observable.timer(10, TimeUnit.MILLISECONDS)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l ->
                {
                    if (mControlListener != null) mControlListener.onSoundMuteChanged(false);
                },e -> Toaster.showToast(getString(R.string.asyn_device_state_failed))));
    }
}
