package com.calnetor.common_storage.cache;

/**
 * Kinds of read marks kept by SPCacheManager: the key list it is stored under, how many entries it
 * keeps and how long one lasts.
 */
public enum ESPCacheType {
    ANNOUNCE("announce_read", 200, 7 * 86400),
    NEWS("news_read", 200, 7 * 86400),
    OUT_REPORT("out_report_read", 200, 7 * 86400);

    private final String mName;
    private final int mSize;
    private final long mTimeoutSecond;

    ESPCacheType(String name, int size, long timeoutSecond) {
        mName = name;
        mSize = size;
        mTimeoutSecond = timeoutSecond;
    }

    public String getName() {
        return mName;
    }

    public int getSize() {
        return mSize;
    }

    public long getTimeoutSecond() {
        return mTimeoutSecond;
    }
}
