/*
 * Wraps the organization ranking API call. It forwards date, industry, name, paging, sort and
 * rating arguments, with the CommonConfig sub-URL, to ResReportApiService and returns the result
 * as an Observable of RankingOrganizationBean through the inherited observeJson.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking.fragment;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingOrganizationBean;

import io.reactivex.Observable;

public class RankingOrganizationModel extends BaseNetModel<ResReportApiService> {
    public RankingOrganizationModel(Class<ResReportApiService> serviceClass) {
        super(serviceClass);
    }


    /**
     * Unlike the analyst model, onlyNewRating is an int here and sits between pageSize and
     * sortField, and there is no analyst-name parameter.
     */
    public Observable<RankingOrganizationBean> getRankingOrganizationList(String startDate,
                                                                          String endDate,
                                                                          String industry,
                                                                          String organCnName,
                                                                          int curPage,
                                                                          int pageSize,
                                                                          int onlyNewRating,
                                                                          String sortField,
                                                                          String sortType,
                                                                          String timePeriod,
                                                                          String rating) {
        // The arguments follow the sub-URL in the same order as this method's parameters, so a
        // change to the service signature needs the same change here.
        return observeJson(mRequestManager.getService().getRankingOrganizationList(
                CommonConfig.INSTANCE.getAdventureSubUrl(), startDate, endDate, industry, organCnName,
                curPage, pageSize, onlyNewRating, sortField, sortType, timePeriod, rating
        ));
    }
}
