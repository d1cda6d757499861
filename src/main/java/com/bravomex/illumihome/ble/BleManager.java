/*
 * Provides the central BLE access point as a single process-wide instance returned by getInstance.
 * init must run first with the Application; it stores the BluetoothManager, its adapter and a
 * MultipleBluetoothController that maps devices to BleBluetooth links. connect registers a link
 * with that controller. notify, stopNotify, write and read then look the device up there and act
 * through a connector bound to the given service and characteristic UUIDs, reporting an untracked
 * device or null data as an OtherException through the callback. A null callback throws
 * IllegalArgumentException before any other check.
 */
package com.bravomex.illumihome.ble;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.bravomex.illumihome.ble.bluetooth.BleBluetooth;
import com.bravomex.illumihome.ble.bluetooth.MultipleBluetoothController;
import com.bravomex.illumihome.ble.callback.BleGattCallback;
import com.bravomex.illumihome.ble.callback.BleNotifyCallback;
import com.bravomex.illumihome.ble.callback.BleReadCallback;
import com.bravomex.illumihome.ble.callback.BleScanCallback;
import com.bravomex.illumihome.ble.callback.BleWriteCallback;
import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.ble.exception.OtherException;
import com.bravomex.illumihome.ble.scan.BleScanner;

import java.util.List;

/**
 * <p>描述：蓝牙核心管理类<br>
 */
public class BleManager {

    /**
     * 连接设备上限个数
     */
    public static final int MAX_CONNECT_COUNT = 15;


    /**
     * GATT连接延迟时间
     */
    public static final long RE_CONNECT_INTERVAL = 200;

    /**
     * GATT连接超时时间
     */
    public static final long CONNECT_OVER_TIME = 10 * 1000;
    /**
     * 操作超时时间
     */
    public static final int OPERATE_TIMEOUT = 30 * 1000;

    /**
     * 重连次数
     */
    public static final int RE_CONNECT_COUNT = 3;
    /**
     * These four fields are set together by init and stay null until then. notify, stopNotify,
     * write and read use the controller without a null check, so they depend on init having run.
     */
    private MultipleBluetoothController multipleBluetoothController;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private Application context;

    /**
     * 获取单例类
     *
     * @return
     */
    public static BleManager getInstance() {
        return BleManagerHolder.sBleManager;
    }

    public void init(Application app) {
        // Only the first non-null Application is used; later calls return early, so the adapter
        // and controller are never replaced.
        if (context != null || app == null) {
            return;
        }
        context = app;
        bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = bluetoothManager.getAdapter();
        multipleBluetoothController = new MultipleBluetoothController();
    }

