/*
 * Tracks BleBluetooth connections by device MAC in two maps: one for attempts still connecting,
 * and an LRU map for established ones. A connection is built into the connecting map, moved to the
 * LRU map by addBleBluetooth, and dropped by the remove methods. Every method that touches the
 * maps is synchronized on the controller.
 */
package com.bravomex.illumihome.ble.bluetooth;

import com.bravomex.illumihome.ble.BleManager;
import com.bravomex.illumihome.ble.data.BleDevice;
import com.bravomex.illumihome.ble.utils.BleLruHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The connections by MAC: those connecting, and up to MAX_CONNECT_COUNT connected ones (the
 * least recently used one is disconnected past that).
 */
public class MultipleBluetoothController {

    private final BleLruHashMap<String, BleBluetooth> bleLruHashMap = new BleLruHashMap<>(BleManager.MAX_CONNECT_COUNT);
    private final HashMap<String, BleBluetooth> bleTempHashMap = new HashMap<>();

    public synchronized BleBluetooth buildConnectingBle(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = new BleBluetooth(bleDevice);
        // HashMap.put replaces an earlier attempt for the same MAC, which is then no longer
        // tracked here.
        bleTempHashMap.put(bleDevice.getMac(), bleBluetooth);
        return bleBluetooth;
    }

    synchronized void removeConnectingBle(BleBluetooth bleBluetooth) {
        // The two-argument remove deletes the entry only if it still maps to this same instance,
        // so a newer attempt for the MAC survives.
        bleTempHashMap.remove(bleBluetooth.getDevice().getMac(), bleBluetooth);
    }

    synchronized void addBleBluetooth(BleBluetooth bleBluetooth) {
        removeConnectingBle(bleBluetooth);
        bleLruHashMap.put(bleBluetooth.getDevice().getMac(), bleBluetooth);
    }

    synchronized void removeBleBluetooth(BleBluetooth bleBluetooth) {
        bleLruHashMap.remove(bleBluetooth.getDevice().getMac(), bleBluetooth);
    }

    public synchronized BleBluetooth getBleBluetooth(BleDevice bleDevice) {
        // Only connected devices are found; a device still connecting gives null, so disconnect
        // leaves it alone.
        return bleDevice == null ? null : bleLruHashMap.get(bleDevice.getMac());
    }

    public synchronized List<BleDevice> getDeviceList() {
        List<BleDevice> deviceList = new ArrayList<>();
        for (BleBluetooth bleBluetooth : bleLruHashMap.values()) {
            deviceList.add(bleBluetooth.getDevice());
        }
        return deviceList;
    }

    public synchronized void disconnect(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.disconnect();
        }
    }

    public synchronized void destroy() {
        for (BleBluetooth bleBluetooth : all()) {
            bleBluetooth.destroy();
        }
        bleLruHashMap.clear();
        bleTempHashMap.clear();
    }

    public synchronized void removeConnectCallback() {
        for (BleBluetooth bleBluetooth : all()) {
            bleBluetooth.removeConnectGattCallbacks();
        }
    }

    private List<BleBluetooth> all() {
        // A copy, so the loops in destroy and removeConnectCallback do not iterate the live maps
        // while calling into each connection.
        List<BleBluetooth> all = new ArrayList<>(bleLruHashMap.values());
        all.addAll(bleTempHashMap.values());
        return all;
    }
}
