package com.lib.core.rx;

/**
 * The server's JSON envelope: {"code": int, "msg": String, "data": T}. Code 0 is success, and
 * then data is set.
 */
public class HttpResponse<T> {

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

    public boolean isSuccess() {
        return code == 0;
    }
}
