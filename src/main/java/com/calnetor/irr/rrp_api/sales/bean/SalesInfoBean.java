/*
 * Holds one serviceKey string, read-only and null until filled in.
 */
package com.calnetor.irr.rrp_api.sales.bean;

public class SalesInfoBean {
    private String serviceKey;

    public String getServiceKey() {
        return serviceKey;
    }
}
