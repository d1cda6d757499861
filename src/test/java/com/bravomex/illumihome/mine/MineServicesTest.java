/*
 * Checks the service rows of the Mine tab, mostly without signing in. open() launches
 * MainActivity, switches to the Mine tab, taps a row and returns the activity it started. The form
 * tests first trip a client-side check and expect its toast, then fix the input, submit and wait
 * for the screen to finish. After that they read what VendorServer recorded under the endpoint
 * path. The feedback tests find the form fragment of each ViewPager2 page by tag. pick() drives
 * the bottom list dialog, and addImage() answers the album picker with a generated PNG.
 */
package com.bravomex.illumihome.mine;

import static com.bravomex.illumihome.mine.MineAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.AppRun;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.main.MainActivity;
import com.bravomex.illumihome.mine.feedback.OrderHelpActivity;
import com.bravomex.illumihome.mine.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import standin.server.VendorServer;

/** The Mine tab's service rows: order handling, feedback (product and app), call us, VIP equity, about us. */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest {

    @After
    public void tearDown() {
        // Runs after each test so AppRun can close what the test opened.
        AppRun.finish();
    }

    @Test
    public void orderHandlingSendsTheOrderAndHelpOpens() throws Exception {
        Activity order = open(R.id.mine_order);
        // The help link on the order screen must open OrderHelpActivity titled get_order_no_help.
        AppRun.click(order.findViewById(R.id.order_help));
        Activity help = AppRun.next(order);
        assertTrue(help instanceof OrderHelpActivity);
        assertEquals(help.getString(R.string.get_order_no_help), ((TextView) help.findViewById(R.id.title_title)).getText().toString());

        // The nanoTime suffix makes the order number unique, so the record search below can only
        // match this submission.
        String number = "A" + System.nanoTime();
        type(order, R.id.order_num_et, number);
        // An address without "@" must be refused with the input_right_email toast.
        type(order, R.id.email_et, "buyer.example.com");
        AppRun.click(order.findViewById(R.id.order_submit_btn));
        assertEquals(order.getString(R.string.input_right_email), AppRun.toast());

        type(order, R.id.email_et, "buyer@example.com");
        AppRun.click(order.findViewById(R.id.order_submit_btn));
        AppRun.await(order::isFinishing);
        // records returns each submission to the path as a map of fields; anyMatch is used because
        // the shared server may hold earlier records.
        assertTrue(VendorServer.shared().records("v1/mine/order_process/").stream()
                .anyMatch(r -> number.equals(r.get("order_number")) && "buyer@example.com".equals(r.get("email"))));
    }

    @Test
    public void productFeedbackWithPickedModelTypeAndImage() throws Exception {
        FragmentActivity feedback = (FragmentActivity) open(R.id.mine_feedback);
        View form = page(feedback, 0);
        // Row index 2 of the model list shows "DMRRBA-003" and is sent as model_id "3", and row 1
        // of the question types is sent as "2"; the ids checked below are one above the tapped row
        // indices.
        pick(feedback, form, R.id.product_model, 2);
        assertEquals("DMRRBA-003", ((TextView) form.findViewById(R.id.product_model)).getText().toString());
        pick(feedback, form, R.id.question_type, 1);
        assertEquals("Light does not turn on", ((TextView) form.findViewById(R.id.question_type)).getText().toString());
        ((TextView) form.findViewById(R.id.feedback_order_num_et)).setText("B42");
        ((TextView) form.findViewById(R.id.feedback_email_et)).setText("me.example.com");
        ((TextView) form.findViewById(R.id.questions_comments)).setText("It blinks");
        AppRun.click(form.findViewById(R.id.feedback_submit_btn));
        assertEquals(feedback.getString(R.string.input_right_email), AppRun.toast());

        ((TextView) form.findViewById(R.id.feedback_email_et)).setText("me@example.com");
        // The image is added only after the email is fixed, so the first submit fails on the email
        // alone.
        addImage(feedback, form, "p.png");
        AppRun.click(form.findViewById(R.id.feedback_submit_btn));
        AppRun.await(feedback::isFinishing);
        Map<String, String> sent = last("v1/mine/question/product/");
        assertEquals("3", sent.get("model_id"));
        assertEquals("2", sent.get("question_type_id"));
        assertEquals("B42", sent.get("order_number"));
        // With one image, files is a single URL with no comma, ending in a name under "files/".
        assertTrue(sent.get("files").matches("http://[^,]+/files/[^,]+"));
    }

    @Test
    public void appFeedbackTakesUpToFourImages() throws Exception {
        FragmentActivity feedback = (FragmentActivity) open(R.id.mine_feedback);
        ((ViewPager2) feedback.findViewById(R.id.feedback_viewpager)).setCurrentItem(1, false);
        // Switching without smooth scrolling and then idling lets the pager create page 1's
        // fragment before page() looks it up by tag.
        AppRun.idle();
        View form = page(feedback, 1);
        // The app form hides the product model picker that the product form shows.
        assertEquals(View.GONE, form.findViewById(R.id.product_model).getVisibility());
        // An empty question must be refused with the input_details_question toast.
        AppRun.click(form.findViewById(R.id.feedback_submit_btn));
        assertEquals(feedback.getString(R.string.input_details_question), AppRun.toast());

        for (int i = 1; i <= 4; i++) {
            // Each addImage taps the last tile, the add tile, so four calls fill the list.
            addImage(feedback, form, "a" + i + ".png");
        }
        // with four images the add tile is gone
        assertEquals(4, ((RecyclerView) form.findViewById(R.id.feedback_image_list)).getAdapter().getItemCount());
        ((TextView) form.findViewById(R.id.questions_comments)).setText("Dark mode please");
        AppRun.click(form.findViewById(R.id.feedback_submit_btn));
        AppRun.await(feedback::isFinishing);
        Map<String, String> sent = last("v1/mine/question/app/");
        assertEquals("Dark mode please", sent.get("question"));
        // Files are sent as one comma-separated string, here with four URLs.
        assertEquals(4, sent.get("files").split(",").length);
    }

    @Test
    public void callUsWritesToSupport() {
        MainActivity main = mine();
        AppRun.click(main.findViewById(R.id.mine_call_us));
        // Call us starts a SENDTO intent with a mailto URI, checked only as the intent that was
        // started.
        Intent mail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@vendor.example", mail.getDataString());
    }

    @Test
    public void memberBenefitsOfferSignInWhenSignedOut() {
        Activity benefits = open(R.id.mine_vip_equity);
        View upgrade = benefits.findViewById(R.id.upgrade_member);
        // A fresh launch has no one signed in, so the upgrade button shows and leads to
        // LoginActivity.
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        AppRun.click(upgrade);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(benefits).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsTheVersionAndEmail() {
        Activity about = open(R.id.mine_about_us);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals("support@vendor.example", ((TextView) about.findViewById(R.id.company_email)).getText().toString());
    }

    private static MainActivity mine() {
        MainActivity main = AppRun.launch();
        AppRun.tab(main, R.id.navigation_mine);
        return main;
    }

    /** The screen a Mine tab row opens. */
    private static Activity open(int row) {
        MainActivity main = mine();
        AppRun.click(main.findViewById(row));
        return AppRun.next(main);
    }

    /** The feedback form of a tab: 0 product, 1 app. */
    private static View page(FragmentActivity feedback, int position) {
        // FragmentStateAdapter tags a page's fragment "f" plus its item id, which is the position
        // unless the adapter overrides getItemId; requireView throws if the fragment has no view
        // yet.
        Fragment fragment = feedback.getSupportFragmentManager().findFragmentByTag("f" + position);
        return fragment.requireView();
    }

    /** Opens a picker field and taps a row of the list dialog. */
    private static void pick(FragmentActivity feedback, View form, int field, int row) {
        AppRun.click(form.findViewById(field));
        // Always looks in page 0's child fragments, so this helper works only for the product
        // form's pickers.
        Fragment fragment = feedback.getSupportFragmentManager().findFragmentByTag("f0");
        // The list dialog is added to the fragment manager asynchronously, so its tag is polled
        // before use.
        AppRun.await(() -> fragment.getChildFragmentManager().findFragmentByTag("bottom_list") != null);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("bottom_list");
        RecyclerView list = dialog.requireView().findViewById(R.id.bottom_list);
        AppRun.click(AppRun.row(list, row));
        // The close button dismisses the dialog so the next pick can show it again.
        AppRun.click(dialog.requireView().findViewById(R.id.bottom_list_close));
    }

    /** Taps the add tile (album permission held) and answers the album picker with a small picture. */
    private static void addImage(FragmentActivity feedback, View form, String name) throws Exception {
        Shadows.shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView list = form.findViewById(R.id.feedback_image_list);
        // The last adapter row is the add tile, so each call adds after the images already there.
        AppRun.click(AppRun.row(list, list.getAdapter().getItemCount() - 1));
        Intent pick = Shadows.shadowOf(feedback).getNextStartedActivityForResult().intent;
        File image = new File(feedback.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 40 by 30 PNG, so the app can read and upload an actual image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Idles so the list shows the new image before the next call reads the item count.
        AppRun.idle();
    }

    private static Map<String, String> last(String path) throws Exception {
        List<Map<String, String>> records = VendorServer.shared().records(path);
        // The most recent record for the path; an empty list throws IndexOutOfBoundsException.
        return records.get(records.size() - 1);
    }
}
