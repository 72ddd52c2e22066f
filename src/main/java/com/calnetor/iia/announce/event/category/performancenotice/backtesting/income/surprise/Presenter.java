/*
 * Loads the surprise-influence chart in two chained requests. It first fetches the forecast types,
 * then the influence graphs for the current event and year. The graphs are ordered by the selected
 * types and turned into 61 points for days 0 to 60, with one value per type. The type lists are
 * shared state: each start replaces mAllForecastTypeList, but mForecastTypeList is seeded only
 * once and is later set by setTypeList. Results and failures both go to the card's setData.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.surprise;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.IncomeInfluenceCardBean;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart.InfluenceChartBean;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart.InfluenceChartManager;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart.InfluenceLoaderBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.IncomeInfluenceNetBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Presenter {

    /**
     * Looked up once at construction. If it is null, start does nothing.
     */
    private final IAnnounceEventCategoryService mApiService =
            ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);

    /** 卡片 */
    private final EventSurpriseInfluenceCardView mCardView;
    /** 请求参数 */
    private String mEventParam;
    private String mYearParam;

    /** 选中的预告类型 */
    private List<AnnounceEventForecastType> mForecastTypeList;

    /** 所有预告类型 */
    private List<AnnounceEventForecastType> mAllForecastTypeList;

    private final LifecycleTransformer mLifecycleTransformer;

    Presenter(EventSurpriseInfluenceCardView cardView, LifecycleTransformer lifecycleTransformer) {
        mCardView = cardView;
        mLifecycleTransformer = lifecycleTransformer;
        mEventParam = "spec"; // 默认
        mYearParam = "ALL"; // 默认
    }

    public String getYearParam() {
        return mYearParam;
    }

    public void setYearParam(String mYearParam) {
        this.mYearParam = mYearParam;
    }

    public void setEventParam(String event) {
        mEventParam = event;
    }

    public void start() {
        // With no service there is no request, so the card gets no setData callback at all.
        if (mApiService == null) {
            return;
        }
        mApiService.getAnnounceEventForecastTypes()
                .flatMap(announceEventForecastTypeBaseBean -> {
                    // Refreshed on every start. A null data list makes this copy throw, which ends
                    // the stream with an error.
                    mAllForecastTypeList = new ArrayList<>(announceEventForecastTypeBaseBean.getData());
                    // Seeded only on the first start, so a selection made through setTypeList
                    // survives later reloads.
                    if (mForecastTypeList == null) {
                        mForecastTypeList = new ArrayList<>(announceEventForecastTypeBaseBean.getData());
                    }
                    // The graph request reads the event and year fields as they stand when the
                    // type list arrives.
                    return mApiService.getSurpriseInfluenceInfo(mEventParam, mYearParam);
                })
                .compose(bindToLifecycle())
                .map(netBean -> {
                    IncomeInfluenceCardBean cardBean = new IncomeInfluenceCardBean();
                    // A non-negative code counts as success even when data is null. The card then
                    // gets no chart manager and shows the placeholder.
                    if (netBean.getCode() >= 0) {
                        cardBean.setSucceed(true);
                        IncomeInfluenceNetBean data = netBean.getData();
                        if (data != null) {
                            cardBean.setConclusion(data.getConclusion());
                            List<IncomeInfluenceNetBean.InfluenceGraphsBean> firstList =
                                    data.getInfluenceGraphs();
                            List<InfluenceChartBean> chartBeanList = new ArrayList<>(10);
                            if (firstList != null && !firstList.isEmpty()) {
                                Map<String, List<IncomeInfluenceNetBean.InfluenceGraphsBean.GraphBean>> graphMap = new LinkedHashMap<>(10);
                                // The outer loop follows the selected types, so series order
                                // follows the selection order. Graphs for unselected types are
                                // dropped, and selected types missing from the reply are skipped.
                                // Example: with selection [A, C] and a reply of C, B, A, the map
                                // holds A then C.
                                for (AnnounceEventForecastType forecastType : mForecastTypeList) {
                                    for (IncomeInfluenceNetBean.InfluenceGraphsBean bean : firstList) {
                                        // 按照预期顺序，重新排序
                                        if (bean != null && TextUtils.equals(forecastType.getForecastType(), bean.getType())) {
                                            graphMap.put(forecastType.getForecastType(), bean.getGraph());
                                            break;
                                        }
                                    }
                                }
                                // If no type matched, the point list stays empty, but a chart
                                // manager is still built from it.
                                if (!graphMap.isEmpty()) {
                                    for (int i = 0; i <= 60; i++) {
                                        InfluenceChartBean.Builder builder = new InfluenceChartBean.Builder().setIndex((float) i);
                                        for (Map.Entry<String, List<IncomeInfluenceNetBean.InfluenceGraphsBean.GraphBean>> entry : graphMap.entrySet()) {
                                            String key = entry.getKey();
                                            // Index i is treated as day i, so every kept graph
                                            // needs at least 61 entries. A shorter list throws
                                            // IndexOutOfBoundsException, and the card gets a
                                            // failed bean.
                                            IncomeInfluenceNetBean.InfluenceGraphsBean.GraphBean graphBean = entry.getValue().get(i);
                                            builder.setValue(key, (float) graphBean.getRate());
                                        }
                                        InfluenceChartBean build = builder.build();
                                        chartBeanList.add(build);
                                    }
                                }
                            }
                            // The loader gets the points, the selected types and the full type
                            // list together.
                            cardBean.setChartManager(new InfluenceChartManager(Utils.getContext(), new InfluenceLoaderBean(chartBeanList, mForecastTypeList, mAllForecastTypeList)));
                        }
                    }
                    return cardBean;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<IncomeInfluenceCardBean>() {
                    @Override
                    public void doNext(IncomeInfluenceCardBean cardBean) {
                        mCardView.setData(cardBean);
                    }

                    @Override
                    public void doError(Throwable e) {
                        IncomeInfluenceCardBean cardBean = new IncomeInfluenceCardBean();
                        // A bean marked failed makes the card clear its chart and show the
                        // placeholder.
                        cardBean.setSucceed(false);
                        mCardView.setData(cardBean);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    private <T> LifecycleTransformer<T> bindToLifecycle() {
        // Returns the one stored transformer through an unchecked generic, so it fits this
        // stream's element type.
        return mLifecycleTransformer;
    }

    public void setTypeList(List<AnnounceEventForecastType> forecastTypeList, boolean isSelectAllType) {
        // Select-all shares the current mAllForecastTypeList object. Because start later replaces
        // that field with a new list, the selection keeps pointing at the old one. Before the
        // first start that field is null, so select-all leaves the selection null and start then
        // seeds it from the reply. Otherwise the caller's list is stored by reference.
        if (isSelectAllType) {
            mForecastTypeList = mAllForecastTypeList;
        } else {
            mForecastTypeList = forecastTypeList;
        }
    }
}
