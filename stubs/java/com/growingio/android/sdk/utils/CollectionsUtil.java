// Stand-in for the GrowingIO Android SDK (com.growingio.android.sdk), written for this build: the
// collection helper the app calls.
package com.growingio.android.sdk.utils;

import java.util.Collection;

public final class CollectionsUtil {

    private CollectionsUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
