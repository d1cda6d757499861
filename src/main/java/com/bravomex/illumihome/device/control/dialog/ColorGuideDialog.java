/*
 * Activity that plays an animated PNG guide from the app assets and returns RESULT_OK to its
 * caller. It implements CancelAdapt, which opts it out of AutoSize screen adaptation. The
 * animation is created once, on the first onResume.
 */
package com.bravomex.illumihome.device.control.dialog;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityColorGuideBinding;

import me.jessyan.autosize.internal.CancelAdapt;

public class ColorGuideDialog extends BaseActivity implements CancelAdapt {
    private ActivityColorGuideBinding binding;

    /**
     * Guards against building a new drawable each time the screen resumes.
     */
    private boolean isLoad=false;

    @Override
    protected View getRoot() {
        binding=ActivityColorGuideBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // The enabled callback takes over the back press and only records RESULT_OK.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setResult(RESULT_OK);
            }
        });
        binding.colorGuideCloseBtn.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLoad){
            isLoad=true;
            // The animation source is the asset apng.png, decoded by APNGDrawable.
            AssetStreamLoader loader=new AssetStreamLoader(this, "apng.png");
            APNGDrawable drawable=new APNGDrawable(loader);
            binding.colorGuideApng.setImageDrawable(drawable);
        }
    }

}
