package com.calnetor.iia.robotmarket.main.cards.limitupdown;

import android.util.LruCache;

/**
 * The limit up/down cards' time-sharing charts already built, by ticker and event time.
 */
enum LimitUpDownCache {
    UP_DOWN_INSTANCE;

    private final LruCache<String, LimitUpDownCardBean> mCache = new LruCache<>(20);

    LimitUpDownCardBean get(String key) {
        return key == null ? null : mCache.get(key);
    }

    void put(String key, LimitUpDownCardBean bean) {
        if (key != null && bean != null) {
            mCache.put(key, bean);
        }
    }
}
