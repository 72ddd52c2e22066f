/*
 * Declares the data calls behind the performance-notice and announcement-event category screens.
 * It is an ARouter IProvider, so other modules can look up an implementation without depending on
 * its class. Every method returns an RxJava Observable of a BaseRoboBean that wraps a result bean
 * or list, so callers subscribe and then unwrap. The interface itself caches nothing and imposes
 * no order of calls. Dates, months and quarters are passed as Strings, and market, industry and
 * surprise selectors as ints.
 */
package com.calnetor.irr.rrp_api.announce;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.announce.bean.event.CompanyPerformanceHistoryBean;
import com.calnetor.irr.rrp_api.announce.bean.event.OverForecastStocksBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.DistributionOnIndustryBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.DistributionOnTimeBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.EventFactorNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncomeInfluenceNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncreaseOverviewNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncreaseRateNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.OverallIncomeGraphBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.OverallIncomeTableBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.PrejoyRateNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefDistributeBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockEventNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockHistoryNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockPerfPreviewBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.TopAndBottomLimitBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * 公告事件分类（业绩预告等）的数据服务，由 announce 模块的 AnnounceEventCategoryImpl 实现。
 */
public interface IAnnounceEventCategoryService extends IProvider {

    /**
     * Both selectors are plain ints and the dates are Strings. This declaration enforces no format
     * or range on them.
     */
    Observable<BaseRoboBean<List<OverForecastStocksBean>>> getOverForecastStocks(int exceedExpectType, String startDate, String endDate, int type);
    /**
     * Nine arguments, with several neighbouring Strings and ints of the same type. Swapping
     * sortBy, posDirect and searchField, or the int codes, still compiles, so keep call sites in
     * this exact order.
     */
    Observable<BaseRoboBean<List<StockEventNetBean>>> getEventStock(String reportMonth, String endMonth, int marketCode, int industryCode, int exceedExpect, String sortBy, String posDirect, String searchField, int total);
    Observable<BaseRoboBean<List<ReportTypeListNetBean>>> getReportTypeList(String statisYear, String statisMonth);
    /**
     * statisYear is a String here but an int in getStatisDistributeInfo and
     * getEventFactorListInfo. Convert it when one value is reused across these calls.
     */
    Observable<BaseRoboBean<StatisBriefBean>> getStatisBriefInfo(int industryCode, String statisYear, int marketCode, String startDate, String endDate);
    Observable<BaseRoboBean<List<StatisBriefDistributeBean>>> getStatisDistributeInfo(int industryCode, String startDate, String endDate, int statisYear);
    Observable<BaseRoboBean<List<IncreaseOverviewNetBean>>> getIncreaseOverview(int industryCode, String statisYear, String statisMonth, int exceedExpect);
    Observable<BaseRoboBean<List<PrejoyRateNetBean>>> getPrejoyRate(int exceedExpect, String statisPeriod);
    Observable<BaseRoboBean<List<IncreaseRateNetBean>>> getIncreaseRate(int exceedExpect, String reportMonth, String endMonth, int marketCode);
    Observable<BaseRoboBean<StockPerfPreviewBean>> getStockPrefPreviewInfo(String reportMonth, int preMultiple, String period);
    Observable<BaseRoboBean<List<StockHistoryNetBean>>> getHistoryInfo(String endQuarter, int totalNum, String secId);
    Observable<BaseRoboBean<List<OverallIncomeGraphBean>>> getOverallIncomeGraphInfo(String period, String starQuarter, String endQuarter);
    /**
     * limit is a String here, whereas getSurpriseLimit takes an int limit.
     */
    Observable<BaseRoboBean<List<OverallIncomeTableBean>>> getOverallIncomeTableInfo(String limit, String starQuarter, String endQuarter);
    /**
     * Shares its result type with getSurpriseInfluenceInfo, which drops the frequency argument, so
     * the same code can render both.
     */
    Observable<BaseRoboBean<IncomeInfluenceNetBean>> getIncomeInfluenceInfo(String secId, String frequency, String endDate);
    Observable<BaseRoboBean<IncomeInfluenceNetBean>> getSurpriseInfluenceInfo(String secId, String endDate);
    /**
     * pastMonth is an int count of months, and each result item names its month in the item field.
     */
    Observable<BaseRoboBean<List<DistributionOnTimeBean>>> distributionOnTime(int pastMonth);
    Observable<BaseRoboBean<List<EventFactorNetBean>>> getEventFactorListInfo(int statisYear, String statisMonth);
    /**
     * Returns the same bean type as performanceNoticeEventFactor; only the latter takes a
     * marketCode.
     */
    Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> distributionOnIndustry();
    Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> performanceNoticeEventFactor(int marketCode);
    /**
     * market is a String here but an int in getStockPerformanceHistory. Years come back as
     * Integers, while that call takes year as a String.
     */
    Observable<BaseRoboBean<List<Integer>>> getStockHistoryYears(String stockCode, String market);
    Observable<BaseRoboBean<List<CompanyPerformanceHistoryBean>>> getStockPerformanceHistory(String stockCode, int market, String year);
    Observable<BaseRoboBean<TopAndBottomLimitBean>> getSurpriseLimit(int limit, String startDate, String endDate, String periodId);
    Observable<BaseRoboBean<List<AnnounceEventForecastType>>> getAnnounceEventForecastTypes();
}
