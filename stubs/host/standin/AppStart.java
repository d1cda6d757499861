package standin;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravomex.illumihome.R;
import com.bravomex.illumihome.http.PushMessageService;
import com.bravomex.illumihome.main.MainActivity;
import com.bravomex.illumihome.main.PushActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.light.StandInLight;
import standin.server.VendorServer;

/**
 * The app's start command (not a test: the README runs it with -Dtest=AppStart). Android here is
 * Robolectric: it starts the vendor's server stand-in, puts one stand-in light in reach, launches
 * the launcher activity from the manifest (IHApplication and all) at phone size, and writes what
 * each tab shows to target/start/: its texts (tab-*.txt) and a picture (tab-*.png) where
 * Robolectric's native graphics work. Last, it hands a push to the app's own PushMessageService as
 * the push service would, and prints the notification and what its tap opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final int[] TABS = {R.id.navigation_device, R.id.navigation_mall, R.id.navigation_mine};
    private static final String[] NAMES = {"device", "mall", "mine"};

    @Test
    public void start() throws Exception {
        VendorServer.shared();
        System.out.println("[start] vendor server stand-in at " + System.getProperty("illumihome.baseUrl"));
        StandInLight.install("DMRRBA-003", "C0:00:00:00:00:01", 0xFE, 0x01);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        File out = new File("target/start");
        out.mkdirs();
        BottomNavigationView nav = activity.findViewById(R.id.navigation_view);
        for (int i = 0; i < TABS.length; i++) {
            nav.setSelectedItemId(TABS[i]);
            settle();
            View root = activity.getWindow().getDecorView();
            int w = root.getResources().getDisplayMetrics().widthPixels;
            int h = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            StringBuilder text = new StringBuilder();
            texts(root, text);
            Files.write(new File(out, "tab-" + NAMES[i] + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
            System.out.println("[start] " + NAMES[i] + " tab shows:\n" + text);
            picture(root, w, h, new File(out, "tab-" + NAMES[i] + ".png"));
        }
        System.out.println("[start] written to " + out.getAbsolutePath());
        push();
    }

    /** A push as the push service hands it to the app's own service; then the tap on its notification. */
    private static void push() {
        PushMessageService service = Robolectric.setupService(PushMessageService.class);
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Summer sale").putExtra("gcm.n.body", "Lights at half price")
                .putExtra("type", "activity").putExtra("link", System.getProperty("illumihome.baseUrl") + "shop/sale"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
        System.out.println("[start] push notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        PushActivity opened = Robolectric.buildActivity(PushActivity.class, tap).setup().get();
        Intent next = Shadows.shadowOf(opened).getNextStartedActivity();
        System.out.println("[start] its tap opens: " + next.getAction() + " "
                + ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    /** Server answers arrive on Rx io threads: let them land, then run the main looper again. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void picture(View root, int w, int h, File file) throws IOException {
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        } catch (RuntimeException | LinkageError e) {
            System.out.println("[start] no picture here (native graphics): " + e);
        }
    }
}
