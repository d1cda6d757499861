package com.bravomex.illumihome.ble.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.ble.callback.BleScanCallback;
import com.bravomex.illumihome.ble.data.BleDevice;

/**
 * One BLE scan at a time, with no filter, stopped after its timeout. Called on the main thread,
 * where the system also delivers the scan results.
 */
public class BleScanner {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeout = this::stopScan;
    private BluetoothLeScanner leScanner;
    private BleScanCallback bleScanCallback;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (bleScanCallback != null) {
                bleScanCallback.onScanning(new BleDevice(result.getDevice()));
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            stopScan();
        }
    };

    public static BleScanner getInstance() {
        return BleScannerHolder.sBleScanner;
    }

    public void startScan(long timeOut, BleScanCallback callback) {
        // A scan still running is finished first.
        stopScan();
        bleScanCallback = callback;
        leScanner = BleManager.getInstance().getBluetoothAdapter().getBluetoothLeScanner();
        if (callback != null) {
            callback.onScanStarted();
        }
        leScanner.startScan(scanCallback);
        mainHandler.postDelayed(scanTimeout, timeOut);
    }

    public void stopScan() {
        if (leScanner == null) {
            return;
        }
        mainHandler.removeCallbacks(scanTimeout);
        // The system refuses a stop while Bluetooth is off; the scan is over then anyway.
        if (!BleManager.getInstance().isInvalid()) {
            leScanner.stopScan(scanCallback);
        }
        leScanner = null;
        if (bleScanCallback != null) {
            bleScanCallback.onScanFinished();
        }
    }

    public void removeScanCallback() {
        bleScanCallback = null;
    }

    private static class BleScannerHolder {
        private static final BleScanner sBleScanner = new BleScanner();
    }
}
