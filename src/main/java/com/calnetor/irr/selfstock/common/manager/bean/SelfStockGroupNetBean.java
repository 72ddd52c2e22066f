package com.calnetor.irr.selfstock.common.manager.bean;

/**
 * Reply of the group calls: a code (negative is failure) and, for a new group, its id as text in
 * info.
 */
public class SelfStockGroupNetBean {

    private int code;
    private String message;
    private String info;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getInfo() {
        return info;
    }
}
