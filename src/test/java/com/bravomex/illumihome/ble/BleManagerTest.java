/*
 * Drives the BleManager singleton against lights set up through StandInLight, advancing the main
 * looper by hand so scan timeouts, connect retries and queued reads, writes and notifies run when
 * the test says. Every callback appends to one events list, so each test checks both what happened
 * and in what order, while the light's written() list shows which bytes arrived. The first test
 * walks scan, connect, write from another thread, notify, a follow-up write and a read. The second
 * lets every connect attempt to an absent light time out before the failure is reported.
 */
package com.bravomex.illumihome.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravomex.illumihome.ble.callback.BleNotifyCallback;
import com.bravomex.illumihome.ble.callback.BleReadCallback;
import com.bravomex.illumihome.ble.callback.BleScanCallback;
import com.bravomex.illumihome.ble.callback.BleWriteCallback;
import com.bravomex.illumihome.ble.callback.OnConnectCallback;
import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.ble.exception.BleException;
import com.bravomex.illumihome.ble.utils.HexUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.light.StandInLight;

@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    /**
     * The light's service and its two characteristics: commands are written to WRITER and replies
     * arrive as notifications on READER.
     */
    private static final String SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String WRITER = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String READER = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void tearDown() {
        // BleManager outlives a Robolectric test: drop this test's connections.
        BleManager.getInstance().destroy();
    }

    @Test
    public void scanConnectWriteAndInfoQueryReachTheLight() throws Exception {
        // The last expected event ends in fe01, the two values passed here.
        StandInLight light = StandInLight.install("BR-02", "C0:11:22:33:44:55", 0xFE, 0x01);
        BleManager manager = BleManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        List<BleDevice> found = new ArrayList<>();
        manager.scan(30000, new BleScanCallback() {
            @Override public void onScanStarted() { }
            @Override public void onScanning(BleDevice bleDevice) { found.add(bleDevice); }
            @Override public void onScanFinished() { events.add("finished"); }
        });
        // 31 s of looper time passes the 30000 ms scan limit, so onScanFinished fires once, after
        // the light was found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // A device's key is its name followed directly by its address.
        assertEquals("BR-02C0:11:22:33:44:55", found.get(0).getKey());
        assertEquals(Arrays.asList("finished"), events);

        BleDevice light1 = found.get(0);
        manager.connect(light1, connectCallback());
        // Runs the connection to its end so "connected" is recorded before any operation is
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
        // The power write comes from another thread while the info query and the version read
        // queue up on the main thread.
        Thread writer = new Thread(() -> manager.write(light1, SERVICE, WRITER,
                HexUtil.hexStringToBytes("5A010201"), writeCallback()));
        writer.start();
        // Joining before notify and read are issued puts this write first in the queue, so the
        // light's first bytes are 5A010201.
        writer.join();
        manager.notify(light1, SERVICE, READER, new BleNotifyCallback() {
            @Override public void onNotifySuccess() {
                // Issued only once the notify is on, so this write queues behind the version read
                // and its "written" comes after "v1.0.3".
                manager.write(light1, SERVICE, WRITER, HexUtil.hexStringToBytes("5A0B02"), writeCallback());
            }
            @Override public void onNotifyFailure(BleException exception) { events.add("notify failed"); }
            @Override public void onCharacteristicChanged(byte[] data) { events.add(HexUtil.bytesToHex(data)); }
        });
        // The standard Bluetooth Device Information service and its software revision
        // characteristic; the light answers "v1.0.3".
        manager.read(light1, "0000180a-0000-1000-8000-00805f9b34fb", "00002a28-0000-1000-8000-00805f9b34fb",
                new BleReadCallback() {
                    @Override public void onReadSuccess(byte[] data) { events.add(new String(data)); }
                    @Override public void onReadFailure(BleException exception) { events.add("read failed"); }
                });
        // One idle drains the whole queue: the write, the notify, the read, then the write added
        // by onNotifySuccess.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("5A010201", "5A0B02"), light.written());
        // The notification is the 5a0b02 command followed by fe01, in lowercase hex.
        assertEquals(Arrays.asList("finished", "connected", "written", "v1.0.3", "written", "5a0b02fe01"), events);
    }

    @Test
    public void connectToAGoneLightReportsFailureAfterRetries() {
        // StandInLight knows this address, but no light answers there.
        StandInLight.gone("BR-02", "C0:11:22:33:44:66");
        BleManager.getInstance().init(RuntimeEnvironment.getApplication());
        BleManager.getInstance().connect("C0:11:22:33:44:66", connectCallback());
        // Four attempts (the first and RE_CONNECT_COUNT retries) of 10 s, 200 ms apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // At 40 s the fourth attempt is still running: 4 × 10 s plus 3 × 200 ms is 40.6 s.
        assertEquals(Arrays.asList(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // By 41 s the last retry has timed out and the callback reports state 1 once.
        assertEquals(Arrays.asList("result 1"), events);
    }

    private OnConnectCallback connectCallback() {
        return new OnConnectCallback() {
            @Override
            public void onResult(int state, BleDevice bleDevice) {
                // State 2 is recorded as "connected"; any other state is recorded with its number.
                events.add(state == 2 ? "connected" : "result " + state);
            }
        };
    }

    private BleWriteCallback writeCallback() {
        return new BleWriteCallback() {
            @Override public void onWriteSuccess(int current, int total, byte[] justWrite) { events.add("written"); }
            // The message is kept so that a failed comparison of events shows why the write
            // failed.
            @Override public void onWriteFailure(BleException exception) { events.add("write failed " + exception.getMessage()); }
        };
    }
}
