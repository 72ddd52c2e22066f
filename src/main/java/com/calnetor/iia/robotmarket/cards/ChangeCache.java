package com.calnetor.iia.robotmarket.cards;

import android.util.LruCache;

/**
 * The move cards' charts already built, one cache for each kind of move (a stock's price, a
 * sector, an index), by the card's key.
 */
public enum ChangeCache {
    PRICE_INSTANCE,
    AREA_INSTANCE,
    IDX_INSTANCE;

    private final LruCache<String, ChangeCardBean> mCache = new LruCache<>(20);

    public ChangeCardBean get(String key) {
        return key == null ? null : mCache.get(key);
    }

    public void put(String key, ChangeCardBean bean) {
        if (key != null && bean != null) {
            mCache.put(key, bean);
        }
    }
}
