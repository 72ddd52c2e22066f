/*
 * Two int counts over the last 30 days, each reading 0 when the value is absent.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

/**
 * 近30日的典型事件。
 */
public class TypicalEventBean {
    private int bestEventsIn30Days;
    private int highFrequencyEventsIn30Days;

    public int getBestEventsIn30Days() {
        return bestEventsIn30Days;
    }

    public int getHighFrequencyEventsIn30Days() {
        return highFrequencyEventsIn30Days;
    }
}
