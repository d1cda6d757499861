package com.bravomex.illumihome.ble.callback;

import com.bravomex.illumihome.ble.exception.BleException;

/**
 * Called on the main thread with the value read.
 */
public abstract class BleReadCallback {

    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
