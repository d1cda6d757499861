/*
 * Exercises the Mall tab inside MainActivity against VendorServer. The list holds a banner row,
 * two activity rows and then products. The tests check paging, the site chosen on the flag screen,
 * the remind and coupon buttons, and the links that product and banner taps hand to a chooser.
 * Each test calls openMall first, since it sets the activity and list fields that every helper
 * reads. row scrolls a position into view before returning it, and chosenLink reads the next
 * intent the activity started, so each check follows the click that caused it.
 */
package com.bravomex.illumihome.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.AppRun;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.main.MainActivity;
import com.bravomex.illumihome.mine.MemberBenefitsActivity;
import com.bravomex.illumihome.mine.login.LoginActivity;
import com.bravomex.illumihome.mine.login.UserInfoBean;
import com.bravomex.illumihome.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import standin.server.VendorServer;

/** The Mall tab as MainActivity shows it, against the server stand-in (site 1: 20 products, site 2: 8). */
@RunWith(RobolectricTestRunner.class)
public class MallFragmentTest {
    /**
     * Set by openMall; every helper below reads it.
     */
    private MainActivity activity;
    private RecyclerView list;

    @After
    public void tearDown() {
        AppRun.finish();
    }

    @Test
    public void flagScreenSwitchesTheSiteAndItsProducts() {
        openMall();
        // 1 banner + 2 activities + 15 products: site 1's first page holds 15 of its 20 products.
        assertEquals(1 + 2 + 15, list.getAdapter().getItemCount());
        assertEquals("$24.99", firstPrice());

        // the mall pauses while the flag screen is up and reloads on return
        FragmentManager fm = activity.getSupportFragmentManager();
        // Capping the mall at STARTED pauses it, as the flag screen covering it would. Raising it
        // back to RESUMED is what makes it reload.
        fm.beginTransaction().setMaxLifecycle(mall(), Lifecycle.State.STARTED).commitNow();
        AppRun.click(activity.findViewById(R.id.mall_national_flag_btn));
        NationalFlagActivity flags = AppRun.next(activity);
        // Row 1 of the flag list picks site 2, which the checks below read back from nationalKey.
        AppRun.click(((RecyclerView) flags.findViewById(R.id.mall_national_list)).getChildAt(1));
        flags.finish();
        fm.beginTransaction().setMaxLifecycle(mall(), Lifecycle.State.RESUMED).commitNow();

        // Site 2 has 8 products, all on the first page, so the list has 1 + 2 + 8 = 11 rows.
        AppRun.await(() -> list.getAdapter().getItemCount() == 1 + 2 + 8);
        assertEquals(2, SPUtils.getInstance().getInt("nationalKey", -1));
        assertEquals("€24.99", firstPrice());
    }

