package com.calnetor.common_storage.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LinkedHashMap that holds at most maxSize entries: adding one more drops the eldest (the least
 * recently used one in access order).
 */
public class FixSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {

    private final int mMaxSize;

    public FixSizeLinkedHashMap(int initialCapacity, float loadFactor, boolean accessOrder, int maxSize) {
        super(initialCapacity, loadFactor, accessOrder);
        mMaxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > mMaxSize;
    }
}
