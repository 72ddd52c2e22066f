/*
 * Wraps remote forecast calls in RxJava Observables and unwraps each response envelope into the
 * payload that callers of the forecast service interface expect. Most methods come from the shared
 * Request object. The limit-up reminder methods instead use a repository built in the constructor,
 * plus the RemindHelper singleton for the show check and the cache. Each mapper gives back the
 * envelope's data only when the envelope passes a success test. That test varies by method:
 * isSuccess, code == 1, code >= 0, or no test at all. Otherwise the mapper returns null, or an
 * empty string for the summary comment.
 */
package com.calnetor.iia.forecast.common.service;

import android.content.Context;

import com.calnetor.iia.forecast.common.Request;
import com.calnetor.common.net.ApiServiceGenerator;
import com.calnetor.iia.forecast.common.network.api.LimitUpClueService;
import com.calnetor.iia.forecast.limitupclue.common.LimitUpClueRepository;
import com.calnetor.iia.forecast.utils.RemindHelper;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.forecast.IForecastService;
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

public class ForecastServiceImpl  implements IForecastService {

    /**
     * A single Request per service instance serves every endpoint except the limit-up reminder.
     */
    private Request request = new Request();
    private LimitUpClueRepository mLimitUpRepository;

    public ForecastServiceImpl() {
        // The repository comes from its companion getInstance, handed a service created by
        // ApiServiceGenerator, and is used only by getLimitUpRemindByType.
        LimitUpClueService limitUpClueService = ApiServiceGenerator.INSTANCE.createService(LimitUpClueService.class);
        mLimitUpRepository = LimitUpClueRepository.Companion.getInstance(limitUpClueService);
    }

    /**
     * Left empty: all setup happens in the constructor and field initializers, so the Context is
     * not used.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public Observable<RobotInfoBean> getRobotInfo() {
        return request.getRobotInfo()
                .map(baseRoboBean -> {
                    // Success here means code == 1 rather than isSuccess; any other code, or a
                    // null envelope, makes the mapper return null.
                    if (baseRoboBean != null && baseRoboBean.getCode() == 1) {
                        return baseRoboBean.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<HSPredictionBean> requestForecast() {
        return request.getPrediction()
                .map(baseRoboBean -> {
                    if (baseRoboBean != null && baseRoboBean.isSuccess()) {
                        return baseRoboBean.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<IntraDayBean> getIntraDay() {
        return request.getIntraDay()
                .map(intraDayBaseResponse -> {
                    // The envelope is used without a null check, unlike the neighbouring methods.
                    if (intraDayBaseResponse.isSuccess()) {
                        return intraDayBaseResponse.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<MarketForecastBean> fetchMarketForecastV2() {
        // No success check: the payload is passed on whatever code the envelope carries.
        return request.fetchMarketForecastInfo()
                .map(BaseRoboBean::getData);
    }

    @Override
    public Observable<CloseSummaryBean> getClosedSummary() {
        return request.getClosedSummary()
                .map(closeSummaryBaseResponse -> {
                    if (closeSummaryBaseResponse != null && closeSummaryBaseResponse.isSuccess()) {
                        return closeSummaryBaseResponse.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<TurnoverBean> getTurnover() {
        return request.getTurnover()
                .map(turnoverBaseResponse -> {
                    if (turnoverBaseResponse != null && turnoverBaseResponse.isSuccess()) {
                        return turnoverBaseResponse.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<SummaryTodayBean> getSummaryToday() {
        return request.getSummaryToday()
                .map(summaryTodayBaseResponse -> {
                    if (summaryTodayBaseResponse != null && summaryTodayBaseResponse.isSuccess()) {
                        return summaryTodayBaseResponse.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<BriefStaringBean> getMktBriefStaring() {
        return request.getMktBriefStaring()
                .map(stringBeanIiaBaseResponse -> {
                    if (stringBeanIiaBaseResponse != null && stringBeanIiaBaseResponse.isSuccess()) {
                        return stringBeanIiaBaseResponse.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<BriefStatisticsBean> getSzStockMktBriefStatistics(String tradeDt) {
        return request.getSzStockMktBriefStatistics(tradeDt)
                .map(szStockMktBriefStatisticsBeanIiaBaseResponse -> {
                    if (szStockMktBriefStatisticsBeanIiaBaseResponse != null && szStockMktBriefStatisticsBeanIiaBaseResponse.isSuccess()) {
                        return szStockMktBriefStatisticsBeanIiaBaseResponse.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<String> getSummaryByType(int type) {
        return request.intelligentWatchSummary(type)
                .map(summaryBeanIiaBaseResponse -> {
                    // Any non-negative code is accepted, unlike the code == 1 test in
                    // fetchSummaryInfo; code 0 with data yields the comment, code -1 yields "".
                    if (summaryBeanIiaBaseResponse.getCode() >= 0) {
                        // getComment is read only when data is present; otherwise the empty
                        // string below is emitted.
                        SummaryBean summaryBean = summaryBeanIiaBaseResponse.getData();
                        if (summaryBean != null) {
                            return summaryBean.getComment();
                        }
                    }
                    return "";
                });
    }

    @Override
    public Observable<LimitUpRemindBean.RemindBean> getLimitUpRemindByType(int type) {
        return mLimitUpRepository.requestLimitUpRemind(String.valueOf(type))
                .map(remindBeans -> {
                    // Only the first list element is considered, and only if its type matches the
                    // request; for type 2, a list whose first entry has type 3 yields null even if
                    // a later entry has type 2.
                    if (remindBeans != null && !remindBeans.isEmpty()) {
                        LimitUpRemindBean.RemindBean remindBean = remindBeans.get(0);
                        if (remindBean != null && remindBean.getType() == type) {
                            return remindBean;
                        }
                    }
                    return null;
                });
    }

    @Override
    public Observable<Boolean> checkShowLimitUpRemind(LimitUpRemindBean.RemindBean data) {
        // Emits one Boolean and completes; a null bean is reported through onError as a
        // NullPointerException instead, so subscribers need an error handler.
        return Observable.create(emitter -> {
            if (data == null) {
                emitter.onError(new NullPointerException("RemindBean is Null"));
            } else {
                emitter.onNext(RemindHelper.INSTANCE.checkShowRemind(data));
                emitter.onComplete();
            }
        });
    }

    @Override
    public void cacheLimitUpRemind(LimitUpRemindBean.RemindBean remindBean) {
        // A null bean is ignored, so nothing is cached.
        if (remindBean != null) {
            RemindHelper.INSTANCE.cacheRemind(remindBean);
        }
    }

    @Override
    public Observable<UpDownLimitBean> fetchUpDownLimit() {
        return request.fetchUpDownLimit()
                .map(listBaseResponse -> {
                    // Unwraps only on code == 1; the envelope itself is not null-checked.
                    if (listBaseResponse.getCode() == 1) {
                        return listBaseResponse.getData();
                    }
                    return null;
                });
    }

    @Override
    public Observable<SummaryBean> fetchSummaryInfo(int type) {
        // Same endpoint as getSummaryByType but returns the whole SummaryBean, with the stricter
        // code == 1 test.
        return request.intelligentWatchSummary(type)
                .map(summaryBeanIiaBaseResponse -> {
                    if (summaryBeanIiaBaseResponse.getCode() == 1) {
                        return summaryBeanIiaBaseResponse.getData();
                    }
                    return null;
                });
    }
}
