/*
 * Generic answer envelope: the caller picks T for each call and reads content after checking code.
 * Unlike CloudBaseBean, it carries the payload in content and has a mid field.
 */
package com.calnetor.common_cloud.user.bean;

/**
 * The gateway account service's answer with its payload in content; code 0 is success.
 */
public class BaseContentBean<T> {

    /**
     * As a primitive int this stays 0 unless set, and 0 reads as success.
     */
    private int code;
    private String message;
    private String mid;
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

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
