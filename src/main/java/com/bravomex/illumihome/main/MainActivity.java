/*
 * Hosts three pages (device, mall, mine) in a pager and switches between them from a bottom
 * navigation menu. Swiping is turned off, so the menu is the only way to change page. Because the
 * offscreen limit equals the page count, all three fragments stay alive once created.
 */
package com.bravomex.illumihome.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.BaseActivity;
import com.bravomex.illumihome.databinding.ActivityMainBinding;
import com.bravomex.illumihome.device.home.DeviceFragment;
import com.bravomex.illumihome.mall.MallFragment;
import com.bravomex.illumihome.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 设置主题
        setTheme(R.style.AppTheme);
        // The theme is applied before the superclass call so that views created during creation
        // use it.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getRoot() {
        // The binding is kept in a field because init reads it, so init must not run before this
        // method.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {

        //初始化界面数据
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DeviceFragment.newInstance());
        fragments.add(MallFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        //填充界面
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(new ViewpagerFragmentAdapter(this, fragments));
        binding.viewpager.setUserInputEnabled(false);

        // Each menu id maps to a fixed page index, so this order must match the order in which the
        // fragments were added above. Passing false jumps straight to the page without a scroll
        // animation, and returning true marks the tapped item as selected.
        binding.navigationView.setOnItemSelectedListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_device) {
                binding.viewpager.setCurrentItem(0, false);
            } else if (itemId == R.id.navigation_mall) {
                binding.viewpager.setCurrentItem(1, false);
            } else if (itemId == R.id.navigation_mine) {
                binding.viewpager.setCurrentItem(2, false);
            }
            return true;
        });
    }
}
