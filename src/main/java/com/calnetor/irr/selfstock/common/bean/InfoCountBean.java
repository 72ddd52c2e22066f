package com.calnetor.irr.selfstock.common.bean;

/**
 * Reply of the watch list's information count: how many feed items arrived for the stocks since
 * the given time.
 */
public class InfoCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
