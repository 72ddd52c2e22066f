package com.calnetor.irr.gongyong.comm.model.cache;

import com.calnetor.common_utils.Utils;

/**
 * SharedPreferences缓存容器单例
 *
 */

public enum SPCacheManager {
    INSTANCE;

    private SPStringMapCacheContainer mContainer;

    SPCacheManager() {
        mContainer = new SPStringMapCacheContainer(Utils.getContext());
    }

    public SPStringMapCacheContainer getContainer() {
        return mContainer;
    }

}
