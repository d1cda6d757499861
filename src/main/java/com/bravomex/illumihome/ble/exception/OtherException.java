/*
 * A BleException that carries only the given message.
 */
package com.bravomex.illumihome.ble.exception;

public class OtherException extends BleException {

    public OtherException(String message) {
        super(message);
    }
}
