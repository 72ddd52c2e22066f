package com.calnetor.iia.robotmarket.cards.signal;

import android.util.LruCache;

/**
 * The multi-day signal cards' charts already built, by the card's key, so a card scrolled back
 * into view shows its chart without loading it again.
 */
enum Cache {
    INSTANCE;

    private final LruCache<String, MultiDaysSignalCardBean> mCache = new LruCache<>(20);

    MultiDaysSignalCardBean get(String key) {
        return key == null ? null : mCache.get(key);
    }

    void put(String key, MultiDaysSignalCardBean bean) {
        if (key != null && bean != null) {
            mCache.put(key, bean);
        }
    }
}
