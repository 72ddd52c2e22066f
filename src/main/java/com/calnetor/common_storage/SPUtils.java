package com.calnetor.common_storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value storage on SharedPreferences, one file per IStorage (a shared default file when none
 * is given). Values keep their type: String, Integer, Long, Float and Boolean are stored as such,
 * anything else as its toString().
 */
public final class SPUtils {

    private static final String DEFAULT_FILE = "common_storage";

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences sp(Context context, IStorage storage) {
        String name = storage == null ? DEFAULT_FILE : storage.getName();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(Context context, String key, Object value, IStorage storage) {
        SharedPreferences.Editor editor = sp(context, storage).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, read in the type of defaultValue; defaultValue when the key is absent. With
     * a null default the value is returned in whatever type it was stored.
     */
    public Object get(Context context, String key, Object defaultValue, IStorage storage) {
        SharedPreferences sp = sp(context, storage);
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getAll().get(key);
    }

    /**
     * The text stored under the key in the default file, "" when absent.
     */
    public String getString(Context context, String key) {
        return sp(context, null).getString(key, "");
    }

    public void remove(Context context, String key, IStorage storage) {
        sp(context, storage).edit().remove(key).apply();
    }

    /**
     * Removes every value of the storage.
     */
    public void clear(Context context, IStorage storage) {
        sp(context, storage).edit().clear().apply();
    }
}
