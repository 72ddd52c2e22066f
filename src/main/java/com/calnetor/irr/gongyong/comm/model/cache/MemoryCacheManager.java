/*
 * Holds one process-wide MemoryMapCacheContainer of Object values, built a single time when the
 * enum constant is initialized, using the context from Utils.getContext().
 */
package com.calnetor.irr.gongyong.comm.model.cache;

import com.calnetor.common_utils.Utils;

/**
 * 一个全局单例的内存缓存
 *
 */
public enum MemoryCacheManager {
    INSTANCE;

    MemoryCacheManager() {
        mContainer = new MemoryMapCacheContainer<Object>(Utils.getContext());
    }

    MemoryMapCacheContainer<Object> mContainer;

    public MemoryMapCacheContainer<Object> container() {
        return mContainer;
    }


}
