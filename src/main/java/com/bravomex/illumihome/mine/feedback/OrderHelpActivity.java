/*
 * Shows a static help screen for finding an order number, with a title bar whose back button
 * closes the screen.
 */
package com.bravomex.illumihome.mine.feedback;

import android.view.View;

import androidx.annotation.NonNull;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityOrderHelpBinding;

public class OrderHelpActivity extends BaseActivity {

    private ActivityOrderHelpBinding binding;

    @NonNull
    @Override
    protected View getRoot() {
        binding = ActivityOrderHelpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // Opened from the order-help link in FeedbackFragment.
        binding.titleLayout.titleTitle.setText(R.string.get_order_no_help);
        binding.titleLayout.titleBack.setOnClickListener(v -> finish());
    }
}
