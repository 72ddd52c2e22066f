/*
 * Loads the two pages of the overall-yield card. start fires a graph request and a table request
 * with the current event, year and type fields. The graph reply becomes a chart manager for page
 * 0, and the table reply becomes a map of formatted rows for page 1. Each result is handed to the
 * card through setPagerData. The fields are plain values changed by setters, so callers set them
 * before start. ARouter injection in the constructor fills mApiService, which both requests use,
 * and the selectable year list is built lazily and cached.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart.EventOverallChartBean;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart.EventOverallChartManager;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.OverallIncomeGraphBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.OverallIncomeTableBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Presenter {

    /** 总体收益率卡片控件 */
    private EventOverallYieldCard mCardView;
    /** 请求 event */
    private String mEvent = "spec";
    /** 请求年份参数 */
    private String mYear = "ALL";
    /** 请求类型参数 */
    private String mType = "预喜";
    /** 年份数据 */
    private List<YearParamBean> mYearList;
    /**
     * Resolved once in the constructor from color_R3 and color_B13, the same resources formatItem
     * resolves for significant t values.
     */
    private int mRedColor;
    private int mBlueColor;

    /**
     * Supplied by the card and reused for both requests through bindToLifecycle, so each
     * subscription is tied to the card's lifecycle.
     */
    private LifecycleTransformer mLifecycleTransformer;

    @Autowired
    IAnnounceEventCategoryService mApiService;

    Presenter(EventOverallYieldCard cardView, LifecycleTransformer lifecycleTransformer) {
        // Must come first, since it fills mApiService, which both requests in start call.
        ARouter.getInstance().inject(this);
        mCardView = cardView;
        mLifecycleTransformer = lifecycleTransformer;
        mRedColor = ContextCompat.getColor(Utils.getContext(), R.color.color_R3);
        mBlueColor = ContextCompat.getColor(Utils.getContext(), R.color.color_B13);
    }

    public String getYearParam() {
        return mYear;
    }

    public String getTypeParam() {
        return mType;
    }

    public void setEventParam(String event) {
        mEvent = event;
    }

    public void setYearParam(String year) {
        mYear = year;
    }

    public void setTypeParam(String type) {
        mType = type;
    }

    /**
     * The two requests are independent and report to the card on their own, so page 0 and page 1
     * can arrive in either order, and one can fail while the other succeeds.
     */
    public void start() {
        requestGraphData();
        requestTableData();
    }

    /**
     * 请求图形数据
     */
    private void requestGraphData() {
        mApiService.getOverallIncomeGraphInfo(mEvent, mYear, mType).compose(bindToLifecycle())
                .map(overallIncomeGraphBaseBean -> {
                    EventOverallYieldInfo overallYieldInfo = new EventOverallYieldInfo();
                    List<EventOverallChartBean> list = new ArrayList<>();
                    // A null body or a negative code skips the loop, so the card still gets a
                    // chart manager, built over an empty point list.
                    if (overallIncomeGraphBaseBean != null && overallIncomeGraphBaseBean.getCode() >= 0) {
                        List<OverallIncomeGraphBean> data = overallIncomeGraphBaseBean.getData();
                        if (data != null && !data.isEmpty()) {
                            // Always emits 81 points, one per offset from -20 to 60, whatever days
                            // the server sent. For each offset the first bean with a matching hd
                            // wins, so a later duplicate hd is ignored, and hd values outside the
                            // range are dropped. Example: if data holds only hd 0 and hd 5, those
                            // two offsets carry values and the other 79 get NaN.
                            for (int i = -20; i <= 60; i++) {
                                boolean find = false;
                                for (OverallIncomeGraphBean bean : data) {
                                    if (bean.getHd() == i) {
                                        // agg feeds the daily-return series and cur feeds the
                                        // cumulative-return series, each keyed by its Chinese
                                        // series label.
                                        list.add(new EventOverallChartBean.Builder()
                                                .setIndex((float) i)
                                                .setValue("当日收益率", (float) bean.getAgg())
                                                .setValue("累计收益率", (float) bean.getCur())
                                                .build());
                                        find = true;
                                        break;
                                    }
                                }
                                // Days with no bean get NaN in both series rather than being left
                                // out, so the x positions stay continuous.
                                if (!find) {
                                    list.add(new EventOverallChartBean.Builder()
                                            .setIndex((float) i)
                                            .setValue("当日收益率", Float.NaN)
                                            .setValue("累计收益率", Float.NaN)
                                            .build());
                                }
                            }
                        }
                    }
                    EventOverallChartManager chartManager = new EventOverallChartManager(Utils.getContext(), list);
                    overallYieldInfo.setChartManager(chartManager);
                    return overallYieldInfo;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<EventOverallYieldInfo>() {
                    @Override
                    public void doNext(EventOverallYieldInfo eventOverallYieldInfo) {
                        // Page 0 is the graph page.
                        mCardView.setPagerData(0, eventOverallYieldInfo);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // On failure the graph page gets an empty info object, while the table
                        // path below passes null.
                        mCardView.setPagerData(0, new EventOverallYieldInfo());
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    /**
     * 请求列表数据
     */
    private void requestTableData() {
        mApiService.getOverallIncomeTableInfo(mEvent, mYear, mType).compose(bindToLifecycle())
                .map(overallIncomeGraphBaseBean -> {
                    EventOverallYieldInfo overallYieldInfo = new EventOverallYieldInfo();
                    // The map is attached before it is filled, so a negative code or null data
                    // still yields an info whose table map is empty rather than null.
                    Map<String, List<EventOverallYieldInfo.ItemViewInfo>> map = new HashMap<>(4);
                    overallYieldInfo.setTableMap(map);
                    if (overallIncomeGraphBaseBean != null && overallIncomeGraphBaseBean.getCode() >= 0) {
                        List<OverallIncomeTableBean> data = overallIncomeGraphBaseBean.getData();
                        if (data != null) {
                            for (OverallIncomeTableBean bean : data) {
                                // A row with a null type makes the string switch below throw
                                // NullPointerException, which ends the stream with an error.
                                final String key = bean.getType();
                                final double fiveDayIncome = bean.getFiveDays();
                                final double twentyDayIncome = bean.getTwentyDays();
                                final double sixtyDayIncome = bean.getSixtyDays();
                                List<EventOverallYieldInfo.ItemViewInfo> list = getList(fiveDayIncome, twentyDayIncome, sixtyDayIncome);
                                // Server row types are renamed to the card's table keys: mean
                                // becomes avg, median becomes sum, and win_per becomes win, while
                                // t_stats keeps its name. Any other type is dropped, and a
                                // repeated type overwrites the earlier row.
                                switch (key) {
                                    case "mean":
                                        map.put("avg", list);
                                        break;
                                    case "median":
                                        map.put("sum", list);
                                        break;
                                    case "t_stats":
                                        // t statistics are not percentages, so they go through
                                        // formatItem, which rounds them and colors each one by
                                        // significance.
                                        List<EventOverallYieldInfo.ItemViewInfo> infoList = new ArrayList<>(3);
                                        infoList.add(formatItem(fiveDayIncome));
                                        infoList.add(formatItem(twentyDayIncome));
                                        infoList.add(formatItem(sixtyDayIncome));
                                        map.put("t_stats", infoList);
                                        break;
                                    case "win_per":
                                        map.put("win", list);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    return overallYieldInfo;
                })

                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<EventOverallYieldInfo>() {
                    @Override
                    public void doNext(EventOverallYieldInfo eventOverallYieldInfo) {
                        mCardView.setPagerData(1, eventOverallYieldInfo);
                    }

                    @Override
                    public void doError(Throwable e) {
                        // The table page gets null on failure, so the card must accept a null info
                        // for page 1.
                        mCardView.setPagerData(1, null);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    /**
     * 将3个收益数据格式化为百分比列表
     */
    private List<EventOverallYieldInfo.ItemViewInfo> getList(double fiveDayIncome, double twentyDayIncome, double sixtyDayIncome) {
        // Items are always in five-, twenty- then sixty-day order, formatted as percentages and
        // flagged false, unlike the t-stat items.
        List<EventOverallYieldInfo.ItemViewInfo> infoList = new ArrayList<>(3);
        infoList.add(new EventOverallYieldInfo.ItemViewInfo(formatNumber(fiveDayIncome, true), false));
        infoList.add(new EventOverallYieldInfo.ItemViewInfo(formatNumber(twentyDayIncome, true), false));
        infoList.add(new EventOverallYieldInfo.ItemViewInfo(formatNumber(sixtyDayIncome, true), false));
        return infoList;
    }

    /**
     * NaN always renders as "--", whichever format is asked for. Otherwise canPercent picks a
     * percent string or a plain rounded number.
     */
    private String formatNumber(double data, boolean canPercent) {
        String str;
        if (Double.isNaN(data)) {
            str = "--";
        } else if (canPercent) {
            str = NumberFormatUtils.anyNumber2StringWithPercent(data);
        } else {
            str = NumberFormatUtils.number2Round(data);
        }
        return str;
    }

    /**
     * t值 格式化
     */
    private EventOverallYieldInfo.ItemViewInfo formatItem(double original) {
        // Comparisons are strict. Example: 2.5 is colored R3, -2.0 is colored B13, and exactly
        // 1.96 or 0.5 falls through to H9. A NaN fails both tests, so it shows "--" in H9.
        String str = formatNumber(original, false);
        EventOverallYieldInfo.ItemViewInfo itemViewInfo = new EventOverallYieldInfo.ItemViewInfo(str, true);
        if (original > 1.96D) {
            itemViewInfo.setColorInt(getColor(R.color.color_R3));
        } else if (original < -1.96D) {
            itemViewInfo.setColorInt(getColor(R.color.color_B13));
        } else {
            itemViewInfo.setColorInt(getColor(R.color.color_H9));
        }
        return itemViewInfo;
    }

    private int getColor(int resId) {
        // Resolved against the application context on each call.
        return ContextCompat.getColor(Utils.getContext(), resId);
    }

    public List<YearParamBean> getYearList() {
        // Built on the first call and cached, so the current year is fixed at that moment. If the
        // calendar year is Y, the list holds ALL, Y, Y-1, Y-2, Y-3 and Y-4, six entries in all.
        if (mYearList == null) {
            mYearList = new ArrayList<>(6);
            YearParamBean bean = new YearParamBean();
            bean.setText("2011-至今");
            bean.setParam("ALL");
            mYearList.add(bean);
            // The year comes from IiaTimeManager's calendar in the China locale rather than from
            // the raw device clock.
            int currentYear = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINA).get(Calendar.YEAR);
            for (int i = 0; i < 5; i++) {
                YearParamBean yearParamBean = new YearParamBean();
                yearParamBean.setText(String.format("%s年", currentYear - i));
                yearParamBean.setParam(String.valueOf(currentYear - i));
                mYearList.add(yearParamBean);
            }
        }
        return mYearList;
    }

    private <T> LifecycleTransformer<T> bindToLifecycle() {
        // Returns the one stored transformer through an unchecked generic, so it fits each
        // stream's element type.
        return mLifecycleTransformer;
    }
}
