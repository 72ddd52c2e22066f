/*
 * One sorted message: raw data text and a numeric id, both read-only.
 */
package com.calnetor.irr.rrp_api.robotmarket.bean;

public class SortMsgResponse {
    private String data;
    private long id;

    public String getData() {
        return data;
    }

    public long getId() {
        return id;
    }
}
