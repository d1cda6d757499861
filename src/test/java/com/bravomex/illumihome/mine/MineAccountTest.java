/*
 * Runs the Mine tab's account flows end to end under Robolectric, starting from MainActivity
 * launched through AppRun. Each test walks from the tab into the login or profile screen, types
 * into fields and clicks buttons. It then checks the toast, the UserInfoBean row that SPUtils'
 * "userId" points to, and what the tab shows. The server is VendorServer.shared(): mailed codes
 * are read back from its lastCaptcha, and accounts are made in advance with AppRun.register. The
 * helpers at the bottom chain together; signedIn is launch, register, openLogin, signIn, wait for
 * the screen to finish, then showsUser. Addresses come from email() and go to the server
 * AES-encrypted through account().
 */
package com.bravomex.illumihome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.AppRun;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.album.AlbumFileProvider;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.db.UserInfoBeanDao;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.main.MainActivity;
import com.bravomex.illumihome.mine.login.UserInfoBean;
import com.bravomex.illumihome.utils.EncryptUtils;
import com.bravomex.illumihome.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.util.Objects;

import standin.server.VendorServer;

/** The Mine tab's account jobs: sign up, sign in (with the captcha), reset password, the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @After
    public void tearDown() {
        // JUnit runs this after each test, failing ones included, so the next test starts from
        // AppRun's clean state.
        AppRun.finish();
    }

    @Test
    public void signUpShowsTheNewUserOnTheMineTab() throws Exception {
        MainActivity main = AppRun.launch();
        Activity login = openLogin(main);
        // Switches the login screen from its sign-in page to its sign-up page.
        AppRun.click(login.findViewById(R.id.goto_signUp));

        String email = email();
        type(login, R.id.signUp_email_et, email);
        // The code has to exist before it can be typed: mailedCode clicks the send-code button and
        // waits until the server holds a new captcha for this account.
        type(login, R.id.signUp_code_et, mailedCode(email, login.findViewById(R.id.signUp_code_btn)));
        type(login, R.id.signUp_password_et, "secret1");
        // The repeat password differs on purpose, so the first submit must be refused with the
        // two_different_password toast before the matching submit below.
        type(login, R.id.signUp_repeat_password_et, "secret2");
        AppRun.click(login.findViewById(R.id.signUp_btn));
        assertEquals(login.getString(R.string.two_different_password), AppRun.toast());

        type(login, R.id.signUp_repeat_password_et, "secret1");
        AppRun.click(login.findViewById(R.id.signUp_btn));
        // The login screen finishing is the sign of a successful sign-up; showsUser then checks
        // the stored row and the Mine tab.
        AppRun.await(login::isFinishing);
        showsUser(main, login, email);
    }

    @Test
    public void signInFromANewDeviceTakesTheMailedCode() throws Exception {
        String email = email();
        // Registered with a device id that is not the one this app reports, so the sign-in below
        // comes from a device the server has not seen.
        UserInfoBean user = register(email, "another-phone");
        MainActivity main = AppRun.launch();
        Activity login = openLogin(main);
        // An address without "@" must be stopped on the phone with the input_right_email toast,
        // before any request is made.
        type(login, R.id.signIn_email_et, "someone.example.com");
        type(login, R.id.signIn_password_et, "secret1");
        AppRun.click(login.findViewById(R.id.signIn_btn));
        assertEquals(login.getString(R.string.input_right_email), AppRun.toast());

        type(login, R.id.signIn_email_et, email);
        // the server answers 1026 for a device it doesn't know and mails a code
        String code = mailedCode(email, login.findViewById(R.id.signIn_btn));
        // The code field group only becomes visible once the server's answer arrives, so the code
        // is typed after this wait and not into a hidden field.
        AppRun.await(() -> login.findViewById(R.id.signIn_code_group).getVisibility() == View.VISIBLE);
        type(login, R.id.signIn_code_et, code);
        // The second click sends the password together with the mailed code.
        AppRun.click(login.findViewById(R.id.signIn_btn));
        AppRun.await(login::isFinishing);
        // The id saved in SPUtils must be the server's id for the account made above.
        assertEquals(user.getId(), SPUtils.getInstance().getLong("userId"));
        showsUser(main, login, email);
    }

    @Test
    public void resetPasswordThenSignInWithTheNewOne() throws Exception {
        MainActivity main = AppRun.launch();
        String email = email();
        // Registered with the device id this app reports, so the sign-in at the end gets no code
        // request, unlike the test above.
        register(email, IHApplication.getInstance().getUUID());
        Activity login = openLogin(main);
        // Opens the forgot-password page of the login screen.
        AppRun.click(login.findViewById(R.id.goto_lose_password));
        type(login, R.id.lose_email_et, email);
        type(login, R.id.lose_code_et, mailedCode(email, login.findViewById(R.id.send_code_btn)));
        type(login, R.id.lose_password_et, "newpass1");
        type(login, R.id.lose_repeat_password_et, "newpass2");
        AppRun.click(login.findViewById(R.id.lose_btn));
        assertEquals(login.getString(R.string.two_different_password), AppRun.toast());

        type(login, R.id.lose_repeat_password_et, "newpass1");
        AppRun.click(login.findViewById(R.id.lose_btn));
        ViewPager2 pages = login.findViewById(R.id.login_viewpager);
        // After a successful reset the pager goes back to page 0, the sign-in page; signIn types
        // into that page's fields, so it waits for it.
        AppRun.await(() -> pages.getCurrentItem() == 0);
        signIn(login, email, "newpass1");
        AppRun.await(login::isFinishing);
        showsUser(main, login, email);
    }

    @Test
    public void resetCodeForAnUnknownEmailCanBeAskedAgain() {
        Activity login = openLogin(AppRun.launch());
        AppRun.click(login.findViewById(R.id.goto_lose_password));
        type(login, R.id.lose_email_et, email());
        View send = login.findViewById(R.id.send_code_btn);
        AppRun.click(send);
        // The server's refusal arrives asynchronously as a toast, so the test polls for it rather
        // than asserting at once.
        AppRun.await(() -> "account does not exist".equals(AppRun.toast()));
        // The send button must be enabled again after the refusal, so the user can correct the
        // address and ask again.
        assertTrue(send.isEnabled());
    }

    @Test
    public void avatarIsPickedCroppedThroughTheProviderAndUploaded() throws Exception {
        Activity info = userInfo(signedIn());
        // The album permission is granted first, so the click below is expected to start the
        // picker straight away.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppRun.click(info.findViewById(R.id.user_avatar_layout));
        Intent pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        // a cancelled pick starts no crop
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Drains every activity started for a result after the cancel and checks that none of them
        // is the crop action.
        for (ShadowActivity.IntentForResult started; (started = Shadows.shadowOf(info).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals("com.android.camera.action.CROP", started.intent.getAction());
        }
        AppRun.click(info.findViewById(R.id.user_avatar_layout));
        pick = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        // The picker asks for any image type.
        assertEquals("image/*", pick.getType());
        // Answers the picker with a file URI in the cache directory, as an album app would.
        Shadows.shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(info.getCacheDir(), "photo.jpg"))));

        // A successful pick is expected to start the crop next, and the crop's output URI must
        // belong to the app's AlbumFileProvider.
        Intent crop = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(AlbumFileProvider.getProviderName(), out.getAuthority());
        // the crop app writes the square picture through the provider
        try (OutputStream stream = info.getContentResolver().openOutputStream(out)) {
            stream.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Shadows.shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is asynchronous; the stored user's head_photo_url stays empty until the
        // server answers.
        AppRun.await(() -> !storedUser().getHead_photo_url().isEmpty());
        // The stored URL must start with the base URL from the illumihome.baseUrl system property
        // followed by "files/".
        assertTrue(storedUser().getHead_photo_url().startsWith(System.getProperty("illumihome.baseUrl") + "files/"));
    }

    @Test
    public void nicknameEditShowsOnTheProfile() throws Exception {
        Activity info = userInfo(signedIn());
        AppRun.click(info.findViewById(R.id.user_nick_layout));
        Activity nick = AppRun.next(info);
        // A single space must count as no nickname and give the nick_hint toast.
        type(nick, R.id.input_et, " ");
        AppRun.click(nick.findViewById(R.id.nick_save_btn));
        assertEquals(nick.getString(R.string.nick_hint), AppRun.toast());

        type(nick, R.id.input_et, "Night owl");
        AppRun.click(nick.findViewById(R.id.nick_save_btn));
        AppRun.await(nick::isFinishing);
        // Brings the profile screen back after the nickname screen closes; the new nickname is
        // then checked on the screen and in the stored row.
        AppRun.returnTo(info, nick);
        assertEquals("Night owl", ((TextView) info.findViewById(R.id.user_nick)).getText().toString());
        assertEquals("Night owl", storedUser().getNickname());
    }

    @Test
    public void passwordChangeSendsBothMd5s() throws Exception {
        Activity info = userInfo(signedIn());
        AppRun.click(info.findViewById(R.id.user_password_layout));
        Activity modify = AppRun.next(info);
        type(modify, R.id.old_password_et, "secret1");
        type(modify, R.id.new_password_et, "newpass1");
        type(modify, R.id.new_password_again_et, "newpass2");
        AppRun.click(modify.findViewById(R.id.password_submit_btn));
        assertEquals(modify.getString(R.string.two_different_password), AppRun.toast());

        type(modify, R.id.new_password_again_et, "newpass1");
        AppRun.click(modify.findViewById(R.id.password_submit_btn));
        AppRun.await(modify::isFinishing);
        assertEquals(modify.getString(R.string.modified), AppRun.toast());
        // Signs in directly through HttpClient's service with the MD5 of the new password; a 200
        // code shows the server accepted the change. blockingFirst waits for the first answer.
        assertEquals(200, HttpClient.getHttpService().userLogin(account(storedUser().getAccount()),
                EncryptUtils.encryptMD5("newpass1"), "android", IHApplication.getInstance().getUUID(), "", "", "US")
                .blockingFirst().getCode());
    }

    @Test
    public void logoutAfterConfirmingShowsTheSignedOutCard() throws Exception {
        MainActivity main = signedIn();
        Activity info = userInfo(main);
        AppRun.click(info.findViewById(R.id.user_login_out));
        // The logout confirmation is a DialogFragment tagged "loginOut" in the profile screen's
        // fragment manager.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) info)
                .getSupportFragmentManager().findFragmentByTag("loginOut");
        AppRun.click(dialog.requireView().findViewById(R.id.alert_dialog_sure_btn));
        AppRun.await(info::isFinishing);
        assertFalse(IHApplication.getInstance().hasLogin());
        AppRun.returnTo(main, info);
        // Once the profile screen is gone, the Mine tab must show its signed-out card.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_un_login).getVisibility());
    }

    // --- the way through the screens

    static Activity openLogin(MainActivity main) {
        // Switches to the Mine tab and taps the user row, which opens the login screen while no
        // one is signed in; AppRun.next returns the activity that was started.
        AppRun.tab(main, R.id.navigation_mine);
        AppRun.click(main.findViewById(R.id.mine_user_info));
        return AppRun.next(main);
    }

    /**
     * Fills both sign-in fields and taps the button; callers do their own waiting, because the
     * outcome differs between tests.
     */
    static void signIn(Activity login, String email, String password) {
        type(login, R.id.signIn_email_et, email);
        type(login, R.id.signIn_password_et, password);
        AppRun.click(login.findViewById(R.id.signIn_btn));
    }

    /** A new account (password secret1) signed in from the Mine tab; the tab shows it. */
    static MainActivity signedIn() throws Exception {
        MainActivity main = AppRun.launch();
        String email = email();
        // Uses the app's own device id, so signing in needs no mailed code.
        register(email, IHApplication.getInstance().getUUID());
        Activity login = openLogin(main);
        signIn(login, email, "secret1");
        AppRun.await(login::isFinishing);
        showsUser(main, login, email);
        return main;
    }

    static Activity userInfo(MainActivity main) {
        // The same user row that opens login when signed out opens the profile screen here, so
        // main must already be signed in.
        AppRun.click(main.findViewById(R.id.mine_user_info));
        return AppRun.next(main);
    }

    /** After the login screen's RESULT_OK the Mine tab shows the stored user. */
    static void showsUser(MainActivity main, Activity login, String email) {
        // The stored row is checked before returnTo, while the login screen has only just
        // finished.
        assertEquals(email, storedUser().getAccount());
        AppRun.returnTo(main, login);
        TextView account = main.findViewById(R.id.mine_account);
        // The tab refreshes after the login result comes back, so the account text is polled;
        // contentEquals compares the displayed CharSequence directly.
        AppRun.await(() -> email.contentEquals(account.getText()));
        assertEquals(storedUser().getNickname(), ((TextView) main.findViewById(R.id.mine_nick)).getText().toString());
    }

    static UserInfoBean storedUser() {
        // Looks up the UserInfoBean whose Id equals the userId in SPUtils; unique() expects at
        // most one row for that id.
        return IHApplication.getInstance().getDaoSession().getUserInfoBeanDao().queryBuilder()
                .where(UserInfoBeanDao.Properties.Id.eq(SPUtils.getInstance().getLong("userId"))).unique();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks what makes the server mail a code, and returns that code. */
    static String mailedCode(String email, View button) throws Exception {
        VendorServer server = VendorServer.shared();
        // Keeps the code held before the click, so the wait below notices a new code even if this
        // account already had one; Objects.equals copes with a null when there was none.
        String before = server.lastCaptcha(account(email));
        AppRun.click(button);
        AppRun.await(() -> !Objects.equals(before, server.lastCaptcha(account(email))));
        return server.lastCaptcha(account(email));
    }

    /** An account made on the server from the given device, password secret1. */
    static UserInfoBean register(String email, String deviceId) {
        // Sends the password as the MD5 of secret1 and the account encrypted, the same way the app
        // sends them at sign-in.
        return AppRun.register(account(email), EncryptUtils.encryptMD5("secret1"), deviceId);
    }

    /**
     * Increases with each email() call and is never reset, so two calls in the same JVM differ
     * even if System.nanoTime returns the same value twice.
     */
    private static int count;

    static String email() {
        return "user" + System.nanoTime() + "-" + ++count + "@example.com";
    }

    static String account(String email) {
        // The server keys accounts by this ciphertext, which is why lastCaptcha and register both
        // take account(email) rather than the plain address.
        return EncryptUtils.encryptAES(email, "YOUR_AES_KEY");
    }
}
