package com.bravomex.illumihome;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.http.HttpClient;
import com.bravomex.illumihome.http.HttpService;
import com.bravomex.illumihome.main.MainActivity;
import com.bravomex.illumihome.mine.login.UserInfoBean;
import com.bravomex.illumihome.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.VendorServer;

/** Test helper: the app as a user reaches it, from the launcher, against the stand-in server. */
public final class AppRun {
    /** The screens this test built, destroyed by finish() as the system would at the end. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AppRun() {
    }

    /** Builds and resumes a screen for this intent, as the system would, and keeps it for finish(). */
    public static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        idle();
        return controller;
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return controller(cls, intent).get();
    }

    /**
     * Call in @After: destroys this test's screens (their fragments dispose their requests and
     * timers, which would otherwise post into the next test), drops the BLE connections and Glide,
     * both process-wide.
     */
    public static void finish() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isDestroyed()) {
                OPENED.get(i).destroy();
            }
        }
        OPENED.clear();
        BleManager.getInstance().destroy();
        Glide.tearDown();
    }

    /** Starts (once) the server stand-in, then the launcher activity from the manifest's launcher intent. */
    public static MainActivity launch() {
        server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(MainActivity.class, launch);
    }

    /** The server stand-in, started once per JVM. */
    private static VendorServer server() {
        try {
            return VendorServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account on the server stand-in, made from the given device with the code it mails. */
    public static UserInfoBean register(String account, String password, String deviceId) {
        VendorServer server = server();
        HttpService service = HttpClient.getHttpService();
        assertEquals(200, service.getCode(account, "1").blockingFirst().getCode());
        return service.userRegister(account, password, "android", deviceId, server.lastCaptcha(account), "", "US")
                .blockingFirst().getData();
    }

    /** Stores the user's token and id as the sign-in screen stores them. */
    public static void signIn(UserInfoBean user) {
        SPUtils.getInstance().put("token", user.getToken());
        SPUtils.getInstance().put("userId", user.getId());
    }

    /** Taps a bottom-navigation item (R.id.navigation_device / _mall / _mine). */
    public static void tab(MainActivity activity, int itemId) {
        BottomNavigationView nav = activity.findViewById(R.id.navigation_view);
        nav.setSelectedItemId(itemId);
        idle();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work (server calls on Rx io threads) finish and its results reach the main thread. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the given one started last, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the phone: the screen is recreated as the system would, and its new instance returned. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not opened here");
    }

    /** Hands a finished screen's result to the one that started it for a result, as the system would. */
    public static void returnTo(Activity caller, Activity finished) {
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
        idle();
    }

    /** A row of a list, laid out at phone size. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view and runs what the click posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The latest toast's text (Toaster shows a TextView), or null. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : String.valueOf(((android.widget.TextView) t.getView()).getText());
    }

}
