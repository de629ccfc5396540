/*
 * Carries an order status reply: a numeric code, a message, and the state as a string in data.
 */
package com.teltavik.manga.page.mine.bean;

/**
 * 订单状态：data 1 处理中，2 成功，3 失败，-1 异常
 */
public class OrderStateData {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
