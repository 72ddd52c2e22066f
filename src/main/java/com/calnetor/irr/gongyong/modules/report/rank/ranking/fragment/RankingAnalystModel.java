/*
 * Wraps the analyst ranking API call. It builds the ResReportApiService request from filter,
 * paging and sort arguments and returns it as an Observable of RankingAnalystBean through the
 * inherited observeJson.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking.fragment;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingAnalystBean;

import io.reactivex.Observable;

public class RankingAnalystModel extends BaseNetModel<ResReportApiService> {
    public RankingAnalystModel(Class<ResReportApiService> serviceClass) {
        super(serviceClass);
    }


    /**
     * The analyst presenter passes empty strings for organCnName and analystCnName, and curPage 1
     * for the first page.
     */
    public Observable<RankingAnalystBean> getRankingAnalystList(String startDate,
                                                                String endDate,
                                                                String industry,
                                                                String organCnName,
                                                                String analystCnName,
                                                                int curPage,
                                                                int pageSize,
                                                                String sortField,
                                                                String sortType,
                                                                boolean onlyNewRating,
                                                                String timePeriod,
                                                                String rating) {
        // The CommonConfig sub-URL goes first, and the service takes timePeriod ahead of
        // onlyNewRating, unlike the order of this method's parameters, so keep both lists aligned
        // when editing either.
        return observeJson(mRequestManager.getService().getRankingAnalystList(
                CommonConfig.INSTANCE.getAdventureSubUrl(), startDate, endDate, industry, organCnName,
                analystCnName, curPage, pageSize, sortField, sortType,
                timePeriod, onlyNewRating, rating
        ));
    }
}