    public Context getContext() {
        return context;
    }


    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return multipleBluetoothController;
    }

    /**
     * 扫描
     *
     * @param timeOut  扫描时间
     * @param callback 回调方法
     */
    public void scan(long timeOut, BleScanCallback callback) {
        // When the adapter is missing or disabled, the callback only receives onScanStarted and no
        // scan is started.
        if (isInvalid()) {
            if (callback != null) {
                callback.onScanStarted();
            }
            return;
        }
        BleScanner.getInstance().startScan(timeOut, callback);
    }

    /**
     * 连接一个未连接的设备
     *
     * @param bleDevice
     * @param bleGattCallback
     */
    public void connect(BleDevice bleDevice, BleGattCallback bleGattCallback) {
        // The null check comes before the Bluetooth check, so a null callback throws even when
        // Bluetooth is off.
        if (bleGattCallback == null)
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        if (isInvalid()) {
            bleGattCallback.onConnectFail(bleDevice, new OtherException("Bluetooth not enable!"));
            return;
        }
        if (bleDevice == null || bleDevice.getDevice() == null) {
            bleGattCallback.onConnectFail(bleDevice, new OtherException("Not Found Device Exception Occurred!"));
            return;
        }
        // The device is registered with the controller before the GATT connection starts; that
        // registration is what lets getBleBluetooth find it later.
        BleBluetooth bleBluetooth = multipleBluetoothController.buildConnectingBle(bleDevice);
        bleBluetooth.connect(bleDevice, false, bleGattCallback);
    }

    /**
     * 连接
     *
     * @param mac
     * @param bleGattCallback
     */
    public void connect(String mac, BleGattCallback bleGattCallback) {
        //创建BluetoothDevice
        BluetoothDevice bluetoothDevice = getBluetoothAdapter().getRemoteDevice(mac.toUpperCase());
        BleDevice bleDevice = new BleDevice(bluetoothDevice);
        // The MAC was upper-cased because getRemoteDevice rejects lower-case hex addresses. If the
        // system reports a GATT connection and the controller already tracks the device, the
        // callback joins the existing link and is told of success at once, with a null gatt and
        // status 2. A device that is connected but untracked, or not connected at all, goes
        // through the full connect path.
        if (isConnected(bleDevice)) {
            BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
            if (bleBluetooth != null) {
                bleBluetooth.addConnectGattCallback(bleGattCallback);
                bleGattCallback.onConnectSuccess(bleDevice, null, 2);
            } else {
                connect(bleDevice, bleGattCallback);
            }
        } else {
            connect(bleDevice, bleGattCallback);
        }
    }

    public void cancelScan() {
        BleScanner.getInstance().stopScan();
    }


    /**
     * 请监听通道变化
     *
     * @param bleDevice
     * @param serviceUuid
     * @param characteristicUuid
     * @param callback
     */
    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        // This overload always uses the notification path, with useCharacteristicDescriptor false.
        notify(bleDevice, serviceUuid, characteristicUuid, false, callback);
    }

    /**
     * 请监听通道变化
     *
     * @param bleDevice
     * @param serviceUuid
     * @param characteristicUuid
     * @param useCharacteristicDescriptor 启动操作，使用特征描述符通道
     * @param callback
     */
    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, boolean useCharacteristicDescriptor, BleNotifyCallback callback) {
        if (callback == null)
            throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
        // An untracked device gets onNotifyFailure rather than an exception.
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onNotifyFailure(new OtherException("This device not connect!"));
        } else {
            //enable notify
            bleBluetooth.newBleConnector().withUUIDString(serviceUuid, characteristicUuid).enableCharacteristicNotify(callback, characteristicUuid, useCharacteristicDescriptor);
        }
    }


    /**
     * Returns silently when the device is not tracked by the controller.
     */
    public void stopNotify(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            return;
        }
        boolean result = bleBluetooth.newBleConnector().withUUIDString(serviceUuid, characteristicUuid).disableCharacteristicNotify(false);
        // The stored notify callback is removed only if disabling succeeded, so a failed disable
        // leaves it registered under that characteristic UUID.
        if (result) {
            bleBluetooth.removeNotifyCallback(characteristicUuid);
        }
    }

    /**
     * 对外提供的方法，向蓝牙写数据
     *
     * @param bleDevice           BluetoothGatt
     * @param serviceUuid         写入的serviceuuid
     * @param characteristicUuid  写入的characteristicuuid
     * @param data                要写入的数据
     * @param bleWriteCallback    写入数据的回调
     */
    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid,byte[] data, BleWriteCallback bleWriteCallback) {
        if (bleWriteCallback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }
        // Null data is reported through onWriteFailure rather than thrown; an empty array is
        // passed on to the connector unchanged.
        if (data == null) {
            bleWriteCallback.onWriteFailure(new OtherException("data is Null!"));
            return;
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            bleWriteCallback.onWriteFailure(new OtherException("This device not connect!"));
        } else {
            bleBluetooth.newBleConnector().withUUIDString(serviceUuid, characteristicUuid).writeCharacteristic(
                    data,
                    bleWriteCallback, characteristicUuid);
        }
    }

    /**
     * 从蓝牙读取一条数据。
     *
     * @param bleDevice           BluetoothGatt
     * @param serviceUuid         读取的serviceuuid
     * @param characteristicUuid  读取的characteristicuuid
     * @param bleReadCallback     读取的回调
     */
    public void read(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleReadCallback bleReadCallback) {
        if (bleReadCallback == null)
            throw new IllegalArgumentException("BleReadCallback can not be Null!");
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            bleReadCallback.onReadFailure(new OtherException("This device is not connected!"));
        } else {
            bleBluetooth.newBleConnector().withUUIDString(serviceUuid, characteristicUuid).readCharacteristic(bleReadCallback, characteristicUuid);
        }
    }

    /**
     * 蓝牙是否不可用
     */
    public boolean isInvalid() {
        // Returns true when init has not run, when the device has no adapter, or when Bluetooth is
        // switched off.
        return bluetoothAdapter == null || !bluetoothAdapter.isEnabled();
    }

    /**
     * 根据BleDevice获取BleBluetooth
     *
     * @param bleDevice
     */
    public BleBluetooth getBleBluetooth(BleDevice bleDevice) {
        // Returns null before init instead of throwing.
        if (multipleBluetoothController != null) {
            return multipleBluetoothController.getBleBluetooth(bleDevice);
        }
        return null;
    }

    /**
     * 获取所有已经连接的设备
     */
    public List<BleDevice> getAllConnectedDevice() {
        // Returns null before init, which callers must tell apart from an empty list returned
        // after init.
        if (multipleBluetoothController == null) {
            return null;
        }
        return multipleBluetoothController.getDeviceList();
    }

    /**
     * 根据BleDevice获取ConnectState
     *
     * @param bleDevice
     */
    public int getConnectState(BleDevice bleDevice) {
        // On Android 12 (API 31) and later, a missing BLUETOOTH_CONNECT permission yields
        // STATE_DISCONNECTED without querying the system. The permission check needs the context
        // that init stores.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            if (ActivityCompat.checkSelfPermission(BleManager.getInstance()
                    .getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return BluetoothProfile.STATE_DISCONNECTED;
            }
        }
        if (bleDevice != null) {
            // Asks the system for the GATT profile state, which is independent of whether the
            // controller tracks the device; it needs the bluetoothManager set by init.
            return bluetoothManager.getConnectionState(bleDevice.getDevice(), BluetoothProfile.GATT);
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    /**
     * 是否处于连接状态
     *
     * @param bleDevice
     */
    public boolean isConnected(BleDevice bleDevice) {
        // Only STATE_CONNECTED counts, so connecting or disconnecting states return false.
        return getConnectState(bleDevice) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * 移除所有连接callback
     */
    public void removeAllConnectCallback() {
        if (multipleBluetoothController != null) {
            multipleBluetoothController.removeConnectCallback();
        }
    }

    /**
     * 移除所有扫描callback
     */
    public void removeScanCallback() {
        BleScanner.getInstance().removeScanCallback();
    }

    /**
     * 断开设备
     *
     * @param bleDevice
     */
    public void disconnect(BleDevice bleDevice) {
        // Delegates the disconnect to the controller and does nothing before init.
        if (multipleBluetoothController != null) {
            multipleBluetoothController.disconnect(bleDevice);
        }
    }

    /**
     * 断开所有连接并且关闭
     */
    public void destroy() {
        // Tears down every tracked connection through the controller; it is a no-op before init.
        if (multipleBluetoothController != null) {
            multipleBluetoothController.destroy();
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates sBleManager exactly once. The constructor sets nothing, so init is still required.
     */
    private static class BleManagerHolder {
        private static final BleManager sBleManager = new BleManager();
    }
}
