/*
 * Lists memory cache types, each with the name that containers group entries under and an entry
 * limit; the only type defined never expires.
 */
package com.calnetor.irr.gongyong.comm.model.cache;

import com.calnetor.irr.gongyong.comm.model.inter.ICacheType;

/**
 * 枚举内存缓存的类型
 */
public enum EMemoryCache implements ICacheType {
    ANNOUNCE_DAY_WEEK_DATA_LIST("公告时间筛选，列表数据缓存", 15)
    ;

    EMemoryCache(String name, int size) {
        mName = name;
        mSize = size;
    }
    private String mName;
    private int mSize;
    @Override
    public String getName() {
        return mName;
    }
    @Override
    public int getSize() {
        return mSize;
    }
    /**
     * -1 is not positive, so MemoryMapCacheContainer.containsKey skips its expiry check for this
     * type.
     */
    @Override
    public long getTimeoutSecond() {
        // 不过期
        return -1;
    }
}
