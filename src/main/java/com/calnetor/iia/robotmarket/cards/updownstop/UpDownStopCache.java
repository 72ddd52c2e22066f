package com.calnetor.iia.robotmarket.cards.updownstop;

import android.util.LruCache;

/**
 * The limit-board cards' time-sharing charts already built, by ticker and event time.
 */
enum UpDownStopCache {
    UP_DOWN_INSTANCE;

    private final LruCache<String, UpDownCardBean> mCache = new LruCache<>(20);

    UpDownCardBean get(String key) {
        return key == null ? null : mCache.get(key);
    }

    void put(String key, UpDownCardBean bean) {
        if (key != null && bean != null) {
            mCache.put(key, bean);
        }
    }
}
