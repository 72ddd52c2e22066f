/*
 * Builds the network calls behind the recommendation and report-list screens, returning
 * Observables from the ResReportApiService instance supplied by BaseNetModel. Every call passes
 * the sub-URL from CommonConfig as its first argument. The three list queries share one filter
 * endpoint and differ only in which positional slot carries the caller's value, with empty strings
 * in the slots that are not used.
 */
package com.calnetor.irr.gongyong.modules.report.recommend;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.modules.report.common.ResReportNetBean;
import com.calnetor.irr.gongyong.modules.report.hot.HotResearchNetBean;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.fragment.IContract;

import io.reactivex.Observable;

public class ResReportRecommendModel extends BaseNetModel<ResReportApiService> implements IContract.IRecommendModel {

    public ResReportRecommendModel(Class<ResReportApiService> serviceClass) {
        super(serviceClass);
    }

    public Observable<HotResearchNetBean> getTop3StockResearch() {
        // Despite the method name, this asks for the top 5 '公司研究' items over the "MONTH" period.
        return getHotResearchList("公司研究", "MONTH", 5);
    }

    public Observable<HotResearchNetBean> getTop3IndustryResearch() {
        return getHotResearchList("行业研究", "MONTH", 5);
    }

    public Observable<ResReportNetBean> getAnalystReportList(String tickerCode, int pageIndex, int pageSize, String startTime, String endTime) {
        // Only the page arguments, the start and end times and the ticker code come from the
        // caller; the report type is fixed to "EXTERNAL_REPORT" and the trailing flag is always
        // false.
        return getService().getFilterReportList(CommonConfig.INSTANCE.getAdventureSubUrl(), "", "EXTERNAL_REPORT", "", pageIndex, pageSize,
                "", "", "", "", "", "", "", "",
                startTime, endTime, tickerCode, false);
    }

    public Observable<ResReportNetBean> getReportListByIndustry(String sectorCode, int pageIndex, int pageSize) {
        // The sector code goes in the second filter slot after the page size, and the ticker and
        // time slots are left empty.
        return getService().getFilterReportList(CommonConfig.INSTANCE.getAdventureSubUrl(), "", "EXTERNAL_REPORT", "", pageIndex, pageSize,
                "", sectorCode, "", "", "", "", "", "",
                "", "", "", false);
    }

    public Observable<ResReportNetBean> getReportListByStock(String tickerCode, int pageIndex, int pageSize) {
        // The ticker code goes in the first filter slot after the page size, unlike
        // getAnalystReportList, which puts it after the end time.
        return getService().getFilterReportList(CommonConfig.INSTANCE.getAdventureSubUrl(), "", "EXTERNAL_REPORT", "", pageIndex, pageSize,
                tickerCode, "", "",
                "", "", "", "", "",
                "", "", "", false);
    }

    public Observable<HotResearchNetBean> getHotResearchList(String type, String period, int topNum) {
        return getService().getHotResearchInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), type, period, topNum);
    }
}
