/*
 * Implements the announcement-event service by handing queries to a Request instance and returning
 * its Observable untouched. The queries cover performance forecasts, statistics, growth and
 * surprise data, income charts and tables, and per-stock history. init must run before any query,
 * because it is the only place the Request is created, and a call made earlier dereferences a null
 * field. getAnnounceEventForecastTypes is the one method with its own logic: it keeps the first
 * forecast-type response in a field and replays it on later calls instead of requesting it again.
 */
package com.calnetor.iia.announce.common;

import android.content.Context;

import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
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

import io.reactivex.Observable;

import java.util.List;

/**
 * 公告事件
 *
 */

public class AnnounceEventCategoryImpl implements IAnnounceEventCategoryService {
    /**
     * Assigned in init and shared by every query method below; it stays null until init has been
     * called.
     */
    private Request mRequest;

    /**
     * Cached response for getAnnounceEventForecastTypes. It is null until the first request emits
     * a result, and nothing in this class clears it afterwards.
     */
    private BaseRoboBean<List<AnnounceEventForecastType>> announceEventForecastTypes;
    @Override
    public void init(Context context) {
        // Each call to init replaces the Request with a fresh instance. The Context argument is
        // not used.
        mRequest = new Request();
    }

    //业绩预告
    @Override//概览中的超预期个股
    public Observable<BaseRoboBean<List<OverForecastStocksBean>>> getOverForecastStocks(int year, String reportType, String industry, int size) {
         return mRequest.getOverForecastStocks(year,reportType,industry,size);
    }

    @Override//业绩事件
    public Observable<BaseRoboBean<List<StockEventNetBean>>> getEventStock( String types, String industry, int pageSize, int pageNow, int year, String reportType, String sortType, String sortField, int version) {
         // The arguments reach requestEventStockInfo in the same order they arrive, and version is
         // forwarded without any check.
         return mRequest.requestEventStockInfo( types, industry, pageSize,pageNow, year, reportType, sortType, sortField, version);
    }

    @Override//财务报告类型查询
    public Observable<BaseRoboBean<List<ReportTypeListNetBean>>> getReportTypeList(String industry, String ticker) {
         return  mRequest.requestReportTypeList(industry,ticker);
    }

    @Override//业绩统计简讯
    public Observable<BaseRoboBean<StatisBriefBean>> getStatisBriefInfo( int year, String reportType, int classify,String industry,String ticker) {
         // No argument is validated here, so empty or null industry and ticker strings reach
         // Request unchanged.
         return mRequest.requestStatisBriefInfo(year, reportType, classify,industry,ticker);
    }

    @Override//业绩统计(概览)
    public Observable<BaseRoboBean<List<StatisBriefDistributeBean>>> getStatisDistributeInfo( int year, String reportType, String industry,int size) {
         return mRequest.requestStatisDistributeInfo(year, reportType, industry,size);
    }

    @Override//获取业绩报告季度增长概览
    public Observable<BaseRoboBean<List<IncreaseOverviewNetBean>>> getIncreaseOverview( int year, String reportType, String industry,int size) {
        return mRequest.requestIncreaseOverview(year, reportType, industry,size);
    }

    @Override//返回预报超预期率
    public Observable<BaseRoboBean<List<PrejoyRateNetBean>>> getPrejoyRate( int year, String reportType) {
        return mRequest.requestPrejoyRate(year, reportType);
    }

    @Override//获取同比增长
    public Observable<BaseRoboBean<List<IncreaseRateNetBean>>> getIncreaseRate( int year, String reportType, String industry,int size) {
        return mRequest.requestIncreaseRate(year, reportType, industry,size);
    }

    @Override//个股业绩事件信息预览
    public Observable<BaseRoboBean<StockPerfPreviewBean>> getStockPrefPreviewInfo( String ticker,int year, String reportType) {
        return mRequest.requestStockPrefPreviewInfo(ticker,year, reportType);
    }

    @Override//个股历史业绩信息
    public Observable<BaseRoboBean<List<StockHistoryNetBean>>> getHistoryInfo( String ticker,int year, String reportType) {
        return mRequest.requestHistoryInfo(ticker,year, reportType);
    }

