/*
 * Hosts two FeedbackFragment pages in a ViewPager2 with tabs: page 0 is built with false and
 * titled with the product string, and page 1 is built with true and titled with the app string.
 * The activity finishes when a page reports a submission through onFeedbackSubmitted, or when the
 * title back button is tapped.
 */
package com.bravomex.illumihome.mine.feedback;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityFeedbackBinding;
import com.bravomex.illumihome.main.ViewpagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements FeedbackFragment.OnFeedbackListener {

    private ActivityFeedbackBinding binding;

    @Override
    protected View getRoot() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTitle.setText(R.string.feedback);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(FeedbackFragment.newInstance(false));
        fragmentList.add(FeedbackFragment.newInstance(true));

        // The title order must match the fragment order, because the mediator maps tab position to
        // titles[position].
        String[] titles = {
                getString(R.string.product), getString(R.string.app)
        };

        // The offscreen limit equals the page count, which keeps both pages alive so input on one
        // tab survives switching to the other.
        binding.feedbackViewpager.setOffscreenPageLimit(fragmentList.size());
        binding.feedbackViewpager.setAdapter(new ViewpagerFragmentAdapter(this, fragmentList));
        new TabLayoutMediator(binding.feedbackTabLayout, binding.feedbackViewpager, true, (tab, position) -> {
            tab.setText(titles[position]);
        }).attach();

        binding.titleLayout.titleBack.setOnClickListener(v -> {
            this.finish();
        });
    }

    @Override
    public void onFeedbackSubmitted() {
        this.finish();
    }
}
