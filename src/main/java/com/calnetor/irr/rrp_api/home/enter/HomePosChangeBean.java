/*
 * Pairs an entry name with a position; both have setters and the timestamp does not.
 */
package com.calnetor.irr.rrp_api.home.enter;

public class HomePosChangeBean {
    private String enter;
    /**
     * No setter, so it stays 0 unless filled reflectively.
     */
    private long timeStamp;
    private int pos;

    public String getEnter() {
        return enter;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getPos() {
        return pos;
    }

    public void setEnter(String enter) {
        this.enter = enter;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
