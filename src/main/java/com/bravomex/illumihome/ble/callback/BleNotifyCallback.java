package com.bravomex.illumihome.ble.callback;

import com.bravomex.illumihome.ble.exception.BleException;

/**
 * Called on the main thread: whether notifications were turned on, then each notified value.
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
