/*
 * Forwards brightness and sky-colour changes to mControlListener, and freshViewStates reads the
 * current brightness and colour array back into the slider and palette.
 */
package com.bravomex.illumihome.device.control.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravomex.illumihome.databinding.FragmentSkyColorBinding;
import com.bravomex.widget.loading.LoadingHelper;

public class SkyColorFragment extends BaseControlFragment
{
    public static SkyColorFragment newInstance()
    {
        return new SkyColorFragment();
    }

    private FragmentSkyColorBinding binding;

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container)
    {
        binding = FragmentSkyColorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onInitialize()
    {
        binding.colorLight.setOnBrightnessChangeListener(brightness ->
        {
            if (mControlListener != null) mControlListener.setBrightness(brightness);
        });
        binding.colorPalette.setOnChangeListener(colors ->
        {
            // The palette reports its whole colour set on each change, and that set is passed on
            // as given.
            if (mControlListener != null) mControlListener.setSkyColors(colors);
        });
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
            int[] colors = mControlListener.getSkyColors();
            binding.colorPalette.setData(colors);
        }
    }

    @Override
    protected LoadingHelper.Holder initLoadingHelper()
    {
        // No loading overlay is used on this page.
        return null;
    }
}
