package com.calnetor.irr.my.utils;

import android.content.Context;

/**
 * Static form of common_storage's SPUtils on its shared default file, for the callers that keep
 * their values there: values keep their type and survive a restart.
 */
public final class SPUtils {

    private SPUtils() {
    }

    public static void put(Context context, String key, Object value) {
        com.calnetor.common_storage.SPUtils.getInstance().put(context, key, value, null);
    }

    /**
     * The stored value in the type of defaultValue, or defaultValue when the key is absent.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return com.calnetor.common_storage.SPUtils.getInstance().get(context, key, defaultValue, null);
    }

    public static void remove(Context context, String key) {
        com.calnetor.common_storage.SPUtils.getInstance().remove(context, key, null);
    }

    public static boolean contains(Context context, String key) {
        return get(context, key, null) != null;
    }
}
