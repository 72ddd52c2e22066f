/*
 * Loads and shapes the data for the income-influence card. start() first fetches every forecast
 * type and keeps it as the full list. On the first load only, it also keeps that list as the
 * selected list, then requests the influence data for the current event, year and type parameters.
 * The response becomes an IncomeInfluenceCardBean carrying the conclusion and a chart manager
 * built from up to 61 points per selected type, and the card view receives it. An error anywhere
 * in the chain hands the view a bean marked unsuccessful instead.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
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
    private final IAnnounceEventCategoryService mApiService;
    private final LifecycleTransformer mLifecycleTransformer;
    private final EventIncomeInfluenceCardView mCardView;

    private String mYear;
    private String mEvent;
    private String mTypes;

    private List<AnnounceEventForecastType> mForecastTypeList;

    private List<AnnounceEventForecastType> mAllForecastTypeList;

    /**
     * The service comes from ARouter and may be null, in which case start() does nothing; the
     * three request parameters begin with fixed defaults until the setters replace them.
     */
    Presenter(EventIncomeInfluenceCardView view, LifecycleTransformer transformer) {
        mApiService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
        mCardView = view;
        mLifecycleTransformer = transformer;
        mEvent = "spec";
        mYear = "ALL";
        mTypes = "ALL";
    }

    public String getYearParam() {
        return mYear;
    }

    public void setYearParam(String yearParam) {
        mYear = yearParam;
    }

    public void setEventParam(String eventParam) {
        mEvent = eventParam;
    }

    public void setForecastTypes(String forecastTypes) {
        mTypes = forecastTypes;
    }

    public void start() {
        if (mApiService == null) {
            return;
        }
        mApiService.getAnnounceEventForecastTypes()
                .flatMap(data -> {
                    // The full list is replaced by a fresh copy on every successful type fetch, so
                    // it reflects the latest response.
                    mAllForecastTypeList = new ArrayList<>(data.getData());
                    // The selection is seeded only while it is still null, so a selection made
                    // through setTypeList survives later reloads.
                    if (mForecastTypeList == null) {
                        mForecastTypeList = new ArrayList<>(data.getData());
                    }
                    // The parameters are read here, when the chain runs, so setters called before
                    // start() take effect in this request.
                    return mApiService.getIncomeInfluenceInfo(mEvent, mYear, mTypes);
                })
                .compose(bindToLifecycle())
                .map(response -> {
                    IncomeInfluenceCardBean cardBean = new IncomeInfluenceCardBean();
                    // A negative code yields a bean on which setSucceed(true) was never called and
                    // that has no conclusion or chart manager.
                    if (response.getCode() >= 0) {
                        cardBean.setSucceed(true);
                        IncomeInfluenceNetBean netBean = response.getData();
                        if (netBean != null) {
                            cardBean.setConclusion(netBean.getConclusion());

                            List<InfluenceChartBean> chartBeans = new ArrayList<>(10);

                            List<IncomeInfluenceNetBean.InfluenceGraphsBean> influenceGraphs = netBean.getInfluenceGraphs();

                            // Without graphs or selected types no points are built, but a chart
                            // manager is still created from the empty list.
                            if (influenceGraphs != null && !influenceGraphs.isEmpty() && !CollectionUtils.isEmpty(mForecastTypeList)) {
                                // 折线图数据map都必须转成forecastType对应类型
                                Map<String, List<IncomeInfluenceNetBean.InfluenceGraphsBean.GraphBean>> typeListMap = new LinkedHashMap<>(10);
                                // Graphs are matched to types by display name but keyed by the
                                // forecast type code; the LinkedHashMap keeps the selection order,
                                // only the first graph with a matching name is used, and a
                                // selected type without a graph gets no key.
                                for (AnnounceEventForecastType forecastType : mForecastTypeList) {
                                    String typeName = forecastType.getForecastTypeName();
                                    for (IncomeInfluenceNetBean.InfluenceGraphsBean graphs : influenceGraphs) {
                                        if (graphs != null && TextUtils.equals(typeName, graphs.getType())) {
                                            typeListMap.put(forecastType.getForecastType(), graphs.getGraph());
                                            break;
                                        }
                                    }
                                }
                                if (!typeListMap.isEmpty()) {
                                    // Indices run from 0 to 60 inclusive, giving 61 beans whatever
                                    // the graph lengths; a type whose graph has 40 points, for
                                    // example, gets values at indices 0 to 39 only, and the beans
                                    // from 40 on simply lack that type.
                                    for (int i = 0; i <= 60; i++) {
                                        InfluenceChartBean.Builder builder = new InfluenceChartBean.Builder().setIndex((float) i);
                                        for (Map.Entry<String, List<IncomeInfluenceNetBean.InfluenceGraphsBean.GraphBean>> entry : typeListMap.entrySet()) {
                                            String type = entry.getKey();
                                            List<IncomeInfluenceNetBean.InfluenceGraphsBean.GraphBean> graphBeans = entry.getValue();
                                            if (graphBeans.size() > i) {
                                                builder.setValue(type, (float) graphBeans.get(i).getRate());
                                            }
                                        }
                                        chartBeans.add(builder.build());
                                    }
                                }
                            }
                            // The manager receives both the selection and the full list, because
                            // the chart uses the full list to fix each line's colour.
                            InfluenceChartManager manager = new InfluenceChartManager(Utils.getContext(), new InfluenceLoaderBean(chartBeans, mForecastTypeList, mAllForecastTypeList));
                            cardBean.setChartManager(manager);
                        }
                    }
                    return cardBean;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<IncomeInfluenceCardBean>() {
                    @Override
                    public void doNext(IncomeInfluenceCardBean response) {
                        mCardView.setData(response);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // On any error the view still gets a bean, marked unsuccessful and without
                        // chart or conclusion.
                        IncomeInfluenceCardBean cardBean = new IncomeInfluenceCardBean();
                        cardBean.setSucceed(false);
                        mCardView.setData(cardBean);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * With endResetAll true the selection becomes the full list itself, not a copy. If the full
     * list has not been fetched yet, an empty list is stored instead, and because start() only
     * seeds a null selection, that empty list stays and no chart points are built. With
     * endResetAll false the given list is used as is; a null one is reseeded by the next start().
     */
    public void setTypeList(List<AnnounceEventForecastType> specifyTypes, boolean endResetAll) {
        if (endResetAll) {
            if (mAllForecastTypeList == null) {
                mForecastTypeList = new ArrayList<>();
            } else {
                mForecastTypeList = mAllForecastTypeList;
            }
        } else {
            mForecastTypeList = specifyTypes;
        }
    }

    /**
     * Returns the stored raw transformer typed to the requested element type so it can be composed
     * into the typed chain.
     */
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return mLifecycleTransformer;
    }
}
