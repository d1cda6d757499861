package standin.light;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.ble.utils.HexUtil;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the BLE light the app drives (under Robolectric, through its Bluetooth shadows).
 * It advertises every 100 ms of looper time under its model name and MAC, accepts a GATT
 * connection with service 6e400001 (write 6e400002, notify 6e400003) and Device Information
 * 0x180A (version 0x2A28 = "v1.0.3"), keeps every write as uppercase hex, and answers the info
 * query 5A0B02 with the notification 5A 0B 02 F1 F2 (its feature bits). A "gone" light is known
 * to the phone but out of reach: not advertised, and a connect gets no answer.
 * Install: {@code StandInLight light = StandInLight.install("BR-02", "C0:00:00:00:00:01", 0xFE, 0x01);}
 */
public final class StandInLight {

    private static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID VERSION = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    private static final String VERSION_STRING = "v1.0.3";
    private static final long ADVERTISING_INTERVAL_MS = 100;

    private final String mac;
    private final byte[] features;
    private final List<String> written = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private StandInLight(String mac, int f1, int f2) {
        this.mac = mac;
        this.features = new byte[]{(byte) f1, (byte) f2};
    }

    /** A light in reach: advertising and answering. Also turns the phone's Bluetooth on. */
    public static StandInLight install(String model, String mac, int f1, int f2) {
        StandInLight light = new StandInLight(mac, f1, f2);
        BluetoothDevice device = light.device(model);
        shadowOf(device).setGattConnectionInterceptor(light::accept);
        light.advertise(new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
        return light;
    }

    /** A light the phone knows but that is out of reach: no advertisement, no answer to a connect. */
    public static StandInLight gone(String model, String mac) {
        StandInLight light = new StandInLight(mac, 0, 0);
        light.device(model);
        return light;
    }

    /** Everything written to 6e400002, in order, as uppercase hex (e.g. "5A010201"). */
    public List<String> written() {
        return written;
    }

    /**
     * The phone's adapter as the app sees it: BleManager keeps the one from its first init, which
     * under Robolectric can be an earlier test's; before any init it is the default one.
     */
    private static BluetoothAdapter adapter() {
        BluetoothAdapter held = BleManager.getInstance().getBluetoothAdapter();
        return held != null ? held : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Turns the phone's Bluetooth on (installing a light does it too): BleManager's adapter and
     * the default one the screens check, which differ once BleManager outlives a test.
     */
    public static void enableBluetooth() {
        shadowOf(adapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private BluetoothDevice device(String model) {
        enableBluetooth();
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        shadowOf(device).setName(model);
        return device;
    }

    /**
     * Every ADVERTISING_INTERVAL_MS, reports the light to the scans running on the main looper
     * (which Robolectric clears after each test, so a light lives for one test).
     */
    private void advertise(ScanResult result) {
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner != null) {
            for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        handler.postDelayed(() -> advertise(result), ADVERTISING_INTERVAL_MS);
    }

    /** A new GATT connection to this light: offers its services and answers on the app's callback. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService uart = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(write);
        uart.addCharacteristic(notify);
        BluetoothGattService info = new BluetoothGattService(INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic version = new BluetoothGattCharacteristic(VERSION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        version.setValue(VERSION_STRING.getBytes(StandardCharsets.UTF_8));
        info.addCharacteristic(version);
        shadowGatt.addDiscoverableService(uart);
        shadowGatt.addDiscoverableService(info);
        shadowGatt.allowCharacteristicNotification(notify);

        BluetoothGattCallback app = shadowGatt.getGattCallback();
        boolean[] notifying = new boolean[1];
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                String hex = HexUtil.bytesToHex(c.getValue()).toUpperCase();
                if (c.getUuid().equals(WRITE)) {
                    written.add(hex);
                }
                app.onCharacteristicWrite(g, c, status);
                if (c.getUuid().equals(WRITE) && hex.equals("5A0B02") && notifying[0]) {
                    handler.post(() -> {
                        notify.setValue(new byte[]{0x5A, 0x0B, 0x02, features[0], features[1]});
                        app.onCharacteristicChanged(g, notify);
                    });
                }
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                notifying[0] = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                app.onDescriptorWrite(g, d, status);
            }
        });
        handler.post(() -> shadowGatt.notifyConnection(mac));
    }
}
