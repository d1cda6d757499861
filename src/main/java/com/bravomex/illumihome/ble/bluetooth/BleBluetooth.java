/*
 * Holds one device's GATT connection. The system's binder-thread callbacks are posted to a
 * main-thread Handler, and the connection fields and operation queue are changed only inside those
 * posted runnables. A connect attempt runs openGatt, then service discovery on STATE_CONNECTED,
 * then onServices. Any failure before that point goes to connectAttemptFailed, which retries up to
 * BleManager.RE_CONNECT_COUNT times. The object registers itself with the manager's
 * multiple-device controller on success and removes itself on disconnect or final failure.
 */
package com.bravomex.illumihome.ble.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.ble.callback.BleGattCallback;
import com.bravomex.illumihome.ble.callback.BleNotifyCallback;
import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.ble.exception.BleException;
import com.bravomex.illumihome.ble.exception.OtherException;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The GATT connection to one device. Connects with a timeout and retries, discovers the services,
 * then runs the GATT operations one at a time: the next starts when the system reports the last
 * one done (or after OPERATE_TIMEOUT). The connection's state lives on the main thread, where all
 * callbacks reach the callers.
 */
public class BleBluetooth {

    private final BleDevice bleDevice;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list, because callbacks can be added from any thread while the main thread
     * loops over them; each loop sees a snapshot.
     */
    private final List<BleGattCallback> connectCallbacks = new CopyOnWriteArrayList<>();
    /**
     * There is one callback per characteristic UUID, so adding a second for the same UUID replaces
     * the first.
     */
    private final Map<UUID, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
    /**
     * A plain LinkedList is enough, because it is touched only by runnables on the main handler.
     */
    private final Queue<BleConnector.Operation> operations = new LinkedList<>();
    /**
     * It is non-null while an operation waits for its system callback, which is what keeps
     * operations one at a time.
     */
    private BleConnector.Operation currentOperation;
    /**
     * It is volatile because getBluetoothGatt may read it off the main thread, and the callbacks
     * test it by identity to drop events from closed handles.
     */
    private volatile BluetoothGatt bluetoothGatt;
    private boolean autoConnect;
    private boolean connected;
    private boolean activeDisconnect;
    private int retryCount;

