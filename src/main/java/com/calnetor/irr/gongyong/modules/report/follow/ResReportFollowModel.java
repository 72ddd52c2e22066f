/*
 * Builds the follow report list request through the service obtained from BaseNetModel. It returns
 * the request as an Observable for the caller to subscribe to.
 */
package com.calnetor.irr.gongyong.modules.report.follow;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.report.common.ResReportNetBean;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.fragment.IContract;

import io.reactivex.Observable;

class ResReportFollowModel extends BaseNetModel<ResReportApiService> implements IContract.IFollowingModel {

    ResReportFollowModel(Class<ResReportApiService> clz) {
        super(clz);
    }

    /**
     * Passes the sub-URL from CommonConfig as the first argument and empty strings for the last
     * two service parameters.
     */
    Observable<ResReportNetBean> getFollowReportList(String reportType, int pageNo, int userAction){
        return getService().getFollowReportList(CommonConfig.INSTANCE.getAdventureSubUrl(), reportType, pageNo, userAction,"","");
    }
}
