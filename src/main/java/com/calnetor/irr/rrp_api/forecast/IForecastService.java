/*
 * Declares the forecast data calls for lookup as an ARouter IProvider. Every method except
 * cacheLimitUpRemind returns an RxJava Observable, so results arrive through a subscription rather
 * than as a return value.
 */
package com.calnetor.irr.rrp_api.forecast;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStaringBean;
import com.calnetor.irr.rrp_api.forecast.bean.BriefStatisticsBean;
import com.calnetor.irr.rrp_api.forecast.bean.CloseSummaryBean;
import com.calnetor.irr.rrp_api.forecast.bean.HSPredictionBean;
import com.calnetor.irr.rrp_api.forecast.bean.IntraDayBean;
import com.calnetor.irr.rrp_api.forecast.bean.LimitUpRemindBean;
import com.calnetor.irr.rrp_api.forecast.bean.MarketForecastBean;
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean;
import com.calnetor.irr.rrp_api.forecast.bean.SummaryBean;
import com.calnetor.irr.rrp_api.forecast.bean.SummaryTodayBean;
import com.calnetor.irr.rrp_api.forecast.bean.TurnoverBean;
import com.calnetor.irr.rrp_api.forecast.bean.UpDownLimitBean;
import io.reactivex.Observable;

/**
 * 机器人预测服务，由 forecast 模块的 ForecastServiceImpl 实现。
 */
public interface IForecastService extends IProvider {

    Observable<RobotInfoBean> getRobotInfo();

    Observable<HSPredictionBean> requestForecast();

    Observable<IntraDayBean> getIntraDay();

    Observable<MarketForecastBean> fetchMarketForecastV2();

    Observable<CloseSummaryBean> getClosedSummary();

    Observable<TurnoverBean> getTurnover();

    Observable<SummaryTodayBean> getSummaryToday();

    Observable<BriefStaringBean> getMktBriefStaring();

    /**
     * Only this call takes a date argument, passed as a String whose format the interface does not
     * fix.
     */
    Observable<BriefStatisticsBean> getSzStockMktBriefStatistics(String tradeDt);

    /**
     * Takes an int type like fetchSummaryInfo, but yields plain text instead of a SummaryBean.
     */
    Observable<String> getSummaryByType(int type);

    Observable<LimitUpRemindBean.RemindBean> getLimitUpRemindByType(int type);

    /**
     * Takes the RemindBean from getLimitUpRemindByType and answers with one Boolean.
     * cacheLimitUpRemind below takes the same type but returns nothing, at once.
     */
    Observable<Boolean> checkShowLimitUpRemind(LimitUpRemindBean.RemindBean data);

    void cacheLimitUpRemind(LimitUpRemindBean.RemindBean remindBean);

    Observable<UpDownLimitBean> fetchUpDownLimit();

    Observable<SummaryBean> fetchSummaryInfo(int type);
}