    /**
     * Each timeout is one Runnable instance kept in a field, so removeCallbacks can cancel exactly
     * that posting.
     */
    private final Runnable connectTimeout = () -> connectAttemptFailed(new OtherException("Connect timeout"));
    private final Runnable operationTimeout = () -> finishOperation(null, new OtherException("Operation timeout"));

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mainHandler.post(() -> onConnectionState(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> onServices(gatt, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The bytes are copied on the binder thread, so the posted runnable delivers this
            // notification's value even if the characteristic's value changes before it runs.
            byte[] value = characteristic.getValue().clone();
            UUID uuid = characteristic.getUuid();
            mainHandler.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(uuid);
                // Notifications from a closed handle are dropped. So is one whose callback was
                // removed before the post ran.
                if (gatt == bluetoothGatt && callback != null) {
                    callback.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onOperationDone(gatt, null, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            // A read that reports no value passes null on to the operation.
            onOperationDone(gatt, value == null ? null : value.clone(), status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onOperationDone(gatt, null, status);
        }
    };

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BleDevice getDevice() {
        return bleDevice;
    }

    BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    /**
     * Connects the device this connection was built for.
     */
    public void connect(BleDevice bleDevice, boolean autoConnect, BleGattCallback callback) {
        this.autoConnect = autoConnect;
        addConnectGattCallback(callback);
        // The callback is registered at once on the caller's thread, while onStartConnect and the
        // first attempt run on the main thread.
        mainHandler.post(() -> {
            for (BleGattCallback gattCallback : connectCallbacks) {
                gattCallback.onStartConnect();
            }
            openGatt();
        });
    }

    public void addConnectGattCallback(BleGattCallback callback) {
        connectCallbacks.add(callback);
    }

    void removeConnectGattCallbacks() {
        connectCallbacks.clear();
    }

    public BleConnector newBleConnector() {
        return new BleConnector(this);
    }

    void addNotifyCallback(String uuid, BleNotifyCallback callback) {
        // UUID.fromString throws IllegalArgumentException for a malformed UUID string.
        notifyCallbacks.put(UUID.fromString(uuid), callback);
    }

    public void removeNotifyCallback(String uuid) {
        notifyCallbacks.remove(UUID.fromString(uuid));
    }

    /**
     * Ends a connection; the callers hear onDisConnected(true, ...) when the system reports it.
     */
    public void disconnect() {
        mainHandler.post(() -> {
            // The flag is set before disconnecting, so the disconnect is reported with true and a
            // failing attempt is not retried.
            activeDisconnect = true;
            if (bluetoothGatt != null) {
                bluetoothGatt.disconnect();
            }
        });
    }

    /**
     * Closes the connection at once and reports nothing more.
     */
    public void destroy() {
        connectCallbacks.clear();
        notifyCallbacks.clear();
        // Drops every pending runnable: queued operations, timeouts and a scheduled retry.
        // closeGatt is then posted after that clear.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.post(this::closeGatt);
    }

    private void openGatt() {
        // The timeout is armed before connectGatt and covers both connecting and service
        // discovery. onServices success or connectAttemptFailed removes it.
        mainHandler.postDelayed(connectTimeout, BleManager.CONNECT_OVER_TIME);
        // Each attempt replaces bluetoothGatt, so events still arriving for an earlier handle fail
        // the identity checks. TRANSPORT_LE forces LE on dual-mode devices.
        bluetoothGatt = bleDevice.getDevice().connectGatt(BleManager.getInstance().getContext(), autoConnect,
                gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    private void closeGatt() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            // Setting the handle to null makes every later event from the closed handle fail the
            // identity checks.
            bluetoothGatt = null;
        }
    }

    private void connectAttemptFailed(BleException exception) {
        // Removing the timeout here stops it from firing a second failure for the same attempt.
        mainHandler.removeCallbacks(connectTimeout);
        closeGatt();
        // With a retry count of 2, for example, the first attempt and two retries run, each
        // RE_CONNECT_INTERVAL apart, before the failure is reported.
        if (retryCount < BleManager.RE_CONNECT_COUNT && !activeDisconnect) {
            retryCount++;
            mainHandler.postDelayed(this::openGatt, BleManager.RE_CONNECT_INTERVAL);
        } else {
            BleManager.getInstance().getMultipleBluetoothController().removeConnectingBle(this);
            // Each caller gets only the exception of the last attempt.
            for (BleGattCallback callback : connectCallbacks) {
                callback.onConnectFail(bleDevice, exception);
            }
        }
    }

    private void onConnectionState(BluetoothGatt gatt, int status, int newState) {
        // Events of a connection already closed (an earlier attempt) are dropped.
        if (gatt != bluetoothGatt) {
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // If service discovery cannot start, that counts as a failed attempt and may be
            // retried.
            if (!gatt.discoverServices()) {
                connectAttemptFailed(new OtherException("Discover services failed"));
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A disconnect before services were discovered is a failed attempt, which goes to the
            // retry path rather than to onDisConnected.
            if (!connected) {
                connectAttemptFailed(new OtherException("Connect failed, GATT status " + status));
                return;
            }
            // After a session that did connect, nothing reconnects here.
            connected = false;
            BleManager.getInstance().getMultipleBluetoothController().removeBleBluetooth(this);
            closeGatt();
            notifyCallbacks.clear();
            // Fails the operation in progress and, with no connection left, every queued one.
            finishOperation(null, new OtherException("Disconnected"));
            for (BleGattCallback callback : connectCallbacks) {
                callback.onDisConnected(activeDisconnect, bleDevice, gatt, status);
            }
        }
    }

    private void onServices(BluetoothGatt gatt, int status) {
        if (gatt != bluetoothGatt) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS) {
            connectAttemptFailed(new OtherException("Discover services failed, GATT status " + status));
            return;
        }
        mainHandler.removeCallbacks(connectTimeout);
        // connected is set before the callbacks, so a later disconnect takes the onDisConnected
        // branch instead of retrying.
        connected = true;
        BleManager.getInstance().getMultipleBluetoothController().addBleBluetooth(this);
        for (BleGattCallback callback : connectCallbacks) {
            callback.onConnectSuccess(bleDevice, gatt, status);
        }
    }

    /**
     * Queues a GATT operation; operations come from any thread.
     */
    void enqueue(BleConnector.Operation operation) {
        // Posting moves every operation onto the main thread, where the queue runs them in the
        // order they arrived.
        mainHandler.post(() -> {
            operations.add(operation);
            nextOperation();
        });
    }

    private void nextOperation() {
        // While an operation is in flight this returns at once, and finishOperation starts the
        // next one.
        if (currentOperation != null || operations.isEmpty()) {
            return;
        }
        currentOperation = operations.poll();
        // The timeout is armed only for an operation that actually started. With no handle, or
        // when start returns false, the operation fails at once.
        if (bluetoothGatt != null && currentOperation.start(bluetoothGatt)) {
            mainHandler.postDelayed(operationTimeout, BleManager.OPERATE_TIMEOUT);
        } else {
            finishOperation(null, new OtherException("GATT operation not started"));
        }
    }

    private void onOperationDone(BluetoothGatt gatt, byte[] value, int status) {
        mainHandler.post(() -> {
            // Results from another handle, or arriving when no operation is in flight, are
            // dropped.
            if (gatt == bluetoothGatt && currentOperation != null) {
                finishOperation(value, status == BluetoothGatt.GATT_SUCCESS ? null : new OtherException("GATT status " + status));
            }
        });
    }

    private void finishOperation(byte[] value, BleException failure) {
        // The timeout is removed first so it cannot fire against the following operation.
        mainHandler.removeCallbacks(operationTimeout);
        BleConnector.Operation operation = currentOperation;
        // currentOperation is cleared before done runs, so the nextOperation call below can start
        // the next one. If that one also fails to start, this method runs again, so three queued
        // operations with no handle each fail in turn until the queue is empty.
        currentOperation = null;
        if (operation != null) {
            operation.done(value, failure);
        }
        nextOperation();
    }
}
