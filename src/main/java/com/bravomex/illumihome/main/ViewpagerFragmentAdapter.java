package com.bravomex.illumihome.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2: the given fragments, in order.
 */
public class ViewpagerFragmentAdapter extends FragmentStateAdapter {
    private final List<? extends Fragment> mFragments;

    public ViewpagerFragmentAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        mFragments = fragments;
    }

    /**
     * Pages of a ViewPager2 inside a fragment.
     */
    protected ViewpagerFragmentAdapter(@NonNull Fragment fragment, List<? extends Fragment> fragments) {
        super(fragment);
        mFragments = fragments;
    }

    /**
     * After a recreate the pager keeps the pages its fragment manager restored, which ViewPager2
     * tags "f" + item id (the position, for adapters that keep the default ids); those take the
     * new instances' places in pages.
     */
    public static <T extends Fragment> void keepRestoredPages(FragmentManager manager, List<T> pages, Class<T> type) {
        for (int i = 0; i < pages.size(); i++) {
            Fragment restored = manager.findFragmentByTag("f" + i);
            if (type.isInstance(restored)) {
                pages.set(i, type.cast(restored));
            }
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
