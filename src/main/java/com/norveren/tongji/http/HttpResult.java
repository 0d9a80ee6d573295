/*
 * Generic server response envelope whose code is a string; getMessage returns the msg field.
 */
package com.norveren.tongji.http;

/**
 * 服务器返回的统一格式：msg + code + data
 */
public class HttpResult<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
