/*
 * Single-colour control page. The brightness, saturation and palette widgets each push their
 * changes to the ControlListener, and each resume sets the widgets back from the listener's
 * current brightness, saturation, colour and colour list. The binding is created in getRoot, used
 * from onInitialize onward and dropped on detach.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravomex.illumihome.databinding.FragmentColorBinding;
import com.bravomex.widget.loading.LoadingHelper;

public class ColorFragment extends BaseControlFragment {

    private FragmentColorBinding binding;

    public static ColorFragment newInstance() {
        return new ColorFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hands the palette's colour list back on each pause, so that freshViewStates can restore
        // it through getColors on the next resume.
        if (mControlListener != null && binding != null) {
            final int[] colors = binding.colorPalette.getColors();
            mControlListener.setColors(colors);
        }
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper() {
        return null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentColorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        // Each widget callback forwards its value straight to the listener, and nothing is
        // buffered locally.
        binding.colorLight.setOnBrightnessChangeListener(brightness -> {
            if (mControlListener != null) {
                mControlListener.setBrightness(brightness);
            }
        });
        binding.colorSaturation.setOnSaturationChangeListener((saturation, selected) -> {
            if (mControlListener != null) {
                mControlListener.setSaturation(saturation);
            }
        });
        binding.colorPalette.setOnColorSelectListener(color -> {
            if (mControlListener != null) {
                mControlListener.setColor(color);
            }
        });
    }

    @Override
    protected void releaseBinding() {
        binding = null;
    }

    @Override
    protected void freshViewStates() {
        //基本界面控制
        if (mControlListener != null) {
            // Values are read from the listener rather than kept in fields, so the fragment holds
            // no colour state of its own between resumes.
            final int brightness = mControlListener.getBrightness();
            binding.colorLight.setBrightness(brightness);

            final int saturation = mControlListener.getSaturation();
            binding.colorSaturation.setSaturation(saturation);

            final int color = mControlListener.getColor();
            binding.colorPalette.setColor(color);

            final int[] colors = mControlListener.getColors();
            binding.colorPalette.setColors(colors);
        }
    }
}
