/*
 * Mirrors each cache type of string values into SharedPreferences as one JSON string, stored under
 * the type name plus a fixed suffix. Each successful add or single-key removal rewrites that
 * type's whole JSON, and whole-type removals blank it. createSubMap reloads the JSON the first
 * time a type is touched, so entries outlive the process.
 */
package com.calnetor.irr.gongyong.comm.model.cache;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common_utils.parse.GsonUtils;
import com.calnetor.irr.gongyong.comm.model.inter.ICacheType;
import com.calnetor.irr.my.utils.SPUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * SP缓存 在MemoryMapCacheContainer继承实现
 */

public class SPStringMapCacheContainer extends MemoryMapCacheContainer<String> {
    /**
     * Example: the type name "news_read" is stored under the preference key
     * "news_readSPStringMapCacheContainer".
     */
    private final String SP_KEY = "SPStringMapCacheContainer";
    public SPStringMapCacheContainer(Context context) {
        super(context);
    }

    @Override
    public boolean add(ICacheType type, String key, String data) {
        boolean add = super.add(type, key, data);
        if (add) {
            saveToSp(type.getName());
        }
        return add;
    }

    @Override
    public boolean remove(ICacheType type) {
        boolean remove = super.remove(type);
        // Writes an empty string, which createSubMap treats as nothing saved.
        if (remove) {
            // 整各种类型缓存数据去除
            SPUtils.put(mContext, type.getName() + SP_KEY, "");
        }
        return remove;
    }

    @Override
    public boolean remove(ICacheType type, String key) {
        boolean remove = super.remove(type, key);
        if (remove) {
            saveToSp(type.getName());
        }
        return remove;
    }

    @Override
    protected Map<String, Map<String, Object>> createSubMap(ICacheType type) {
        Map<String, Map<String, Object>> subMap = super.createSubMap(type);
        // 不使用super.get(type, key)
        // 存在这种情况 如果在使用懒加载容器显示时，取出是为空的（未在改容器中操作过）{super.get(type, key)则为空；
        // 不为空，断点查看取出存放的缓存数据}
        // 所以再次重新构造 加添数据
        if (mContext != null) {
            // Loading here instead of in get means any first touch of a type, including
            // containsKey and add, starts from the saved entries.
            String saved = (String) SPUtils.get(mContext, type.getName() + SP_KEY, "");
            if (!TextUtils.isEmpty(saved)) {
                subMap.putAll(GsonUtils.changeGsonToMaps(saved));
            }
        }
        return subMap;
    }

    @Override
    public void removeAll() {
        // Blanks the saved JSON before super clears the map, because afterwards the key set would
        // be empty; only types touched in this process are blanked.
        Iterator<String> iterator = mTypeMap.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            SPUtils.put(mContext, next +SP_KEY, "");
        }
        super.removeAll();
    }

    private void saveToSp(String typeName) {
        if (TextUtils.isEmpty(typeName) || mContext == null) {
            return;
        }
        String json = GsonUtils.createGsonString(mTypeMap.get(typeName));
        SPUtils.put(mContext, typeName + SP_KEY, json);
    }

}
