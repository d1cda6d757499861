package com.bravomex.illumihome.ble.callback;

import com.bravomex.illumihome.ble.exception.BleException;

/**
 * Called on the main thread once the write is acknowledged. Data goes out as one packet, so
 * current and total are both 1.
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
