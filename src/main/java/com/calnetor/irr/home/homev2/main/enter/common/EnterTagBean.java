package com.calnetor.irr.home.homev2.main.enter.common;

/**
 * The badge the server gives a home function entry (its type key): the tag text and the time
 * window (milliseconds) in which it shows.
 */
public class EnterTagBean {
    private String funcType;
    private String tag;
    private long beginTime;
    private long endTime;

    public String getFuncType() {
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
