package com.bravomex.illumihome.http;

/**
 * 服务端统一返回格式 {code, msg, data}
 *
 * @param <T> data 的类型
 */
public class HttpResponse<T> {
    // 200 is success; other codes are the server's errors (1003, 1005, 1012, 1026, ...).
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
