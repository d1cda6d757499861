/*
 * Single-colour white-light page: brightness and colour-temperature changes go straight to
 * mControlListener, and freshViewStates copies the listener's current brightness and white
 * temperature back into the two controls.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravomex.illumihome.databinding.FragmentWhiteBinding;
import com.bravomex.widget.loading.LoadingHelper;

public class WhiteFragment extends BaseControlFragment {
    private FragmentWhiteBinding binding;

    public static WhiteFragment newInstance() {
        return new WhiteFragment();
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentWhiteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        binding.whiteLight.setOnBrightnessChangeListener((curProgress) -> {
            if (null != mControlListener)
                mControlListener.setBrightness(curProgress);
        });
        binding.whiteColorTemperature.setOnColorTempChangeListener((temp) -> {
            if (null != mControlListener)
                mControlListener.setWhite(temp);
        });
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        // Returning null means this page has no loading overlay.
        return null;
    }

    @Override
    protected void releaseBinding() {
        binding = null;
    }

    @Override
    protected void freshViewStates() {
        // Without a listener the controls keep their current positions.
        if (null != mControlListener) {
            binding.whiteLight.setBrightness(mControlListener.getBrightness());
            binding.whiteColorTemperature.setTemp(mControlListener.getWhite());
        }
    }
}
