/*
 * Holds only a reply's numeric code and message. No success rule is defined here.
 */
package com.calnetor.iia.news.common.bean;

/**
 * A reply that carries only its outcome.
 */
public class SimpleNetBean {
    /**
     * Defaults to 0 when the reply has no code.
     */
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
