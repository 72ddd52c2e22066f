package com.calnetor.common_utils.collection;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
