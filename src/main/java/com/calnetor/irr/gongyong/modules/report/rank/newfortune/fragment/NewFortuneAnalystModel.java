/*
 * Fetches the analyst ranking and the year filter options through the ResReportApiService held by
 * BaseNetModel's request manager. Both calls pass the sub URL from CommonConfig, and each response
 * is wrapped by the base class's observeJson.
 */
package com.calnetor.irr.gongyong.modules.report.rank.newfortune.fragment;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.NewFortuneAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.YearBean;

import io.reactivex.Observable;

public class NewFortuneAnalystModel extends BaseNetModel<ResReportApiService> implements IContract.IAnalystModel {


    public NewFortuneAnalystModel(Class<ResReportApiService> serviceClass) {
        super(serviceClass);
    }

    @Override
    public Observable<NewFortuneAnalystBean> getNewFortuneAnalystList(String params) {
        // params is the year string from the filter manager and is passed to the service as it is.
        return observeJson(mRequestManager.getService().getNewFortuneAnalystList(CommonConfig.INSTANCE.getAdventureSubUrl(), params));
    }

    @Override
    public Observable<YearBean> yearFilter() {
        return observeJson(mRequestManager.getService().yearFilter(CommonConfig.INSTANCE.getAdventureSubUrl(), true));
    }

}
