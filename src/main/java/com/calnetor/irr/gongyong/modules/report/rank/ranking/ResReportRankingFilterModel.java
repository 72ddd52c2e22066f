/*
 * Fetches the industry list for the ranking filter from ResReportApiService, passing
 * CommonConfig's sub URL, and wraps the call through BaseNetModel.observeJson into an Observable
 * that the presenter subscribes to.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.IndustryBean;

import io.reactivex.Observable;

/**
 * 精确rank--筛选器--Model
 */
public class ResReportRankingFilterModel extends BaseNetModel<ResReportApiService> implements IContract.IModel {

    public ResReportRankingFilterModel(Class<ResReportApiService> apiServiceClass) {
        super(apiServiceClass);
    }

    @Override
    public Observable<IndustryBean> getIndustryList() {
        return observeJson(mRequestManager.getService().getIndustryList(CommonConfig.INSTANCE.getAdventureSubUrl()));
    }

}
