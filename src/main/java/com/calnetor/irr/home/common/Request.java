/*
 * Wraps IService so callers need not pass the sub server: each method reads CommonConfig's
 * adventure sub URL at call time and returns the Retrofit Observable unchanged, so nothing is sent
 * until it is subscribed. The service is created in the constructor from Client's shared Retrofit.
 */
package com.calnetor.irr.home.common;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.iia.news.common.bean.RoboNumberInfoBean;
import com.calnetor.irr.home.homev2.main.enter.common.EnterTagBean;

import io.reactivex.Observable;

import java.util.List;

public class Request {

    private IService mApiService;

    public Request() {
        mApiService = Client.INSTANCE.getRetrofit().create(IService.class);
    }

    public Observable<BaseRrpBean<RoboNumberInfoBean>> fetchRoboNumberInfo(String phoneNumber) {
        return mApiService.fetchRoboNumberInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), phoneNumber);
    }

    public Observable<BaseRrpBean<String>> requestDeleteFeed(long id) {
        return mApiService.requestDeleteFeed(CommonConfig.INSTANCE.getAdventureSubUrl(), id);
    }

    public Observable<BaseRrpBean<List<EnterTagBean>>> getHomeTagList() {
        return mApiService.getHomeTagList(CommonConfig.INSTANCE.getAdventureSubUrl());
    }
}
