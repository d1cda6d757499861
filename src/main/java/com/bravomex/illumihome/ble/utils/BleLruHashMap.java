/*
 * Bounded map that keeps entries in access order and drops the least recently used one when full,
 * first disconnecting it if its value is a BleBluetooth.
 */
package com.bravomex.illumihome.ble.utils;

import com.bravomex.illumihome.ble.bluetooth.BleBluetooth;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BleLruHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int MAX_SIZE;

    public BleLruHashMap(int size) {
        // Capacity size/0.75 plus one keeps size entries under the 0.75 load threshold, and true
        // makes reads and writes move a key to the end.
        super((int) Math.ceil(size / 0.75) + 1, 0.75f, true);
        MAX_SIZE = size;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        if (size() > MAX_SIZE && eldest.getValue() instanceof BleBluetooth) {
            ((BleBluetooth)eldest.getValue()).disconnect();
        }
        // Each put that pushes the size past MAX_SIZE evicts exactly one eldest entry, e.g. a
        // fourth put with MAX_SIZE 3.
        return size() > MAX_SIZE;
    }

    @Override
    public String toString() {
        Iterator<Map.Entry<K, V>> iterator = this.entrySet().iterator();
        StringBuilder result = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            result.append(String.format("%s:%s ", entry.getKey(), entry.getValue()));
        }
        return result.toString();
    }
}
