/*
 * Keeps one process-wide list of URL prefixes loaded from the server and answers whether a URL
 * starts with any of them. init subscribes to the whitelist request, and each response with a
 * non-negative code replaces the list with the beans' URLs. Until such a response arrives, every
 * query returns false.
 */
package com.calnetor.irr.gongyong.comm.router.webrtcurl;

import com.calnetor.common_cloud.CloudClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseRrpBean;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public enum WebRTCUrlManager {
    INSTANCE;

    /**
     * These prefixes are read by isNeedSupportWebRTCUrl and replaced as a whole on each accepted
     * response.
     */
    private List<String> mWebRTCUrlsList = new ArrayList<>();

    public void init() {
        CloudClient.INSTANCE.getClient()
                .getRetrofit()
                .create(IService.class)
                .getWhiteUrl(CommonConfig.INSTANCE.getRrpMammonSubUrl())
                .subscribe(new DisposableObserver<BaseRrpBean<List<WebRTCUrlBean>>>() {
                    @Override
                    public void onNext(@androidx.annotation.NonNull BaseRrpBean<List<WebRTCUrlBean>> listBaseRrpBean) {
                        // A negative code keeps the previous list. A non-negative code clears it
                        // first, so null data leaves the list empty.
                        if (listBaseRrpBean.getCode() >= 0) {
                            mWebRTCUrlsList.clear();
                            List<WebRTCUrlBean> beanList = listBaseRrpBean.getData();
                            if (beanList != null) {
                                for (WebRTCUrlBean webRTCUrlBean : beanList) {
                                    mWebRTCUrlsList.add(webRTCUrlBean.getUrl());
                                }
                            }
                        }
                    }

                    // Failures are dropped, and the list stays as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public boolean isNeedSupportWebRTCUrl(String url) {
        if (!mWebRTCUrlsList.isEmpty()) {
            for (String regStr : mWebRTCUrlsList) {
                if (url.startsWith(regStr)) {
                    return true;
                }
            }
        }
        return false;
    }
}
