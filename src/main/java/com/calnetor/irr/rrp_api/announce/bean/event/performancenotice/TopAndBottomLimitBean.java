/*
 * Holds two read-only float bounds; as primitives, a missing bound reads as 0.0f.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 超预期幅度的上下限。
 */
public class TopAndBottomLimitBean {
    private float upLimit;
    private float downLimit;

    public float getUpLimit() {
        return upLimit;
    }

    public float getDownLimit() {
        return downLimit;
    }
}
