/*
 * Plain holder for one check answer; code, message and success are separate fields, and none is
 * worked out from another here.
 */
package com.calnetor.common_cloud.user.bean;

/**
 * The answer to a captcha or SMS code check.
 */
public class CaptchaCheckBean {

    private int code;
    private String message;
    /**
     * This stays false unless set, so an answer without it reads as a failed check.
     */
    private boolean success;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
