package com.calnetor.common_cloud.webmail.bean;

/**
 * A server answer that carries only its result: code 1 is success.
 */
public class BaseNetBean {

    private int code;
    private String message;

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
}
