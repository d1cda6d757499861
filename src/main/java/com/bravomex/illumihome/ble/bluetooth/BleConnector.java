/*
 * Runs notification toggles, writes and reads against a single GATT characteristic of one
 * BleBluetooth connection. withUUIDString looks the characteristic up and stores it in a field.
 * Each operation method then snapshots that field and wraps the request in an Operation passed to
 * BleBluetooth.enqueue. The Operation's start issues the system call, and its done routes the
 * outcome to the matching callback. Call withUUIDString first: an operation queued while the field
 * is null has start return false.
 */
package com.bravomex.illumihome.ble.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.bravomex.illumihome.ble.callback.BleNotifyCallback;
import com.bravomex.illumihome.ble.callback.BleReadCallback;
import com.bravomex.illumihome.ble.callback.BleWriteCallback;
import com.bravomex.illumihome.ble.exception.BleException;

import java.util.UUID;

/**
 * The GATT operations on one characteristic of a connection, picked by withUUIDString. Each
 * operation joins the connection's queue; its result reaches the callback on the main thread.
 */
public class BleConnector {

    /**
     * Standard Client Characteristic Configuration descriptor UUID (0x2902 on the Bluetooth base
     * UUID); writing it tells the remote device whether to send notifications.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleBluetooth bleBluetooth;
    private BluetoothGattCharacteristic characteristic;

    BleConnector(BleBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
    }

    /**
     * Picks the characteristic among the discovered services; a missing one fails the operations.
     */
    public BleConnector withUUIDString(String serviceUUID, String characteristicUUID) {
        BluetoothGatt gatt = bleBluetooth.getBluetoothGatt();
        // A null gatt or an unknown service leaves characteristic null instead of throwing, but a
        // string not in UUID form still makes UUID.fromString throw IllegalArgumentException.
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUUID));
        characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUUID));
        return this;
    }

    /**
     * Turns notifications on: through the 0x2902 descriptor, or, with useCharacteristicDescriptor,
     * by writing the enable value to the characteristic itself.
     */
    public void enableCharacteristicNotify(BleNotifyCallback callback, String uuid, boolean useCharacteristicDescriptor) {
        // The callback is registered under uuid before the request is queued, even when
        // characteristic is null.
        bleBluetooth.addNotifyCallback(uuid, callback);
        setNotify(true, useCharacteristicDescriptor, callback);
    }

    public boolean disableCharacteristicNotify(boolean useCharacteristicDescriptor) {
        if (characteristic == null) {
            return false;
        }
        // Passes no callback, so the outcome is dropped; true only means the request was queued,
        // not that the device accepted it.
        setNotify(false, useCharacteristicDescriptor, null);
        return true;
    }

    private void setNotify(boolean enable, boolean useCharacteristicDescriptor, BleNotifyCallback callback) {
        // Captured now so the queued request keeps this characteristic even if withUUIDString
        // picks another one before it runs.
        BluetoothGattCharacteristic target = characteristic;
        bleBluetooth.enqueue(new Operation() {
            @Override
            boolean start(BluetoothGatt gatt) {
                // setCharacteristicNotification only changes local delivery on Android; the write
                // below is what tells the device.
                if (target == null || !gatt.setCharacteristicNotification(target, enable)) {
                    return false;
                }
                byte[] value = enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                if (useCharacteristicDescriptor) {
                    // The value must be set on the characteristic before writeCharacteristic sends
                    // it, which the short-circuit order guarantees.
                    return target.setValue(value) && gatt.writeCharacteristic(target);
                }
                BluetoothGattDescriptor descriptor = target.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                // A characteristic without the 0x2902 descriptor makes start return false.
                return descriptor != null && descriptor.setValue(value) && gatt.writeDescriptor(descriptor);
            }

            @Override
            void done(byte[] value, BleException failure) {
                if (callback == null) {
                    return;
                }
                if (failure == null) {
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailure(failure);
                }
            }
        });
    }

    public void writeCharacteristic(byte[] data, BleWriteCallback callback, String uuid) {
        BluetoothGattCharacteristic target = characteristic;
        bleBluetooth.enqueue(new Operation() {
            @Override
            boolean start(BluetoothGatt gatt) {
                // False when no characteristic was found, the value cannot be set, or the system
                // refuses the write.
                return target != null && target.setValue(data) && gatt.writeCharacteristic(target);
            }

            @Override
            void done(byte[] value, BleException failure) {
                if (failure == null) {
                    callback.onWriteSuccess(1, 1, data);
                } else {
                    callback.onWriteFailure(failure);
                }
            }
        });
    }

    public void readCharacteristic(BleReadCallback callback, String uuid) {
        BluetoothGattCharacteristic target = characteristic;
        bleBluetooth.enqueue(new Operation() {
            @Override
            boolean start(BluetoothGatt gatt) {
                // The read bytes arrive later through done's value parameter, not from this call.
                return target != null && gatt.readCharacteristic(target);
            }

            @Override
            void done(byte[] value, BleException failure) {
                if (failure == null) {
                    callback.onReadSuccess(value);
                } else {
                    callback.onReadFailure(failure);
                }
            }
        });
    }

    /**
     * One GATT request: start() asks the system, done() gets its answer (or the failure).
     */
    abstract static class Operation {
        /**
         * Returns whether the request was issued; each implementation here returns false when its
         * characteristic is null.
         */
        abstract boolean start(BluetoothGatt gatt);

        abstract void done(byte[] value, BleException failure);
    }
}
