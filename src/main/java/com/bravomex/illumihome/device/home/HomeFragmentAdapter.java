package com.bravomex.illumihome.device.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.main.ViewpagerFragmentAdapter;

import java.util.List;

/**
 * The device page's tabs (single devices, groups), as pages of its ViewPager2. After a recreate
 * the pager keeps the pages the fragment manager restored, so those take the new instances'
 * places in the list.
 */
public class HomeFragmentAdapter extends ViewpagerFragmentAdapter {

    public HomeFragmentAdapter(@NonNull Fragment fragment, List<BasicDeviceListFragment> fragments) {
        super(fragment, fragments);
        keepRestoredPages(fragment.getChildFragmentManager(), fragments, BasicDeviceListFragment.class);
    }
}
