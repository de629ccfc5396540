/*
 * Generic response envelope with a code, two message fields msg and message, and a typed data
 * payload, read-only through getters.
 */
package com.teltavik.manga.base.network.response;

public class HttpResponse<T> {
    private int code;
    private String msg;
    private String message;
    private T data;

    public HttpResponse() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
