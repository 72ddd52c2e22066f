/*
 * Tracks entries that show a one-time new-function label during one base version, and remembers
 * which of them were tapped. The tapped set is a static field: readCache loads it during
 * EnterTagsManager's cache read, and restore rewrites it after each addition. EnterTagsManager
 * uses isNewFunc on tap and isShowNewTag in getTag, and both match a func name and the current
 * base version against the enum.
 */
package com.calnetor.irr.home.homev2.main.enter.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.ModuleCommon;
import com.calnetor.iia.module_common.utils.RxJavaUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本地维护的【新增功能】标签,适用于点击过一次后,标签就可以从首页消失的功能
 */
public class LocalNewFuncTagManager {

    /**
     * Constants already tapped, with each held at most once.
     */
    private static Set<ELocalNewFuncTag> mLocalNewFuncTags =  new HashSet<>(ELocalNewFuncTag.values().length);

    /**
     * Preference key for a JSON array of tapped constant names, which readCache maps back with
     * valueOf.
     */
    private static final String SP_NEW_FUNC_TAG = "funcNewTagCache";

    /**
     * 本地维护一个【新功能】Tag
     * 如果缓存里面发现自己在列表里,认为已经点击过
     */
    enum ELocalNewFuncTag {
        PICTURE_TECHNOLOGY(EHomeEnter.PICTURE_TECHNOLOGY, "3.34.0"),
        INDUSTRY_ROTATION(EHomeEnter.INDUSTRY_ROTATION, "3.84.0"),
        ;

        /**
         * The entry this label belongs to, and the only base version in which it counts.
         */
        private EHomeEnter mFunc;
        private String mVersion;

        ELocalNewFuncTag(EHomeEnter enter, String version){
            mFunc = enter;
            mVersion = version;
        }

    }

    /**
     * Skips any stored name that no longer matches an enum constant.
     */
    public static void readCache() {
        // Adds to the existing set without clearing it.
        List<String> list = JSON.parseArray((String) SPUtils.getInstance().get(Utils.getContext(),
                SP_NEW_FUNC_TAG, "[]", ModuleCommon.INSTANCE), String.class);
        if (list != null) {
            for (String tagName : list) {
                try {
                    ELocalNewFuncTag news = ELocalNewFuncTag.valueOf(tagName);
                    mLocalNewFuncTags.add(news);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    }

    /**
     * 判断是否是新功能
     */
    static boolean isNewFunc(String func) {
        for (ELocalNewFuncTag tag : ELocalNewFuncTag.values()) {
            EHomeEnter enter = tag.mFunc;
            String version = tag.mVersion;
            // True only while the base version equals the constant's version, even after the entry
            // was tapped.
            if (enter.name().equals(func) && TextUtils.equals(version, CommonConfig.INSTANCE.getBaseVersion())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 展示【新】标签, 但是点击以后就不展示
     */
    static boolean isShowNewTag(String func) {
        for (ELocalNewFuncTag tag : ELocalNewFuncTag.values()) {
            // Tapped constants are skipped, so the label disappears after the first tap for as
            // long as the set keeps them.
            if (mLocalNewFuncTags.contains(tag)) {
                continue;
            }
            String enter = tag.mFunc.name();
            String version = tag.mVersion;
            if (func.equals(enter) && TextUtils.equals(version, CommonConfig.INSTANCE.getBaseVersion())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加新的标签
     */
    public static void addNewTag(String func) {
        // Does nothing when the matching constant is already tapped, so repeat taps skip the
        // write. The version is not checked here.
        for (ELocalNewFuncTag tag : ELocalNewFuncTag.values()) {
            if (!mLocalNewFuncTags.contains(tag)) {
                String enter = tag.mFunc.name();
                if (func.equals(enter)) {
                    mLocalNewFuncTags.add(tag);
                    restore();
                    return;
                }
            }
        }
    }

    /**
     * Writes the whole set as a JSON array. The list copy is made inside onSuccess, and readCache
     * expects each element to be a constant name.
     */
    private static void restore() {
        Single.just(mLocalNewFuncTags)
                .compose(RxJavaUtils.singleIo())
                .subscribe(new SingleObserver<Set<ELocalNewFuncTag>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Set<ELocalNewFuncTag> tags) {
                        String json = JSONArray.toJSONString(new ArrayList<>(tags));
                        if (!TextUtils.isEmpty(json)) {
                            SPUtils.getInstance().put(Utils.getContext(), SP_NEW_FUNC_TAG, json, ModuleCommon.INSTANCE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
