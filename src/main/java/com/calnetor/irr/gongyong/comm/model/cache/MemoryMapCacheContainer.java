/*
 * Keeps cached values in memory, grouped first by cache type name and then by key, with each entry
 * stored as a small map of its update time and its value. Both get and containsKey check the
 * type's timeout and drop stale entries before answering. Per-type maps are built lazily by
 * createSubMap, which a subclass can override to seed them from storage.
 */
package com.calnetor.irr.gongyong.comm.model.cache;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common_storage.cache.FixSizeLinkedHashMap;
import com.calnetor.irr.gongyong.comm.model.inter.ICacheType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于LinkedHashMap实现数据缓存
 */
public class MemoryMapCacheContainer<DATA> {
    /**
     * Maps type name to key to an entry map holding "updateTime" and "data".
     */
    protected Map<String, Map<String, Map<String, Object>>> mTypeMap;
    protected Context mContext;

    public MemoryMapCacheContainer(Context context) {
        mTypeMap = new HashMap<>();
        mContext =context;
    }

    /**
     * 添加数据
     * @param type 枚举类型
     * @param key id 等 空则直接返回false
     * @param data 内容 空则直接返回false
     * @return 不成功则false
     */
    public boolean add(ICacheType type, String key, DATA data){
        // An empty type name, an empty key or null data rejects the call without touching any map.
        if (type == null || TextUtils.isEmpty(type.getName())
                || TextUtils.isEmpty(key)
                || data == null) {
            return false;
        }
        String typeName = type.getName();
        if (!mTypeMap.containsKey(typeName)){
            // 不包括该类型 则先创建该类型Map
            mTypeMap.put(typeName, createSubMap(type));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        // Stored as a Double so the (Double) cast in containsKey matches; adding a duplicate key
        // overwrites the entry and restarts its timeout.
        info.put("updateTime", (double) System.currentTimeMillis());
        info.put("data", data);
        mTypeMap.get(typeName).put(key, info);
        return true;
    }

    /**
     * 是否包含
     * @param type 内存类型 为null 则直接返回false
     * @param key 为空则直接返回false
     * @return 包含则为True
     */
    public boolean containsKey(ICacheType type, String key){
        if (type == null || TextUtils.isEmpty(type.getName())
                || TextUtils.isEmpty(key)) {
            return false;
        }
        String typeName = type.getName();
        // Even a lookup creates the type map, so an overriding createSubMap can load saved entries
        // the first time a type is touched.
        if (!mTypeMap.containsKey(typeName)){
            // 不包括该类型 则先创建该类型Map
            mTypeMap.put(typeName, createSubMap(type));
        }
        Map<String, Map<String, Object>> typeMap = mTypeMap.get(typeName);
        // 如果过期了，那么直接remove
        if (type.getTimeoutSecond() > 0) {
            if (typeMap.containsKey(key)) {
                // 超时时间  毫秒为单位
                double validTime = ((Double) mTypeMap.get(typeName).get(key).get("updateTime")) + type.getTimeoutSecond() * 1000;
                if (System.currentTimeMillis() >= validTime) {
                    // Calls the overridable remove, so a subclass that persists removals also
                    // records expired entries.
                    remove(type, key);
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } else {
            return typeMap.containsKey(key);
        }
    }

    /**
     * 存入的数据
     * @param type 自定义的枚举类型
     * @param key 为空则直接返回null
     * @return 无对应内容则为null 便于标记
     */
    public DATA get(ICacheType type, String key){
        DATA data = null;
        if (containsKey(type, key)) {
            // On an access-ordered map this read moves the key to the most recently used end.
            data = (DATA)mTypeMap.get(type.getName()).get(key).get("data");
        }
        return data;
    }

    /**
     * remove对应key
     * @param type 自定义的类型
     * @param key 对应内容的key
     * @return (1)type 为null 直接返回false
     * (2)不包含
     *  (3)成功
     */
    public boolean remove(ICacheType type, String key){
        // Unlike add, this does not reject an empty key up front; a missing type or key returns
        // false and changes nothing.
        if (type == null
                || !mTypeMap.containsKey(type.getName())
                || !mTypeMap.get(type.getName()).containsKey(key)) {
            return false;
        }
        mTypeMap.get(type.getName()).remove(key);
        return true;
    }

    /**
     * Drops the whole type map; the next access rebuilds it through createSubMap.
     */
    public boolean remove(ICacheType type){
        // remove整套缓存
        if (mTypeMap == null || type == null || TextUtils.isEmpty(type.getName())) {
            return false;
        }
        mTypeMap.remove(type.getName());
        return true;
    }

    protected Map<String, Map<String, Object>> createSubMap(ICacheType type) {
        Map<String, Map<String, Object>> subMap = null;
        if (type != null) {
            int size = type.getSize();
            // A size of zero or less yields an unbounded, access-ordered LinkedHashMap, while a
            // positive size is passed to FixSizeLinkedHashMap with the same other arguments. A
            // null type returns null, but every caller in this class checks the type first.
            if (size <= 0) {
                subMap = new LinkedHashMap<>(1, 0.5f, true);
            } else {
                subMap = new FixSizeLinkedHashMap<>(1, 0.5f, true, size);
            }
        }
        return subMap;
    }

    /**
     * 清除已有缓存
     */
    public void removeAll() {
        // Clears all types at once; later calls recreate the type maps lazily.
        mTypeMap.clear();
    }
}
