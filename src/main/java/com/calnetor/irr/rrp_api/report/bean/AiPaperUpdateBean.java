/*
 * Holds one int count: the empty constructor leaves it 0, and the other sets it.
 */
package com.calnetor.irr.rrp_api.report.bean;

public class AiPaperUpdateBean {
    private int count;

    public AiPaperUpdateBean() {
    }

    public AiPaperUpdateBean(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
