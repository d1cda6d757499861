/*
 * Opens the app's database file through GDHelper and the generated DaoMaster, writes beans through
 * one session, then starts a new session before reading. That way the assertions see rows loaded
 * back from the tables rather than objects the first session still holds. The tests cover lookups
 * by address and by group, columns stored through converters (int and float arrays, a list of
 * integers) and insertOrReplace with a repeated key. Each test opens a fresh helper in open() and
 * closes it in close().
 */
package com.bravomex.illumihome.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import com.bravomex.illumihome.device.control.model.ControlInfoBean;
import com.bravomex.illumihome.device.control.model.WhiteSegmentBean;
import com.bravomex.illumihome.device.home.DeviceInfoBean;
import com.bravomex.illumihome.utils.db.GDHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The database as IHApplication opens it; every device, group, timer and colour job uses it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private GDHelper helper;
    private DaoMaster master;
    private DaoSession session;

    @Before
    public void open() {
        helper = new GDHelper(RuntimeEnvironment.getApplication(), "illumihome.db");
        master = new DaoMaster(helper.getWritableDatabase());
        session = master.newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void deviceIsFoundAgainByMacAndGroup() {
        DeviceInfoBean device = new DeviceInfoBean("BR-03", "BR-03", "AA:BB:CC:DD:EE:01");
        device.setGroupId(7L);
        device.setInformation(new int[]{1, 1, 0, 1});
        session.getDeviceInfoBeanDao().insertOrReplace(device);
        // A new session starts with an empty entity cache, so the queries below read the table and
        // run the column converters.
        session = master.newSession();

        DeviceInfoBeanDao dao = session.getDeviceInfoBeanDao();
        assertEquals(1, dao.queryBuilder().where(DeviceInfoBeanDao.Properties.Mac.eq("AA:BB:CC:DD:EE:01")).count());
        DeviceInfoBean found = dao.queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.eq(7L)).unique();
        assertEquals("AA:BB:CC:DD:EE:01", found.getMac());
        assertArrayEquals(new int[]{1, 1, 0, 1}, found.getInformation());
        // The only row is in group 7, so nothing matches a group id of zero or less.
        assertEquals(0, dao.queryBuilder().where(DeviceInfoBeanDao.Properties.GroupId.le(0)).count());
    }

    @Test
    public void convertedColumnsComeBackAsSaved() {
        WhiteSegmentBean white = new WhiteSegmentBean(3L);
        white.setColors(new int[]{0xFFFFDA96, 0xFFC7DDFF});
        // Compared below with a delta of 0, so both floats must come back exactly; 0.25 and 1 are
        // exact in binary.
        white.setTemps(new float[]{0.25f, 1f});
        session.getWhiteSegmentBeanDao().insertOrReplace(white);
        ControlInfoBean control = new ControlInfoBean(3L);
        control.setMusicColors(Arrays.asList(0xFF0000, 0x00FF00));
        control.setSkyColors(new int[]{1, 2, 3, 4});
        session.getControlInfoBeanDao().insertOrReplace(control);
        session = master.newSession();

        WhiteSegmentBean w = session.getWhiteSegmentBeanDao().queryBuilder()
                .where(WhiteSegmentBeanDao.Properties.Id.eq(3L)).unique();
        assertArrayEquals(new int[]{0xFFFFDA96, 0xFFC7DDFF}, w.getColors());
        assertArrayEquals(new float[]{0.25f, 1f}, w.getTemps(), 0f);
        ControlInfoBean c = session.getControlInfoBeanDao().queryBuilder()
                .where(ControlInfoBeanDao.Properties.ParentId.eq(3L)).unique();
        assertEquals(Arrays.asList(0xFF0000, 0x00FF00), c.getMusicColors());
        assertArrayEquals(new int[]{1, 2, 3, 4}, c.getSkyColors());
    }

    @Test
    public void insertOrReplaceKeepsOneRowPerId() {
        // The two beans differ only in name, so the second insertOrReplace overwrites the first
        // row instead of adding one.
        DeviceInfoBean first = new DeviceInfoBean(null, 99L, 0L, 0L, "old", "L7260", "AA:BB:CC:DD:EE:02", 0, 0, 0, null);
        DeviceInfoBean again = new DeviceInfoBean(null, 99L, 0L, 0L, "new", "L7260", "AA:BB:CC:DD:EE:02", 0, 0, 0, null);
        session.getDeviceInfoBeanDao().insertOrReplace(first);
        session.getDeviceInfoBeanDao().insertOrReplace(again);
        session = master.newSession();

        assertEquals(1, session.getDeviceInfoBeanDao().count());
        // The surviving row holds the later name.
        assertEquals("new", session.getDeviceInfoBeanDao().loadAll().get(0).getName());
    }
}
