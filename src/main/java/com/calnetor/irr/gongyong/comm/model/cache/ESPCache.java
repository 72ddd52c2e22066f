/*
 * Lists cache types for read markers, each with a name that containers group entries under, an
 * entry limit of 200 and a timeout given in seconds.
 */
package com.calnetor.irr.gongyong.comm.model.cache;

import com.calnetor.irr.gongyong.comm.model.inter.ICacheType;

/**
 * 枚举缓存类型
 */
public enum ESPCache implements ICacheType {
    /**
     * 7*86400 is 604,800 seconds, or seven days; containsKey multiplies it by 1000, so an entry
     * stays valid for 604,800,000 ms after its stored update time.
     */
    ANNOUNCEMENT_READ("announcement_read", 200,  7*86400),
    NEWS_READ("news_read", 200,  7*86400),
    RESEARCH_READ("research_read", 200,  7*86400),
    ;

    ESPCache(String name, int size, long timeOut) {
        mName = name;
        mSize = size;
        mTimeoutSecond = timeOut;
    }

    private String mName;
    private int mSize;
    private long mTimeoutSecond;
    @Override
    public String getName() {
        return mName;
    }
    @Override
    public int getSize() {
        return mSize;
    }
    @Override
    public long getTimeoutSecond() {
        return mTimeoutSecond;
    }


}
