/*
 * Loads the history screen's data in two dependent steps. sendGetYearList fetches the
 * forecast-type catalogue, joins the types whose side equals mAnnType, asks for the years with
 * history for the ticker under those types, rebuilds the year choices with the first year selected
 * and then calls sendGetStockPerfHistory. That call fetches the catalogue again, loads the history
 * for mTicker and mYear, flags the first and last entries and hands the list to the page view.
 * mAnnType and mYear are the state the activity sets through setAnnounceType and setYear.
 */
package com.calnetor.iia.announce.event.stock.history;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.CompanyPerformanceHistoryBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class Presenter extends BasePagePresenter<CompanyPerformanceHistoryBean> {
    /**
     * Cleared and refilled in place by each successful year response; the activity reads this same
     * instance through getYearList.
     */
    private List<CheckBoxBean> mYearList = new ArrayList<>();
    private List<CheckBoxBean> mAnnTypeList;

    private String mTicker;
    /**
     * Stays 0 until the first non-empty year response, or until setYear.
     */
    private int mYear;

    /**
     * 1:业绩预喜 -1:业绩预忧 0:不确定
     */
    private int mAnnType;

    /**
     * Resolved through ARouter when the presenter is built.
     */
    private IAnnounceEventCategoryService mApiService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);

    /**
     * Receives the year label, or null to disable the year filter.
     */
    private IView mHostView;

    public Presenter(Context context, IView hostView, IPageContract.IPageView<CompanyPerformanceHistoryBean> view, String ticker, LifecycleTransformer event) {
        super(context, view, event);
        mHostView = hostView;
        mTicker = ticker;
    }

    @Override
    public void start() {
        // Only years are requested here; the history follows once the years arrive.
        sendGetYearList();
    }

    /**
     * false lets the caller set the initial type before start without a request.
     */
    public void setAnnounceType(int type, boolean isAutoRefresh) {
        mAnnType = type;
        if (isAutoRefresh) {
            sendGetYearList();
        }
    }

    public void setYear(int year) {
        mYear = year;
        sendGetStockPerfHistory();
    }

    private void sendGetYearList() {
        mApiService.getAnnounceEventForecastTypes()
                .flatMap(bean -> mApiService.getStockHistoryYears(mTicker, getForecastType(bean.getData())))
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BaseRoboBean<List<Integer>>>() {
                    @Override
                    public void doNext(BaseRoboBean<List<Integer>> bean) {
                        // A negative code clears the year tab, which disables the year button, and
                        // shows the no-data state.
                        if (bean == null || bean.getCode() < 0) {
                            mHostView.setYearTab(null);
                            mPageView.onNoDataFail();
                            return;
                        }

                        List<Integer> yearList = bean.getData();

                        // An empty or missing year list returns without touching the old years,
                        // the tab or the shown history.
                        if (yearList == null || yearList.isEmpty()) {
                            return;
                        }

                        mYearList.clear();
                        for (int i = 0; i < yearList.size(); i++) {
                            Integer year = yearList.get(i);

                            // The first year in the response becomes the active year and the only
                            // checked item.
                            if (i == 0) {
                                mYear = year;
                            }

                            CheckBoxBean item = new CheckBoxBean();
                            item.setTitle(String.valueOf(year));
                            item.setChecked(i == 0);
                            item.setTag(year);

                            mYearList.add(item);
                        }
                        // History is requested for the year just chosen before the tab label is
                        // updated.
                        sendGetStockPerfHistory();
                        mHostView.setYearTab(String.valueOf(mYear));
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doError(Throwable ex) {
                        mPageView.onNoDataFail();
                    }
                });
    }

    private void sendGetStockPerfHistory() {
        mApiService.getAnnounceEventForecastTypes()
                .flatMap(bean -> mApiService.getStockPerformanceHistory(mTicker, mYear, getForecastType(bean.getData())))
                .compose(getLifecycleTransformer())
                .map(bean -> {
                            final List<CompanyPerformanceHistoryBean> emptyList = new ArrayList<>();
                            if (bean == null || bean.getCode() < 0) {
                                return emptyList;
                            }

                            List<CompanyPerformanceHistoryBean> beanList = bean.getData();

                            if (beanList == null || beanList.isEmpty()) {
                                return emptyList;
                            }

                            emptyList.addAll(beanList);
                            // For three entries, entry 0 is marked first and entry 2 last; a
                            // single entry gets both flags.
                            emptyList.get(0).setFirst(true);
                            emptyList.get(emptyList.size() - 1).setLast(true);
                            return emptyList;
                        }
                )
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<CompanyPerformanceHistoryBean>>() {
                    @Override
                    public void doNext(List<CompanyPerformanceHistoryBean> list) {
                        if (list == null || list.isEmpty()) {
                            mPageView.onNoDataFail();
                        } else {
                            mPageView.setList(onSuccess(null, list, 1000));
                        }
                    }

                    @Override
                    public void doError(Throwable ex) {
                        mPageView.onNoDataFail();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * Left empty; data loads only through start, setAnnounceType and setYear.
     */
    @Override
    protected void startRequest(int page, int pageSize) {
    }

    @Override
    public void onDestroy() {

    }

    public String getAnnType() {
        // Any value other than 1 or -1 falls to the third label.
        switch (mAnnType) {
            case 1:
                return "业绩预喜";
            case -1:
                return "业绩预忧";
            default:
                return "不确定";
        }

    }

    /**
     * 获取类型字符串，按当前类型筛选后以逗号拼接
     * @param forecastTypes 预测类型列表
     */
    private String getForecastType(List<AnnounceEventForecastType> forecastTypes) {
        // Example: catalogue entries with sides 1, -1 and 1 and types A, B and C, with mAnnType 1,
        // give "A,C"; with no match the result is an empty string.
        StringBuilder types = new StringBuilder();

        List<String> subTypes = new ArrayList<>();
        for (AnnounceEventForecastType forecastType : forecastTypes) {
            if (forecastType.getForecastTypeSide() == mAnnType) {
                subTypes.add(forecastType.getForecastType());
            }
        }
        if (!subTypes.isEmpty()) {
            for (int i = 0; i < subTypes.size(); i++) {
                String subtype = subTypes.get(i);
                if (i == 0) {
                    types.append(subtype);
                } else {
                    types.append(",").append(subtype);
                }
            }
            return types.toString();
        }
        return "";
    }

    public List<CheckBoxBean> getYearList() {
        return mYearList;
    }

    public List<CheckBoxBean> getTypeList() {
        // Built once; the checked flags reflect mAnnType at this first call, and the tags are the
        // values later passed to setAnnounceType.
        if (mAnnTypeList == null) {
            mAnnTypeList = new ArrayList<>(4);

            CheckBoxBean item1 = new CheckBoxBean();
            item1.setTitle("业绩预喜");
            item1.setChecked(mAnnType == 1);
            item1.setTag(1);
            mAnnTypeList.add(item1);

            CheckBoxBean item2 = new CheckBoxBean();
            item2.setTitle("业绩预忧");
            item2.setChecked(mAnnType == -1);
            item2.setTag(-1);
            mAnnTypeList.add(item2);

            CheckBoxBean item4 = new CheckBoxBean();
            item4.setTitle("不确定");
            item4.setChecked(mAnnType == 0);
            item4.setTag(0);
            mAnnTypeList.add(item4);
        }

        return mAnnTypeList;
    }
}
