/*
 * Drives the device control screen end to end under Robolectric. Each test stores a light with a
 * model name and a feature-flag array, opens its row from MainActivity's device list, and checks
 * both the screen and the packets that StandInLight records as written. The call order matters:
 * connect installs the light first, then open stores the device and taps its row, then connect
 * waits for the three setup writes and clears them. That way each test's assertions see only the
 * writes its own actions cause. page, tap, pageShown and pageClasses move through the ViewPager2
 * pages and touch custom views. The light field is shared between connect and the test body and is
 * reassigned by each connect call.
 */
package com.bravomex.illumihome.device.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.bravomex.illumihome.AppRun;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.device.control.control.ControlActivity;
import com.bravomex.illumihome.device.control.diy.DIYEditActivity;
import com.bravomex.illumihome.device.control.diy.DIYFragment;
import com.bravomex.illumihome.device.control.fragment.ColorSectionFragment;
import com.bravomex.illumihome.device.control.fragment.MusicSectionFragment;
import com.bravomex.illumihome.device.control.fragment.SceneFragment;
import com.bravomex.illumihome.device.control.fragment.SkyColorFragment;
import com.bravomex.illumihome.device.control.fragment.SkySettingFragment;
import com.bravomex.illumihome.device.control.fragment.SkySoundFragment;
import com.bravomex.illumihome.device.control.fragment.SkyVoiceFragment;
import com.bravomex.illumihome.device.control.fragment.VoiceSectionFragment;
import com.bravomex.illumihome.device.control.fragment.WhiteSectionFragment;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.main.MainActivity;
import com.bravomex.illumihome.utils.FileUtils;
import com.github.penfeizhou.animation.apng.APNGDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.light.StandInLight;
import standin.media.StandInMedia;

