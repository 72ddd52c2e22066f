package com.calnetor.common.tracking.bean;

/**
 * The log server's answer to an upload: code 0 (or success true) means the events were taken.
 */
public class ResponseBean {

    private int code = -1;
    private String message;
    private boolean success;

    public boolean isSuccess() {
        return success || code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
