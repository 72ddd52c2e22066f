/*
 * Process-wide registry that lets screens share model objects keyed by an enum type. getInstance
 * creates one instance lazily under a class lock, and put replaces whatever was stored for that
 * type.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.manager;

import java.util.HashMap;
import java.util.Map;

public class ShareModelManager {

    private static ShareModelManager sInstance;
    private Map<EModelType, Object> mModelMap;

    private ShareModelManager() {
        mModelMap = new HashMap<>();
    }

    public static ShareModelManager getInstance() {
        if (sInstance == null) {
            synchronized (ShareModelManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareModelManager();
                }
            }
        }
        return sInstance;
    }

    public Object get(EModelType type) {
        // Returns null when nothing was put for the type; the value is untyped, so the caller must
        // know what was stored.
        return mModelMap.get(type);
    }

    public void put(EModelType type, Object model) {
        mModelMap.put(type, model);
    }

    public enum EModelType {
        AVIATION_INDEX("航空特型-指数"),
        AVIATION_EXACT_SEARCH("航空特型-准点率精准搜索"),
        AVIATION_SIMPLE_SEARCH("航空特型-准点率泛搜索");

        EModelType(String label){}
    }
}
