/*
 * Runs the Device tab's user flows end to end. AppRun launches MainActivity, taps views and
 * follows each started activity, while StandInLight records the bytes each light receives and the
 * assertions read the app's own DaoSession from IHApplication. Lights are either found by scanning
 * or inserted beforehand with store and storeGroup. Each flow waits with AppRun.await because
 * server calls and BLE operations finish later. Child screens are opened by a tap and taken from
 * the next started intent, and their results are handed back with returnTo as the system would.
 * AppRun.finish in tearDown destroys the screens and BLE connections so nothing carries into the
 * next test.
 */
package com.bravomex.illumihome.device;

import static com.bravomex.illumihome.AppRun.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravomex.illumihome.AppRun;
import com.bravomex.illumihome.R;
import com.bravomex.illumihome.base.IHApplication;
import com.bravomex.illumihome.db.DaoSession;
import com.bravomex.illumihome.db.DeviceInfoBeanDao;
import com.bravomex.illumihome.device.control.control.ControlActivity;
import com.bravomex.illumihome.device.control.model.DeviceTimingBean;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.device.home.GroupInfoBean;
import com.bravomex.illumihome.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.light.StandInLight;

/**
 * The Device tab's jobs from the app's start, through the BLE layer against the stand-in light
 * and the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    /**
     * Every stored or installed light uses this model, and the device rows show it as their name.
     */
    private static final String MODEL = "DMRRBA-003";

    @Before
    public void setUp() {
        // Grants the Bluetooth and location permissions and switches location on before any screen
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        AppRun.finish();
    }

    @Test
    public void addALight() {
        StandInLight.install(MODEL, "C0:00:00:00:00:03", 0x8E, 0x00);
        // from a turned phone: the device page's restored tabs take the add tap
        MainActivity main = AppRun.turn(AppRun.launch());
        // With no stored lights, the list's only row is the empty row with its add button.
        RecyclerView devices = list(page(main, 0));
        assertEquals("Add device", text(row(devices, 0), R.id.emptyView_add_device));
        Activity category = open(main, R.id.add_device);
        RecyclerView models = category.findViewById(R.id.category_list);
        // The model list fills asynchronously, so wait for it before tapping the third model.
        AppRun.await(() -> models.getAdapter().getItemCount() > 0);
        AppRun.click(row(models, 2));

        Activity search = AppRun.next(category);
        assertEquals(View.VISIBLE, search.findViewById(R.id.waveView).getVisibility());
        RecyclerView found = search.findViewById(R.id.ble_device_list);
        AppRun.await(() -> {
            // Each poll also advances looper time by 100 ms so the scan's scheduled work runs;
            // waiting ends when exactly one light is listed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return found.getAdapter().getItemCount() == 1;
        });
        AppRun.click(row(found, 0));
        // Tapping the found light connects to it and stores it; the row appears in the table once
        // that finishes.
        AppRun.await(() -> dao().count() == 1);
        // F1 0x8E: white, colour, music and timers
        assertArrayEquals(new int[]{0, 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0}, dao().loadAll().get(0).getInformation());

        // Back closes the search; its result is then handed to the category screen and the
        // category's result to main, so the device list reloads.
        AppRun.click(search.findViewById(R.id.title_back));
        AppRun.returnTo(category, search);
        AppRun.returnTo(main, category);
        // The first row becomes the stored light, shown under its model name.
        AppRun.await(() -> MODEL.equals(text(row(devices, 0), R.id.device_name)));
    }

    @Test
    public void switchAndDimALightThenOpenItsControls() {
        StandInLight light = StandInLight.install(MODEL, "C0:00:00:00:00:04", 0x8E, 0x00);
        // Group 0 keeps the light out of every group, as the group counts with gt(0) elsewhere
        // rely on.
        store(1, "C0:00:00:00:00:04", 0);
        MainActivity main = AppRun.launch();
        RecyclerView devices = list(page(main, 0));
        AppRun.await(() -> MODEL.equals(text(row(devices, 0), R.id.device_name)));

        // First switch tap: one write reaches the light.
        AppRun.click(row(devices, 0).findViewById(R.id.device_switch));
        AppRun.await(() -> light.written().size() == 1);
        View seek = row(devices, 0).findViewById(R.id.device_seek);
        // A press and release at the right end of the seek bar sends the second write.
        touch(seek, MotionEvent.ACTION_DOWN);
        touch(seek, MotionEvent.ACTION_UP);
        // Switching again sends the third write; the expected bytes of the two switch taps differ
        // only in their last byte.
        AppRun.click(row(devices, 0).findViewById(R.id.device_switch));
        AppRun.await(() -> light.written().size() == 3);
        assertEquals(Arrays.asList("5A010201", "5A0301FF0F", "5A010200"), light.written());

        AppRun.click(row(devices, 0));
        // Only the started intent is checked; the control screen itself is never created.
        assertEquals(ControlActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupTwoLightsSwitchThemAndDeleteTheGroup() {
        StandInLight first = StandInLight.install(MODEL, "C0:00:00:00:00:05", 0x8E, 0x00);
        StandInLight second = StandInLight.install(MODEL, "C0:00:00:00:00:06", 0x8E, 0x00);
        store(1, "C0:00:00:00:00:05", 0);
        store(2, "C0:00:00:00:00:06", 0);
        // Three stored lights but only two installed; no light answers at the third address.
        store(3, "C0:00:00:00:00:07", 0);
        MainActivity main = AppRun.launch();
        Fragment groups = page(main, 1);
        RecyclerView groupList = list(groups);
        // With no groups yet, the group list shows only its add row.
        assertEquals("Add group", text(row(groupList, 0), R.id.emptyView_add_device));
        AppRun.click(row(groupList, 0).findViewById(R.id.emptyView_add_device));

        Activity create = AppRun.next(main);
        // Building without a name is refused with a toast.
        AppRun.click(create.findViewById(R.id.group_build_btn));
        assertEquals("Enter a group name", AppRun.toast());
        ((TextView) create.findViewById(R.id.device_group_name_et)).setText("Desk");
        Activity picker = open(create, R.id.group_add_device);
        RecyclerView choices = picker.findViewById(R.id.group_device_list);
        // The picker's adapter is set once the stored lights are loaded.
        AppRun.await(() -> choices.getAdapter() != null);
        // three checked, the last unchecked again: the first two stay chosen
        for (int position : new int[]{0, 1, 2, 2}) {
            AppRun.click(row(choices, position));
        }
        // Confirming finishes the picker, and returnTo hands its result to the create screen.
        AppRun.click(picker.findViewById(R.id.group_select_sure_btn));
        AppRun.returnTo(create, picker);
        AppRun.click(create.findViewById(R.id.group_build_btn));
        // With a name and two lights chosen, building finishes the create screen.
        AppRun.await(create::isFinishing);
        AppRun.returnTo(main, create);
        AppRun.await(() -> "Desk".equals(text(row(groupList, 0), R.id.device_name)));
        // Exactly the two chosen lights now carry a positive group id.
        assertEquals(2, dao().queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.gt(0)).count());

        AppRun.click(row(groupList, 0).findViewById(R.id.device_switch));
        // A single switch tap on the group writes once to each member light.
        AppRun.await(() -> first.written().size() == 1 && second.written().size() == 1);
        // A member receives the same bytes as a lone light's first switch tap in switchAndDim.
        assertEquals(Arrays.asList("5A010201"), first.written());

        longPress(groups, R.id.delete_btn);
        // Once the group is gone the list falls back to its empty row, view type 1.
        AppRun.await(() -> groupList.getAdapter().getItemViewType(0) == 1);
        assertEquals(0, session().getGroupInfoBeanDao().count());
        // Deleting the group also clears both members' group ids.
        assertEquals(0, dao().queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.gt(0)).count());
    }

    @Test
    public void editAGroupsMembersThenDeleteIt() {
        // Two stored lights in group 77, which storeGroup then creates.
        store(1, "C0:00:00:00:00:08", 77);
        store(2, "C0:00:00:00:00:09", 77);
        storeGroup(77);
        MainActivity main = AppRun.launch();
        // Edit on the group's long-press menu opens the group settings screen.
        Activity settings = longPress(page(main, 1), R.id.edit_btn);
        Activity members = open(settings, R.id.group_device_setting);
        RecyclerView memberList = members.findViewById(R.id.group_device_list);
        AppRun.await(() -> memberList.getAdapter().getItemCount() == 2);
        // Removes the first member from the list; the table changes only when the screen is saved.
        AppRun.click(row(memberList, 0).findViewById(R.id.group_device_delete));
        AppRun.click(members.findViewById(R.id.group_setting_save_btn));
        AppRun.await(members::isFinishing);
        AppRun.returnTo(settings, members);
        // The count label is looked up under the activity's content view, since settings is a
        // screen and not a row.
        AppRun.await(() -> "1 devices".equals(text(settings.findViewById(android.R.id.content), R.id.group_device_count)));
        // Only one light is left in group 77.
        assertEquals(1, dao().queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.eq(77)).count());

        // Deleting the group removes it and frees its remaining member.
        deleteInSettings(settings);
        assertEquals(0, session().getGroupInfoBeanDao().count());
        assertEquals(0, dao().queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.eq(77)).count());
    }

    @Test
    public void renameALightSwitchItsTimerAndDeleteIt() {
        Activity settings = deviceSettings();
        Activity rename = open(settings, R.id.device_name_setting);
        ((TextView) rename.findViewById(R.id.input_et)).setText("Desk lamp");
        AppRun.click(rename.findViewById(R.id.device_name_save_btn));
        AppRun.await(rename::isFinishing);
        AppRun.returnTo(settings, rename);
        AppRun.await(() -> "Desk lamp".equals(text(settings.findViewById(android.R.id.content), R.id.device_setting_name)));

        View timerSwitch = settings.findViewById(R.id.device_time_switch);
        // The switch is marked pressed before the click, as a finger on it would leave it.
        timerSwitch.setPressed(true);
        AppRun.click(timerSwitch);
        // The timer switch stores alarm state 1 on the light's row.
        AppRun.await(() -> dao().loadAll().get(0).getAlarmState() == 1);

        deleteInSettings(settings);
        // Deleting from settings removes the light's row.
        assertEquals(0, dao().count());
    }

    @Test
    public void addTimersUpToThree() {
        Activity settings = deviceSettings();
        Activity timing = open(settings, R.id.device_time_setting);
        RecyclerView timers = timing.findViewById(R.id.timing_list);
        // Three timers are added, and only the first gets a repeat day.
        for (int i = 1; i <= 3; i++) {
            Activity timer = open(timing, R.id.timing_add);
            if (i == 1) {
                Activity repeat = open(timer, R.id.timing_repeat_layout);
                // Only Monday is picked; the first saved repeat string has its single 1 in the
                // second of its eight places.
                AppRun.click(repeat.findViewById(R.id.monday));
                AppRun.click(repeat.findViewById(R.id.repeat_save_btn));
                AppRun.returnTo(timer, repeat);
            }
            AppRun.click(timer.findViewById(R.id.timing_save_btn));
            AppRun.await(timer::isFinishing);
            AppRun.returnTo(timing, timer);
            // Copied into an effectively final local so the lambda can capture it.
            int added = i;
            // View type 0 means real timer rows rather than the empty row, and the count must
            // reach the number added so far.
            AppRun.await(() -> timers.getAdapter().getItemViewType(0) == 0 && timers.getAdapter().getItemCount() == added);
        }
        AppRun.click(timing.findViewById(R.id.timing_add));
        // A fourth add tap is refused with a toast.
        assertEquals("Up to 3 timers", AppRun.toast());
        List<DeviceTimingBean> saved = session().getDeviceTimingBeanDao().loadAll();
        // Only the three accepted timers were stored.
        assertEquals(3, saved.size());
        assertEquals("0,1,0,0,0,0,0,0", saved.get(0).getRepeat());
    }

    @Test
    public void deleteALightFromTheListTakesItsTimersAndItsEmptyGroup() {
        // The light is the only member of group 88 and owns timer 5 through parent id 1.
        store(1, "C0:00:00:00:00:0C", 88);
        storeGroup(88);
        DeviceTimingBean timer = new DeviceTimingBean();
        timer.setId(5);
        timer.setParentId(1);
        session().getDeviceTimingBeanDao().insert(timer);
        MainActivity main = AppRun.launch();
        Fragment devices = page(main, 0);
        longPress(devices, R.id.delete_btn);
        // The device list drops to its empty row once the deletion ends.
        AppRun.await(() -> list(devices).getAdapter().getItemViewType(0) == 1);
        assertEquals(0, dao().count());
        assertEquals(0, session().getGroupInfoBeanDao().count());
        // Deleting the light also removed its timer and its group, which had no other member.
        assertEquals(0, session().getDeviceTimingBeanDao().count());
    }

    /** Page 0 (devices) or 1 (groups) of the Device tab, selected. */
    private static Fragment page(MainActivity main, int page) {
        ((TabLayout) main.findViewById(R.id.device_tabLayout)).getTabAt(page).select();
        // Idles so the tab change and the page's fragment creation finish before the lookup.
        AppRun.idle();
        // The Device tab is the main screen's page tagged "f0"; its own pages hang in that
        // fragment's child manager as "f0" and "f1".
        return main.getSupportFragmentManager().findFragmentByTag("f0").getChildFragmentManager()
                .findFragmentByTag("f" + page);
    }

    private static RecyclerView list(Fragment page) {
        // requireView throws if the page has no view yet.
        return page.requireView().findViewById(R.id.device_list);
    }

    /** Long-presses the page's first row once it is loaded and taps edit (returns the screen it opens) or delete. */
    private static Activity longPress(Fragment page, int button) {
        // Waits past the empty row (type 1) until a real row is shown.
        AppRun.await(() -> list(page).getAdapter().getItemViewType(0) == 0);
        row(list(page), 0).performLongClick();
        AppRun.idle();
        // The long-press menu is a fragment tagged "deviceLongClick" in the page's child fragment
        // manager.
        AppRun.click(page.getChildFragmentManager().findFragmentByTag("deviceLongClick").requireView().findViewById(button));
        // Only edit opens a screen; for delete this returns null.
        return button == R.id.edit_btn ? AppRun.next(page.requireActivity()) : null;
    }

    /** A stored light's settings screen, reached by long press and edit on the device list. */
    private static Activity deviceSettings() {
        // Light id 1, ungrouped, at an address where no light is installed.
        store(1, "C0:00:00:00:00:0A", 0);
        return longPress(page(AppRun.launch(), 0), R.id.edit_btn);
    }

    /** Taps a button and returns the screen it started. */
    private static Activity open(Activity from, int button) {
        AppRun.click(from.findViewById(button));
        return AppRun.next(from);
    }

    private static void deleteInSettings(Activity settings) {
        AppRun.click(settings.findViewById(R.id.device_delete_btn));
        // The confirmation is a fragment tagged "delete"; its sure button carries out the
        // deletion.
        AppRun.click(((AppCompatActivity) settings).getSupportFragmentManager().findFragmentByTag("delete")
                .requireView().findViewById(R.id.alert_dialog_sure_btn));
        AppRun.await(settings::isFinishing);
        // Settings finishes with result code -111, which this helper checks for every deletion.
        assertEquals(-111, shadowOf(settings).getResultCode());
    }

    private static DaoSession session() {
        // The application's own session, so the test reads what the screens wrote.
        return IHApplication.getInstance().getDaoSession();
    }

    private static DeviceInfoBeanDao dao() {
        return session().getDeviceInfoBeanDao();
    }

    private static void store(long id, String mac, long groupId) {
        // Name and model are both MODEL.
        DeviceInfoBean bean = new DeviceInfoBean(MODEL, MODEL, mac);
        bean.setId(id);
        bean.setGroupId(groupId);
        // The same information array a scanned light of this model gets in addALight, so stored
        // lights match added ones.
        bean.setInformation(new int[]{0, 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0});
        // A plain insert, so each id can be stored only once per test.
        dao().insert(bean);
    }

    private static void storeGroup(long id) {
        GroupInfoBean group = new GroupInfoBean();
        group.setId(id);
        group.setName("Shelf");
        session().getGroupInfoBeanDao().insert(group);
    }

    private static void touch(View view, int action) {
        // x is the view's full width, its right end, and y its vertical middle; the down and event
        // times are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth(), view.getHeight() / 2f, 0));
        // Runs what the touch posted.
        AppRun.idle();
    }

    /** The text of a view inside a row (null when the row has no such view, e.g. the empty row). */
    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }
}