    @Test
    public void theSavedSiteIsShownOnStart() {
        // Saved before launch so that the mall reads site 2 on its first load.
        SPUtils.getInstance().put("nationalKey", 2);
        openMall();
        assertEquals(1 + 2 + 8, list.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgain() {
        openMall();
        SmartRefreshLayout refresh = activity.findViewById(R.id.mall_refresh);
        refresh.autoLoadMore();
        // Each animate call lets the header or footer animation run, so the layout finishes its
        // loading state before the next step.
        animate();
        // Load more adds the remaining 5 of site 1's 20 products: 1 + 2 + 20 = 23 rows.
        AppRun.await(() -> list.getAdapter().getItemCount() == 1 + 2 + 20);
        animate();

        refresh.autoRefresh();
        animate();
        // Refresh returns to the first page, with 15 products again.
        AppRun.await(() -> list.getAdapter().getItemCount() == 1 + 2 + 15);
    }

    @Test
    public void remindWhileSignedOutLeadsToSignIn() {
        openMall();
        // Row 1 is the first activity row; signed out, its remind button shows the remark dialog.
        AppRun.click(row(1).findViewById(R.id.mall_activity_remind));
        AppRun.click(dialog("remark").findViewById(R.id.alert_dialog_sure_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInRemindIsRecordedAndProductsOpenTheVipLink() throws Exception {
        // Signs up before opening, so the mall sees a signed-in user from its first load.
        long userId = signUp();
        openMall();
        TextView remind = row(1).findViewById(R.id.mall_activity_remind);
        AppRun.click(remind);
        AppRun.await(() -> activity.getString(R.string.has_remind).contentEquals(remind.getText()));
        // The server's log of remind requests. The last one must be for activity 11 and carry the
        // user's id in device_id.
        List<Map<String, String>> reminds = VendorServer.shared().records("v1/mall/remind/");
        assertEquals("11", reminds.get(reminds.size() - 1).get("activity_id"));
        assertEquals(String.valueOf(userId), reminds.get(reminds.size() - 1).get("device_id"));

        AppRun.click(row(3));
        // A signed-in product tap adds vip=1 to the product's link.
        assertEquals(base() + "shop/101?vip=1", chosenLink());
    }

    @Test
    public void signedOutProductTapOffersMembershipOrTheFullPrice() {
        openMall();
        AppRun.click(row(3));
        // Signed out, a product tap shows the mall dialog, which offers the membership page or the
        // full-price link.
        View dialog = dialog("mall");
        AppRun.click(dialog.findViewById(R.id.mall_read_vip));
        assertEquals(MemberBenefitsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppRun.click(dialog.findViewById(R.id.mall_remind_cancel));
        assertEquals(base() + "shop/101", chosenLink());
    }

    @Test
    public void bannerAndActivityRowsOpenTheirLinks() {
        openMall();
        RecyclerView pages = (RecyclerView) ((Banner<?, ?>) row(0).findViewById(R.id.mall_banner)).getViewPager2().getChildAt(0);
        AppRun.click(pages.getLayoutManager().findViewByPosition(1));   // the looping banner starts on page 1 = advert 0
        assertEquals(base() + "shop/101", chosenLink());
        // Row 2, the second activity row, opens its own link.
        AppRun.click(row(2));
        assertEquals(base() + "shop/activity-12", chosenLink());
    }

    @Test
    public void couponIsCopiedAndShown() {
        openMall();
        View product = row(5);   // product 3 has a promo code
        AppRun.click(product.findViewById(R.id.mall_product_coupon_btn));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE103", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertEquals(activity.getString(R.string.has_copy), AppRun.toast());
        // Row 5 is looked up again, in case the row was rebound after the copy.
        assertEquals(View.VISIBLE, row(5).findViewById(R.id.mall_product_coupon).getVisibility());
    }

    private void openMall() {
        activity = AppRun.launch();
        AppRun.tab(activity, R.id.navigation_mall);
        list = activity.findViewById(R.id.mall_list);
        // More than one child means rows past the banner have been laid out.
        AppRun.await(() -> list.getChildCount() > 1);
    }

    private MallFragment mall() {
        // The mall is the pager page at position 1, which FragmentStateAdapter tags f1.
        return (MallFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
    }

    /** The row at an adapter position (0 banner, 1-2 activities, then products), scrolled into view. */
    private View row(int position) {
        // RecyclerView binds only rows near the visible area, so the row is scrolled to and
        // awaited before it is used.
        list.scrollToPosition(position);
        AppRun.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View dialog(String tag) {
        // The dialogs are shown on the mall fragment's child manager, not on the activity's.
        return ((DialogFragment) mall().getChildFragmentManager().findFragmentByTag(tag)).requireView();
    }

    private String firstPrice() {
        // Row 3 is the first product.
        return String.valueOf(((TextView) row(3).findViewById(R.id.mall_product_price)).getText());
    }

    /** The link the last chooser offers. */
    private String chosenLink() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the
        // next start. That start must be a chooser wrapping the link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    /** Runs the refresh layout's header and footer animations. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String base() {
        // Expected links start with the illumihome.baseUrl system property.
        return System.getProperty("illumihome.baseUrl");
    }

    /** A new account on the stand-in, stored as the sign-in screen stores it. */
    private static long signUp() {
        // nanoTime gives each call a fresh account name on the shared server.
        UserInfoBean user = AppRun.register("mall" + System.nanoTime(), "pw", "test");
        AppRun.signIn(user);
        return user.getId();
    }
}