    /**
     * Unlike the int-year queries above, event, year and type arrive as Strings and are forwarded
     * without parsing. A caller holding an int year must convert it to text first.
     */
    @Override//综合收益：图形
    public Observable<BaseRoboBean<List<OverallIncomeGraphBean>>> getOverallIncomeGraphInfo(String event,String year,String type ){
         return mRequest.requestOverallIncomeGraphInfo(event,year,type);
    }

    @Override//综合收益：表格
    public Observable<BaseRoboBean<List<OverallIncomeTableBean>>> getOverallIncomeTableInfo(String event, String year, String type) {
        return mRequest.requestOverallIncomeTableInfo(event,year,type);
    }

    @Override//个股收入
    public Observable<BaseRoboBean<IncomeInfluenceNetBean>> getIncomeInfluenceInfo(String event, String year, String types) {
         return mRequest.requestIncomeInfluenceInfo(event,year, types);
    }

    /**
     * Returns the same bean type as getIncomeInfluenceInfo but takes no types argument, so the two
     * results share one model class.
     */
    @Override//业绩惊喜
    public Observable<BaseRoboBean<IncomeInfluenceNetBean>> getSurpriseInfluenceInfo(String event, String year) {
         return mRequest.requestSurpriseInfluenceInfo(event,year);
    }

    @Override
    public Observable<BaseRoboBean<List<DistributionOnTimeBean>>> distributionOnTime(int interval) {
          // interval is passed unchanged; this class puts no range on it.
          return mRequest.distributionOnTime(interval);
    }

    @Override//业绩预告事件因子
    public Observable<BaseRoboBean<List<EventFactorNetBean>>> getEventFactorListInfo(int type, String group){
        // type is an int here, while most other queries take their type filters as Strings. Both
        // values go straight to requestEventFactorInfo.
        return mRequest.requestEventFactorInfo(type, group);
    }

    @Override//概览二：各行业预测中枢与均值的关系的总结
    public Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> distributionOnIndustry() {
        return mRequest.distributionOnIndustry();
    }


    //依据标准中证分类(市场代码)，查看公司各行业预测中枢与均值的关系
    @Override//concensusDiffRate共识偏差率 （偏差率计算： 中位预测值¨月报告期¨/ 上年同期归母净利润ttm ¨月报告期¨ ）
    public Observable<BaseRoboBean<List<DistributionOnIndustryBean>>> performanceNoticeEventFactor(int marketCode) {
        return mRequest.performanceNoticeEventFactor(marketCode);
    }
    @Override//查看个股历史业绩事件(查看点击三层的历史业绩/表格) 个股市场
    public Observable<BaseRoboBean<List<Integer>>> getStockHistoryYears(String ticker, String types) {
        return mRequest.requestStockHistoryYears(ticker,types);
    }

    @Override
    public Observable<BaseRoboBean<List<CompanyPerformanceHistoryBean>>> getStockPerformanceHistory(String ticker, int year, String forecastTypes) {
        // ticker, year and forecastTypes are passed through as given.
        return mRequest.requestCompanyPerformanceHistory(ticker,year,forecastTypes);
    }

    //查看个股股性数据查看点击三层的历史业绩/表格 个股市场
    @Override
    public Observable<BaseRoboBean<TopAndBottomLimitBean>> getSurpriseLimit(int year, String reportType, String types, String industry) {
        // The Request method has the same name and argument order as this method.
        return mRequest.getSurpriseLimit(year,reportType,types,industry);
    }

    /**
     * On the first call the field is null, so the network Observable is returned, and map stores
     * each emitted bean before passing it on. A later call then gets Observable.just of that
     * stored bean and makes no request. Calls made before the first result arrives each start
     * their own request, and the field ends up holding whichever result was emitted last.
     */
    @Override
    public Observable<BaseRoboBean<List<AnnounceEventForecastType>>> getAnnounceEventForecastTypes() {
        if (announceEventForecastTypes != null) {
            // Observable.just emits the cached wrapper on subscription and then completes, so
            // every caller after the first receives the same object.
            return Observable.just(announceEventForecastTypes);
        }
        return mRequest.getAnnounceEventForecastTypes()
                .map(baseRoboBean -> {
                    // The whole wrapper is stored as emitted, without its contents being
                    // inspected.
                    announceEventForecastTypes = baseRoboBean;
                    return baseRoboBean;
                });
    }
}
