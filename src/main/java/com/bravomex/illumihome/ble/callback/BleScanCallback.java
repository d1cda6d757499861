package com.bravomex.illumihome.ble.callback;

import com.bravomex.illumihome.ble.data.BleDevice;

/**
 * Called on the main thread. onScanning comes for every advertisement, so a device is reported
 * many times; onScanFinished comes after the timeout or a stop.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted();

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished();
}
