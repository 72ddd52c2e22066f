/*
 * Builds the two network requests behind the organization ranking: the year list for the filter
 * and the ranking for one year, each wrapped through observeJson from BaseNetModel.
 */
package com.calnetor.irr.gongyong.modules.report.rank.newfortune.fragment;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneOrganizationBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.YearBean;

import io.reactivex.Observable;

/**
 * 新财富机构榜单model
 */
public class NewFortuneOrganizationModel extends BaseNetModel<ResReportApiService> implements IContract.IOrganizationModel {

    public NewFortuneOrganizationModel(Class<ResReportApiService> serviceClass) {
        super(serviceClass);
    }

    @Override
    public Observable<NewFortuneOrganizationBean> getNewFortuneOrganizationList(String year) {
        // The year is passed on as given; the presenter supplies it from the filter manager's
        // yearParams.
        return observeJson(mRequestManager.getService().getNewFortuneOrganizationList(CommonConfig.INSTANCE.getAdventureSubUrl(), year));
    }

    @Override
    public Observable<YearBean> yearFilter() {
        // Both requests send the same sub-URL from CommonConfig, and this one also passes a fixed
        // false flag.
        return observeJson(mRequestManager.getService().yearFilter(CommonConfig.INSTANCE.getAdventureSubUrl(), false));
    }
}
