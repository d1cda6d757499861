package com.bravomex.illumihome.ble.exception;

/**
 * A failed BLE operation, handed to the callbacks' failure methods rather than thrown.
 */
public abstract class BleException extends Exception {

    protected BleException(String message) {
        super(message);
    }
}
