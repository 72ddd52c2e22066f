package com.calnetor.common_storage.cache;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common_storage.IStorage;
import com.calnetor.common_storage.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Remembers keys (for example the ids of items read) per type in a module's storage. Each type
 * keeps its newest getSize() entries, and an entry counts only until it is getTimeoutSecond() old.
 */
public final class SPCacheManager {

    private static final SPCacheManager INSTANCE = new SPCacheManager();

    private static final String KEY_TIME = "updateTime";
    private static final String KEY_DATA = "data";

    private SPCacheManager() {
    }

    public static SPCacheManager getsInstance() {
        return INSTANCE;
    }

    public synchronized boolean containsKey(Context context, IStorage storage, ESPCacheType type, String key) {
        if (type == null || TextUtils.isEmpty(key)) {
            return false;
        }
        JSONObject entry = load(context, storage, type).optJSONObject(key);
        return entry != null && !isExpired(type, entry.optLong(KEY_TIME));
    }

    /**
     * Stores the entry, replacing one with the same key; the oldest entries go once the type holds
     * more than its size.
     */
    public synchronized void add(Context context, IStorage storage, ESPCacheType type, String key, String value) {
        if (type == null || TextUtils.isEmpty(key)) {
            return;
        }
        JSONObject all = load(context, storage, type);
        try {
            all.remove(key);
            JSONObject entry = new JSONObject();
            entry.put(KEY_TIME, System.currentTimeMillis());
            entry.put(KEY_DATA, value);
            all.put(key, entry);
            // JSONObject keeps insertion order, so the first keys are the oldest.
            Iterator<String> keys = all.keys();
            int excess = all.length() - type.getSize();
            while (excess > 0 && keys.hasNext()) {
                keys.next();
                keys.remove();
                excess--;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SPUtils.getInstance().put(context, type.getName(), all.toString(), storage);
    }

    private static JSONObject load(Context context, IStorage storage, ESPCacheType type) {
        String saved = (String) SPUtils.getInstance().get(context, type.getName(), "", storage);
        if (!TextUtils.isEmpty(saved)) {
            try {
                return new JSONObject(saved);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    private static boolean isExpired(ESPCacheType type, long updateTime) {
        return System.currentTimeMillis() - updateTime > type.getTimeoutSecond() * 1000;
    }
}
