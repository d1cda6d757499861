/*
 * Unchecked exception for a server reply whose code is not 200, carrying that code alongside the
 * server's message.
 */
package com.bravomex.illumihome.http;

/**
 * 服务端返回非 200 时抛出，携带服务端的 code 和 msg
 */
public class RequestException extends RuntimeException {
    private final int code;

    public RequestException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
