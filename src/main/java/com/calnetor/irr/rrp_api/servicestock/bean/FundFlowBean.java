/*
 * Four read-only amounts (large, big, middle and small), each a primitive double that reads 0 when
 * unset.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

public class FundFlowBean {
    private double large;
    private double big;
    private double middle;
    private double small;

    public double getLarge() {
        return large;
    }

    public double getBig() {
        return big;
    }

    public double getMiddle() {
        return middle;
    }

    public double getSmall() {
        return small;
    }
}
