package com.bravomex.illumihome.device.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.main.ViewpagerFragmentAdapter;

import java.util.List;

/**
 * The device page's tabs (single devices, groups), as pages of its ViewPager2.
 */
public class HomeFragmentAdapter extends ViewpagerFragmentAdapter {

    public HomeFragmentAdapter(@NonNull Fragment fragment, List<BasicDeviceListFragment> fragments) {
        super(fragment, fragments);
    }
}
