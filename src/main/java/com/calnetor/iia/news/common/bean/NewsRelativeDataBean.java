package com.calnetor.iia.news.common.bean;

/**
 * The reply for a news item's related data; only its outcome is read.
 */
public class NewsRelativeDataBean {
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