/** The control screen, opened from a row of the device list, driving the light stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInMedia.CaptureRange.class, qualifiers = "w411dp-h891dp")
public class ControlActivityTest {

    /**
     * The same address is used when the light is installed and when the device row is stored, so
     * tapping the row reaches that light.
     */
    private static final String MAC = "C0:00:00:00:00:01";
    /** Feature flags as the add-device job saves them: [1] white .. [6] DIY, [8] sections, [11] 18 of them. */
    private static final int[] ALL = {0, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Assigned by connect before anything opens. Tests read its written() list, which connect has
     * already emptied of the setup writes.
     */
    private StandInLight light;

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        AppRun.finish();
    }

    @Test
    public void powerOffAndOnReachTheLight() throws Exception {
        ControlActivity control = connect("BR-02", ALL);
        assertEquals(control.getString(R.string.connected),
                ((TextView) control.findViewById(R.id.control_connect_state)).getText().toString());
        // The mask shows after the first tap turns the light off and hides after the second turns
        // it back on; the waits below key on it.
        View mask = control.findViewById(R.id.mask_view);

        AppRun.click(control.findViewById(R.id.control_switch));
        AppRun.await(() -> mask.getVisibility() == View.VISIBLE);
        Thread.sleep(850); // the switch takes one tap in 800 ms
        AppRun.click(control.findViewById(R.id.control_switch));
        AppRun.await(() -> mask.getVisibility() == View.GONE);
        // Exactly two writes, off then on, differing only in their last byte. Any extra write,
        // such as a second tap accepted too early, makes this fail.
        assertEquals(Arrays.asList("5A010200", "5A010201"), light.written());
    }

    @Test
    public void colourPickOnTheColourPageSendsItAndIsKept() {
        ControlActivity control = connect("BR-02", ALL);
        page(control, 1);
        // the first visit of the colour page shows the guide (an animated PNG) until it is closed
        Activity guide = AppRun.next(control);
        // The guide is a separate activity, so it must be closed and the control screen brought
        // back before the ring can be tapped.
        assertTrue(((ImageView) guide.findViewById(R.id.color_guide_apng)).getDrawable() instanceof APNGDrawable);
        AppRun.click(guide.findViewById(R.id.color_guide_close_btn));
        AppRun.returnTo(control, guide);

        // the second swatch of the ring, straight below its centre
        View ring = control.findViewById(R.id.color_palette);
        float centre = ring.getWidth() / 2f;
        // y = 2 * centre - 75dp is the ring's full width less 75dp. For example, a ring 900 px
        // wide at density 3 gives centre 450 and y = 900 - 225 = 675.
        tap(ring, centre, 2 * centre - 75 * control.getResources().getDisplayMetrics().density);
        // The packet ends in FF00FF, the same red, green and blue as the 0xFFFF00FF colour
        // asserted after the restore.
        AppRun.await(() -> light.written().contains("5A0701FF00FF"));

        // saved when the screen leaves, restored on the next visit
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(control);
        AppRun.await(() -> IHApplication.getInstance().getDaoSession().getControlInfoBeanDao().count() == 1);
        // A second ControlActivity started with the same intent reads the stored row and must come
        // back with the picked colour.
        ControlActivity again = AppRun.open(ControlActivity.class, control.getIntent());
        AppRun.await(() -> again.getColor() == 0xFFFF00FF);
    }

    @Test
    public void modeChangeSendsTheModeOfThePageShown() {
        // Seeds one song so that the music page has a title to show. The test waits for that title
        // before moving on.
        StandInMedia.install().addSong("Morning", "Band", "/sdcard/Music/morning.mp3", 180_000);
        // no voice page: the scene page comes fourth but runs the scene mode (05)
        ControlActivity control = connect("BR-02", new int[]{0, 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        // Position 2 is the music page with these flags, and its mode write is the first one
        // expected below.
        page(control, 2);
        AppRun.await(() -> "Morning".contentEquals(((TextView) control.findViewById(R.id.music_name)).getText()));
        page(control, 3);
        assertTrue(pageShown(control) instanceof SceneFragment);
        // the mode writes go out on the ble_task thread, in real time
        AppRun.await(() -> light.written().size() >= 2);
        // The music page gives 03 and the scene page at position 3 gives 05, so the mode follows
        // the page shown, not its position in the bar.
        assertEquals(Arrays.asList("5A020103", "5A020105"), light.written());
    }

    @Test
    public void aTurnedScreenPausesTheMusicOfThePageItLeaves() {
        StandInMedia.install().addSong("Morning", "Band", "/sdcard/Music/morning.mp3", 180_000);
        // Uses the activity that AppRun.turn returns, and waits for it to report a connection
        // again before paging.
        ControlActivity control = AppRun.turn(connect("BR-02", ALL));
        AppRun.await(control::isConnected);
        page(control, 2);
        AppRun.await(() -> "Morning".contentEquals(((TextView) control.findViewById(R.id.music_name)).getText()));
        ImageView play = control.findViewById(R.id.music_play);
        // The play tap switches the icon to ic_play. Leaving for page 3 must switch it back to
        // ic_pause, which happens only if the turned screen's music page still reacts to being
        // left.
        AppRun.click(play);
        assertEquals(R.mipmap.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        page(control, 3);
        assertEquals(R.mipmap.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void diySavedAppearsInTheListAndItsTapSendsIt() {
        ControlActivity control = connect("BR-02", ALL);
        // Position 5 is the DIY page. With no saved DIY, its list shows only the add-device empty
        // view, which is awaited and then tapped.
        page(control, 5);
        RecyclerView list = control.findViewById(R.id.diy_list);
        AppRun.await(() -> list.findViewById(R.id.emptyView_add_device) != null);
        AppRun.click(list.findViewById(R.id.emptyView_add_device));

        DIYEditActivity edit = AppRun.next(control);
        AppRun.await(() -> "Static".contentEquals(((TextView) edit.findViewById(R.id.diy_style_select)).getText()));
        AppRun.await(() -> FileUtils.getJsonFile("diyBR-021.0.3").exists()); // the server's styles, cached
        ((EditText) edit.findViewById(R.id.diy_name_et)).setText("Evening");
        // The first colour slot of the edit screen opens a dialog tagged picker. Its views exist
        // only after the dialog has been shown, hence the two waits.
        AppRun.click(((RecyclerView) edit.findViewById(R.id.diy_color_list)).findViewById(R.id.color_view));
        AppRun.await(() -> edit.getSupportFragmentManager().findFragmentByTag("picker") != null);
        View picker = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("picker")).requireView();
        AppRun.await(() -> picker.findViewById(R.id.color_view) != null);
        AppRun.click(picker.findViewById(R.id.color_view));
        AppRun.click(picker.findViewById(R.id.picker_color_done_btn)); // the plate's colour: white
        // Saving finishes the edit screen, and returnTo brings the control screen back so its list
        // can show the new entry.
        AppRun.click(edit.findViewById(R.id.diy_save_btn));
        AppRun.await(edit::isFinishing);
        AppRun.returnTo(control, edit);

        // Two items once the save is in; position 0 holds the new entry named Evening.
        AppRun.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Evening", ((TextView) list.findViewById(R.id.diy_name)).getText().toString());
        // Tapping position 0 sends the saved DIY. In the expected packet, 3C is 60 and 7F is 127
        // in hex, matching the speed and brightness named below.
        AppRun.click(list.findViewHolderForAdapterPosition(0).itemView);
        // speed 60, style 01, brightness 127, white as hue 0 / saturation 1
        AppRun.await(() -> light.written().contains("5A05013C017F0001"));
    }

    @Test
    public void sectionLightGetsItsSectionPagesAndSegmentCount() {
        // Flag [8] set marks a section light and flag [11] set gives it 18 segments, so the
        // section variants of the pages are used.
        ControlActivity control = connect("BR-05", new int[]{0, 1, 1, 1, 1, 1, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0});
        assertEquals(Arrays.asList(WhiteSectionFragment.class, ColorSectionFragment.class, MusicSectionFragment.class,
                VoiceSectionFragment.class, SceneFragment.class, DIYFragment.class), pageClasses(control));
        page(control, 1);
        // the first preset over the light's 18 segments: 00 (no gradient) + 18 colours, 14 bytes a packet
        View presets = control.findViewById(R.id.color_basic);
        // A twelfth of the width at half the height lands near the left end of the preset strip,
        // where the first preset sits.
        tap(presets, presets.getWidth() / 12f, presets.getHeight() / 2f);
        // Five writes in all: one before the colour data, then the four packets checked below.
        AppRun.await(() -> light.written().size() == 5);
        StringBuilder data = new StringBuilder();
        for (String packet : light.written().subList(1, 5)) {
            assertTrue(packet, packet.startsWith("5A070804"));
            // The first 12 hex digits of each packet are header and are skipped; the rest is
            // joined into one string.
            data.append(packet.substring(12));
        }
        // The gradient flag 00 plus 18 colours at six hex digits each gives 2 + 108 = 110 digits.
        assertEquals(2 + 18 * 6, data.length());
        // After the 00 come FF0000 and FF7F00, the preset's first two segment colours.
        assertTrue(data.toString().startsWith("00FF0000FF7F00"));

        page(control, 2); // the get-colour button (the music colours) comes with the music page
        assertEquals(View.VISIBLE, control.findViewById(R.id.control_getcolor).getVisibility());
    }

    @Test
    public void skyLightGetsItsSkyPages() {
        // Model L7260 gets the sky pages even with ALL's flags, and this set has no DIY page.
        ControlActivity control = connect("L7260", ALL);
        assertEquals(Arrays.asList(SkyColorFragment.class, SkySettingFragment.class, SkySoundFragment.class,
                SkyVoiceFragment.class, SceneFragment.class), pageClasses(control));
        // Position 3 is SkyVoiceFragment, and its mode write is the first one after connect
        // cleared the list.
        page(control, 3);
        assertEquals("5A020104", light.written().get(0));

        // the sound pad: a centre tap mutes, its top turns the volume up
        page(control, 2);
        AppRun.await(() -> light.written().contains("5A0B0107000600")); // the page unmutes as it opens
        // Clears the unmute write so that the pad's writes below make up the whole list.
        light.written().clear();
        View pad = control.findViewById(R.id.sound_view);
        // A tap at the pad's centre checks mute_view.
        tap(pad, pad.getWidth() / 2f, pad.getHeight() / 2f);
        assertTrue(((CheckedTextView) control.findViewById(R.id.mute_view)).isChecked());
        // A tap 4 px below the pad's top edge; together with the mute, it must bring the list to
        // exactly two writes, in this order.
        tap(pad, pad.getWidth() / 2f, 4);
        AppRun.await(() -> light.written().size() == 2);
        assertEquals(Arrays.asList("5A0B0107000601", "5A0B0107000501"), light.written());
    }

    @Test
    public void connectFailedDialogWhenTheLightIsGone() {
        // Marks the light as absent for this model and address. open is used directly, because
        // connect would wait for setup writes that never come.
        StandInLight.gone("BR-02", MAC);
        ControlActivity control = open("BR-02", ALL);
        // the connects start from the "ble_task" thread: let virtual time run on until every retry has timed out
        AppRun.await(() -> {
            // Each pass moves the main looper 5 seconds of virtual time ahead, and the loop ends
            // once the connectRemark tag is found.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return control.getSupportFragmentManager().findFragmentByTag("connectRemark") != null;
        });
        View dialog = ((DialogFragment) control.getSupportFragmentManager().findFragmentByTag("connectRemark")).requireView();
        // The dialog's button ends the control screen, which the next line checks.
        AppRun.click(dialog.findViewById(R.id.connect_failed_btn));
        assertTrue(control.isFinishing());
    }

    /** Saves the light as the add-device job does, then taps its row in the device list. */
    private static ControlActivity open(String model, int[] information) {
        // Grants the scan, connect, location, audio-recording and audio-reading permissions up
        // front, so no permission request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        // the device list asks the default adapter, which is this test's own
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The model is passed as both of the first two constructor arguments; the information
        // array carries the feature flags that choose the pages.
        DeviceInfoBean device = new DeviceInfoBean(model, model, MAC);
        device.setInformation(information);
        // insertOrReplace stores the row the device list will show. The tap below goes to position
        // 0, which is this device when it is the only one stored.
        IHApplication.getInstance().getDaoSession().getDeviceInfoBeanDao().insertOrReplace(device);
        MainActivity main = AppRun.launch();
        RecyclerView list = main.findViewById(R.id.device_list);
        AppRun.await(() -> list.findViewById(R.id.device_name) != null);
        AppRun.click(list.findViewHolderForAdapterPosition(0).itemView);
        // The activity started by the row tap, which callers treat as a ControlActivity.
        return AppRun.next(main);
    }

    /** Opens the light's control screen, waits for the setup writes (power, mode, clock) and forgets them. */
    private ControlActivity connect(String model, int[] information) {
        // The light is installed before open, so it is already there when the control screen
        // starts connecting.
        light = StandInLight.install(model, MAC, 0xFE, 0x01);
        ControlActivity control = open(model, information);
        // Needs both a connection and exactly three setup writes. Clearing them afterwards leaves
        // written() holding only what the test itself causes.
        AppRun.await(() -> control.isConnected() && light.written().size() == 3);
        light.written().clear();
        return control;
    }

    /** Taps the navigation bar's item (the bar scrolls it to the centre) and lets the page settle. */
    private static void page(ControlActivity control, int position) {
        ((RecyclerView) control.findViewById(R.id.control_navigation_bar)).smoothScrollToPosition(position);
        // Two seconds of virtual time let the smooth scroll finish and the pager settle on its new
        // page before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Fragment pageShown(ControlActivity control) {
        ViewPager2 pager = control.findViewById(R.id.control_viewpager);
        // FragmentStateAdapter tags each page f plus its item id, which is taken here to equal the
        // position.
        return control.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
    }

    private static List<Class<?>> pageClasses(ControlActivity control) {
        List<Class<?>> classes = new ArrayList<>();
        // Walks f0, f1 and so on, stopping at the first missing tag, so only an unbroken run of
        // created pages from 0 is listed.
        for (int i = 0; control.getSupportFragmentManager().findFragmentByTag("f" + i) != null; i++) {
            classes.add(control.getSupportFragmentManager().findFragmentByTag("f" + i).getClass());
        }
        return classes;
    }

    /** Taps the view as shown: drawn first, as on a screen, then touched at (x, y). */
    private static void tap(View view, float x, float y) {
        // Drawing once into a throwaway bitmap runs the view's onDraw first, as a view on screen
        // would have been drawn before any touch.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Down and up share a start time, and the up comes 50 ms later: a short press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs pending main-thread work so the tap's effects land before the caller checks them.
        AppRun.idle();
    }
}
