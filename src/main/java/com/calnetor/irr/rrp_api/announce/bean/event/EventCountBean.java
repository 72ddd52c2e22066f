/*
 * Wraps a single event count, which reads 0 when absent.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

/**
 * 事件总数。
 */
public class EventCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
