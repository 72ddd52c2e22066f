package com.calnetor.irr.gongyong.comm.model.network;

/**
 * A JSON reply of the old network layer that JsonRequestManager hands on: its result code and
 * message (the report publish request, the attachment upload).
 */
public class BaseResponseBean {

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
