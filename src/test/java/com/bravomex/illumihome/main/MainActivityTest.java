/*
 * Launches MainActivity and checks that its bottom navigation has three items, and that choosing
 * each tab brings the matching fragment into the ViewPager2 at positions 0, 1 and 2.
 */
package com.bravomex.illumihome.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.AppRun;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.device.home.DeviceFragment;
import com.bravomex.illumihome.mall.MallFragment;
import com.bravomex.illumihome.mine.MineFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher activity shows the Device, Mall and Mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        AppRun.finish();
    }

    @Test
    public void launcherShowsTheThreeTabsAndSwitchesPages() {
        MainActivity activity = AppRun.launch();
        // Confirms that Robolectric started the app with IHApplication as its Application class.
        assertTrue(activity.getApplication() instanceof IHApplication);

        BottomNavigationView nav = activity.findViewById(R.id.navigation_view);
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, nav.getMenu().size());
        // Position 0, the Device tab, is shown before any tab is chosen.
        assertTrue(shown(activity) instanceof DeviceFragment);

        // AppRun.tab selects the menu item, and the pager must follow to the matching position.
        AppRun.tab(activity, R.id.navigation_mall);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shown(activity) instanceof MallFragment);

        AppRun.tab(activity, R.id.navigation_mine);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(shown(activity) instanceof MineFragment);
    }

    private static Fragment shown(MainActivity activity) {
        // FragmentStateAdapter tags each page "f" + its item id (the position here)
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }
}
