package com.calnetor.irr.balance.common.beans;

/**
 * A reply of the hongbao (oddeye/pay2) services: code 0 is success, message, and the payload in content.
 */
public class OddeyeResponseBaseBean<T> {
    private int code;
    private String message;
    private T content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
