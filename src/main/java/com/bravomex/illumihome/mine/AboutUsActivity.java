/*
 * Shows the about screen: sets the title, displays the app version, fills the contact text and
 * closes on the back button.
 */
package com.bravomex.illumihome.mine;

import android.view.View;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityAboutUsBinding;
import com.bravomex.illumihome.utils.CommonUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    private ActivityAboutUsBinding binding;


    @Override
    protected View getRoot() {
        binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.about_us);
        // The version name from CommonUtils is inserted after the word "Version", so a name of
        // "1.2.0" shows "Version 1.2.0".
        binding.version.setText(String.format("Version %s", CommonUtils.getVersionName(this)));
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
        binding.companyEmail.setText("support@vendor.example");
    }

}
