package com.bravomex.illumihome.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.ble.exception.BleException;

/**
 * Connection events of one device, called on the main thread.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    /**
     * Every connect attempt (the first and the retries) failed or timed out.
     */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /**
     * Connected and the services are discovered.
     */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
