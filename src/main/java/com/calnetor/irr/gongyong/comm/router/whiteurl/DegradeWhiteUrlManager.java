/*
 * Loads a list of URL prefixes from the app-store whitelist endpoint and tells whether a URL may
 * open in the browser. init fires the request once, and a response with a non-negative code
 * replaces the list with each bean's URL. Before that, or after only failures, the check returns
 * false for any URL.
 */
package com.calnetor.irr.gongyong.comm.router.whiteurl;

import com.calnetor.common_cloud.CloudClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseRrpBean;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public enum DegradeWhiteUrlManager {
    INSTANCE;

    /**
     * This list is replaced as a whole, never merged, on each accepted response.
     */
    private List<String> mBrowserOpenWhiteList = new ArrayList<>();

    public void init() {
        CloudClient.INSTANCE.getClient()
                .getRetrofit()
                .create(IService.class)
                .getWhiteUrl(CommonConfig.INSTANCE.getAdventureSubUrl())
                .subscribe(new DisposableObserver<BaseRrpBean<List<WhiteUrlBean>>>() {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseRrpBean<List<WhiteUrlBean>> listBaseRrpBean) {
                        // With a negative code, the old entries stay. Otherwise the list is
                        // cleared before refilling, so null data empties it.
                        if (listBaseRrpBean.getCode() >= 0) {
                            mBrowserOpenWhiteList.clear();
                            List<WhiteUrlBean> beanList = listBaseRrpBean.getData();
                            if (beanList != null) {
                                for (WhiteUrlBean whiteUrlBean : beanList) {
                                    mBrowserOpenWhiteList.add(whiteUrlBean.getUrl());
                                }
                            }
                        }
                    }

                    // Errors are ignored, and any earlier list remains in use.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public boolean isBrowerOpenWhiteUrl(String url) {
        if (!mBrowserOpenWhiteList.isEmpty()) {
            for (String regStr : mBrowserOpenWhiteList) {
                if (url.startsWith(regStr)) {
                    return true;
                }
            }
        }
        return false;
    }
}
