/*
 * Wraps a payment reply: code, message, and two slots of the payload type T, content and data;
 * nothing here chooses between them.
 */
package com.calnetor.irr.rrp_api.balance.beans;

public class BasePay2Bean<T> {
    private String message;
    private T content;
    private int code;
    private T data;

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
