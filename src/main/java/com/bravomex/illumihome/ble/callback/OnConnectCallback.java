/*
 * Folds the connection events into onResult codes so a caller implements a single method.
 */
package com.bravomex.illumihome.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.ble.exception.BleException;

/**
 * The connection events as one result: 1 failed, 2 connected, 3 disconnected.
 */
public abstract class OnConnectCallback extends BleGattCallback {

    public abstract void onResult(int state, BleDevice bleDevice);

    /**
     * Starting a connection produces no result.
     */
    @Override
    public void onStartConnect() {
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        onResult(1, bleDevice);
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        onResult(2, bleDevice);
    }

    /**
     * Any disconnect, whether the app or the device ended it, reports 3; gatt and status are
     * dropped.
     */
    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        onResult(3, device);
    }
}
