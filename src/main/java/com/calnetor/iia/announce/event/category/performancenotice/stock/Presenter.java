/*
 * Loads a paged list of stock performance-forecast events for one industry and turns each reply
 * row into a CellBean for the page view. Two lookups must both finish before the first list load:
 * the forecast-type filter (resetInitFilter, started by the constructor) and the report-period
 * list (getReportPeriodListInfo, fetched by startRequest while no periods exist). Whichever reply
 * lands second calls getSurpriseLimit and onRefresh. After that, changing the filter, the period
 * or the sort reloads from page one, and the first two also fetch fresh limits. Rows build up
 * across pages in mDataList on the main thread, and mIsAllLoaded records when a short page ends
 * the list.
 */
package com.calnetor.iia.announce.event.category.performancenotice.stock;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.inter.view.ISortView;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.AnnounceEventForecastType;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StockEventNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.TopAndBottomLimitBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

class Presenter extends BasePagePresenter<List<CellBean>> {
    /**
     * Industry name sent with both the stock-list request and the limit request.
     */
    private final String mIndustryName;
    /**
     * Decides which forecast-type boxes start checked. A value below zero checks all of them;
     * otherwise only types whose side code, as mapped in resetInitFilter, equals it.
     */
    private final int mType;
    /**
     * Looked up through ARouter. The request methods test it for null and send nothing without it.
     */
    private final IAnnounceEventCategoryService mService;
    /**
     * Second view that hears about tab refreshes, period changes and new limits; it is set through
     * setView, apart from the page view given to the constructor.
     */
    private IContract.IView mView;

    Presenter(Context context, IPageContract.IPageView<List<CellBean>> view, String name, int eventType, LifecycleTransformer transformer) {
        // Instance field initializers run after super() and before the rest of this body, so the
        // lists below already exist when initData starts the filter request.
        super(context, view, transformer);
        mIndustryName = name;
        mType = eventType;
        mService = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
        initData();
    }

    /**
     * Forecast-type choices. Entry 0 is the catch-all box with tag -1, and the others carry their
     * forecast type as an Integer tag. getTypes reads entry 0 without a size check, so it must not
     * run while this list is empty.
     */
    private List<CheckBoxBean> mFilterList = new ArrayList<>();
    /**
     * Holds at most one inner list, at index 0, and each loaded page's rows are appended to it.
     */
    List<List<CellBean>> mDataList = new ArrayList<>();

    /**
     * Index into mReportPeriodList of the chosen period. It stays 0 until setCurrentPeriodIndex
     * changes it, and entry 0 is the newest period built.
     */
    private int mCurrentPeriodIndex;
    /**
     * Each entry's tag is an EventPeroidBean, newest period first.
     */
    private List<CheckBoxBean> mReportPeriodList = new ArrayList<>();

    /**
     * Both limits start as the full float range and are replaced by the server's up and down
     * limits in getSurpriseLimit.
     */
    private float mTopValue = Float.MAX_VALUE;
    private float mBottomValue = -Float.MAX_VALUE;
    /**
     * The default sort goes out as field "surprise" with direction "DOWN".
     */
    private EPerformanceSortType mPerformanceSortType = EPerformanceSortType.BeyondPerformance;
    private ISortView.ESort mSortType = ISortView.ESort.REVERSE;

    /**
     * Columns the list can be sorted by; getSortFieldString maps each one to the request's field
     * name.
     */
    public enum EPerformanceSortType {
        BeyondPerformance,
        ChangePercentage,
        PerformanceLastYear,
        AnnouncementDate,
    }

    /**
     * Set inside startRequest's map step when a page comes back shorter than the page size, and
     * cleared by onRefresh.
     */
    private boolean mIsAllLoaded;

    @Override
    public boolean isAllLoaded() {
        return mIsAllLoaded;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRefresh() {
        // Cleared before the base refresh, so a reload that starts over can page again.
        mIsAllLoaded = false;
        super.onRefresh();
    }

    private void initData() {
        resetInitFilter();
    }

    /**
     * Rebuilds mFilterList from the server's forecast types and, once periods are known, starts
     * the first list load.
     */
    public void resetInitFilter() {
        mService.getAnnounceEventForecastTypes().compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new NextObserver<BaseRoboBean<List<AnnounceEventForecastType>>>() {
                    @Override
                    public void onNext(BaseRoboBean<List<AnnounceEventForecastType>> response) {
                        List<AnnounceEventForecastType> typeList = response.getData();

                        // A reply with code <= 0 or no types returns here, before the clear, so
                        // any earlier boxes stay and nothing reloads.
                        if (response.getCode() <= 0 || CollectionUtils.isEmpty(typeList)) {
                            return;
                        }
                        mFilterList.clear();
                        // The catch-all box goes in first with tag -1 and is checked only when
                        // mType is below zero.
                        createCheckBoxData("全部", mType < 0,  -1);
                        for (AnnounceEventForecastType type : typeList) {
                            // Side -1 maps to 1, side 0 maps to 2 and anything else maps to 0, and
                            // mType is compared with that code. With mType 1, only the side -1
                            // types start checked; with mType -1, all of them do.
                            int forecastTypeSide = type.getForecastTypeSide();
                            int event = 0;
                            if (forecastTypeSide == -1) {
                                event = 1;
                            } else if (forecastTypeSide == 0) {
                                event = 2;
                            }
                            createCheckBoxData(type.getForecastTypeName(), mType < 0 || mType == event,  Integer.valueOf(type.getForecastType()));
                        }
                        // Lets the second view redraw the filter tab from the rebuilt list.
                        getView().refreshTab0();
                        // The periods may have come first: their list waited for this filter.
                        if (!mReportPeriodList.isEmpty()) {
                            getSurpriseLimit();
                            onRefresh();
                        }
                    }
                });
    }

    /**
     * Appends one box. List order is display order, and getTypes relies on the catch-all being at
     * index 0.
     */
    private void createCheckBoxData(String name, boolean isCheck, Integer type) {
        CheckBoxBean bean = new CheckBoxBean();
        bean.setTag(type);
        bean.setChecked(isCheck);
        bean.setTitle(name);
        mFilterList.add(bean);
    }

    public List<CheckBoxBean> getFilterList() {
        return mFilterList;
    }

    /**
     * Takes the caller's list as the new filter, then fetches fresh limits and reloads, because
     * the type filter feeds both requests.
     */
    public void setFilterList(List<CheckBoxBean> list) {
        mFilterList = list;
        getSurpriseLimit();
        onRefresh();
    }

    public List<CheckBoxBean> getReportPeriodList() {
        return mReportPeriodList;
    }

    /**
     * Only swaps the list. Unlike the other setters, it neither fetches limits nor reloads.
     */
    public void setReportPeriodList(List<CheckBoxBean> mReportPeriodList) {
        this.mReportPeriodList = mReportPeriodList;
    }

    public int getCurrentPeriodIndex() {
        return mCurrentPeriodIndex;
    }

    /**
     * Acts only on a real change. The new index must be valid for mReportPeriodList, because the
     * view notification reads that entry directly. After that, limits and list reload for the new
     * period.
     */
    public void setCurrentPeriodIndex(int mCurrentPeriodIndex) {
        if (this.mCurrentPeriodIndex != mCurrentPeriodIndex) {
            this.mCurrentPeriodIndex = mCurrentPeriodIndex;
            if (mView != null) {
                mView.currentPeroidChanged(mReportPeriodList.get(mCurrentPeriodIndex));
            }
            getSurpriseLimit();
            onRefresh();
        }
    }

    public IContract.IView getView() {
        return this.mView;
    }

    public void setView(IContract.IView view) {
        this.mView = view;
    }

    public float getTopValue() {
        return mTopValue;
    }

    public void setTopValue(float mTopValue) {
        this.mTopValue = mTopValue;
    }

    public float getBottomValue() {
        return mBottomValue;
    }

    public void setBottomValue(float mBottomValue) {
        this.mBottomValue = mBottomValue;
    }

    public EPerformanceSortType getPerformanceSortType() {
        return mPerformanceSortType;
    }

    public ISortView.ESort getSortType() {
        return mSortType;
    }

    /**
     * Reloads only when the field or the direction differs, so choosing the current sort again
     * does nothing.
     */
    public void setPerformanceSortType(EPerformanceSortType performanceSortType, ISortView.ESort esort) {
        if (performanceSortType != mPerformanceSortType || esort != mSortType) {
            mPerformanceSortType = performanceSortType;
            mSortType = esort;
            onRefresh();
        }
    }

    /**
     * Year of the chosen period, or 0 when none is chosen or its tag is null. getSurpriseLimit
     * treats 0 as not ready.
     */
    private int getYear() {
        if (mCurrentPeriodIndex < mReportPeriodList.size()) {
            CheckBoxBean eventPeroidInfo = mReportPeriodList.get(mCurrentPeriodIndex);
            if (eventPeroidInfo != null && eventPeroidInfo.getTag() != null) {
                return ((EventPeroidBean) eventPeroidInfo.getTag()).getYear();
            }
        }
        return 0;
    }

    /**
     * Maps the period index to the request's report code: 2 gives S1, 3 gives Q3, 4 gives A, and 1
     * or any other value gives Q1. Returns null while no period is chosen.
     */
    private String getReportType() {
        if (mCurrentPeriodIndex < mReportPeriodList.size()) {
            CheckBoxBean eventPeroidInfo = mReportPeriodList.get(mCurrentPeriodIndex);
            if (eventPeroidInfo != null && eventPeroidInfo.getTag() != null) {
                int index = ((EventPeroidBean) eventPeroidInfo.getTag()).getIndex();
                switch (index) {
                    case 2:
                        return "S1";
                    case 3:
                        return "Q3";
                    case 4:
                        return "A";
                    case 1:
                    default:
                        return "Q1";
                }
            }
        }
        return null;
    }

    /**
     * Comma list of the checked forecast-type tags. It is empty when the catch-all box is checked
     * or when nothing is checked. Example: with entry 0 unchecked and boxes tagged 3 and 5
     * checked, the loop builds "3,5," and the trailing comma is cut to give "3,5".
     */
    private String getTypes() {
        String types = "";
        if (!mFilterList.get(0).isChecked()) {
            for (CheckBoxBean bean : mFilterList) {
                if (bean.isChecked()) {
                    types += bean.getTag() + ",";
                }
            }
            if (!TextUtils.isEmpty(types)) {
                types = types.substring(0, types.length() - 1);
            }
        }
        return types;
    }

    private String getSortTypeString() {
        // REVERSE sends descending; any other ESort sends ascending.
        return mSortType == ISortView.ESort.REVERSE ? "DOWN" : "UP";
    }

    private String getSortFieldString() {
        switch (mPerformanceSortType) {
            case BeyondPerformance:
                return "surprise";
            case ChangePercentage:
                return "chgPct";
            case PerformanceLastYear:
                return "lastYearValue";
            case AnnouncementDate:
                return "publishTime";
        }
        // Reached only if the switch matches no constant, which none of the four current values
        // allows.
        return "surprise";
    }

    @Override
    public void start() {
        // Requests the page the base class currently holds, with its page size.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // Loads only once the period list covers the chosen index. While the period list is empty,
        // it fetches periods instead, and that reply's onRefresh comes back here. A non-empty list
        // that is too short for the index loads nothing.
        if (mService != null && mReportPeriodList.size() > mCurrentPeriodIndex) {
            // The spinner shows only for a first-page load, not when appending.
            if (getCurPage() == 1) {
                mPageView.showLoading();
            }
            mService.getEventStock(getTypes(), mIndustryName, pageSize, page,
                    getYear(), getReportType(), getSortTypeString(), getSortFieldString(), 2)
                    .map(response -> {
                        List<StockEventNetBean> netBeanList = response.getData();
                        // Only this page's rows are collected here; mDataList is changed on the
                        // main thread in onNext.
                        List<List<CellBean>> pageList = new ArrayList<>();
                        if (netBeanList != null) {
                            // A short or empty page means nothing more can follow. With a page
                            // size of 20, a page of 7 rows ends paging.
                            if (netBeanList.isEmpty() || netBeanList.size() < getPageSize()) {//没有更多数据了
                                mIsAllLoaded = true;
                            }
                            List<CellBean> cellBeanList = new ArrayList<>();
                            for (StockEventNetBean netBean : netBeanList) {
                                CellBean cellBean = new CellBean(netBean);
                                cellBean.setFirstStr(netBean.getStockNM());
                                cellBean.setSecondStr(netBean.getTicker());
                                // Surprise arrives as a string ratio and is shown scaled by 100:
                                // "0.1234" becomes 12.34 before rounding. Non-string, null or
                                // unparseable values show "-".
                                if (netBean.getSurprise() != null && netBean.getSurprise() instanceof String) {
                                    try {
                                        cellBean.setThirdStr(NumberFormatUtils.number2Round(Double.valueOf((String) netBean.getSurprise()) * 100));
                                    } catch (Exception e) {
                                        cellBean.setThirdStr("-");
                                    }
                                }else {
                                    cellBean.setThirdStr("-");
                                }

                                // formatValue returns these strings as they are.
                                cellBean.setFourThStr(formatValue(netBean.getNetProfit()));
                                cellBean.setFifthStr(formatValue(netBean.getChgPct()));
                                cellBean.setSixthStr(formatValue(netBean.getLastYearValue()));
                                cellBean.setSeventhStr(netBean.getForecastType());
                                cellBean.setEightthStr(netBean.getPublishTime());

                                cellBeanList.add(cellBean);
                            }
                            pageList.add(cellBeanList);
                        }
                        return pageList;
                    }).compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<List<CellBean>>>() {

                        @Override
                        public void onNext(List<List<CellBean>> response) {
                            mPageView.hideLoading();
                            // Page 1 means a fresh load, so earlier rows are dropped.
                            if (page == 1) {//下拉刷新列表数据clear
                                mDataList.clear();
                            }
                            // Appends the page's rows to the single inner list, creating that list
                            // when mDataList is empty.
                            if (!response.isEmpty()) {
                                if (mDataList.isEmpty()) {
                                    mDataList.add(response.get(0));
                                } else {
                                    mDataList.get(0).addAll(response.get(0));
                                }
                            }
                            // Passes the whole accumulated list, not just this page, to the base
                            // class and then to the view.
                            List<List<CellBean>> list = onSuccess(null, mDataList, 100);
                            mPageView.setList(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure, the spinner is hidden and the page view shows the error.
                            // Rows and paging state are left as they were.
                            mPageView.hideLoading();
                            mPageView.onNetFail(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (mReportPeriodList.size() <= 0) {
            getReportPeriodListInfo();
        }
    }

    private String formatValue(String s) {
        return s;
    }

    /**
     * Builds the report-period choices, newest first, back to the first period of 2011, and
     * appends them to mReportPeriodList.
     */
    private void getReportPeriodListInfo() {
        if (mService != null) {
            mService.getReportTypeList(null, null)
                    .map(new Function<BaseRoboBean<List<ReportTypeListNetBean>>, List<EventPeroidBean>>() {
                        @Override
                        public List<EventPeroidBean> apply(BaseRoboBean<List<ReportTypeListNetBean>> listBaseRoboBean) throws Exception {
                            List<EventPeroidBean> returnList = new ArrayList<>();
                            List<ReportTypeListNetBean> listNetBeans = listBaseRoboBean.getData();
                            int startYear = 0;
                            int indexType = 1;
                            // With no server data, the starting period comes from the current
                            // month: January to March give 1, April to June give 2, July to
                            // September give 3, and October to December give 4.
                            if (listNetBeans == null || listNetBeans.isEmpty()) {// 接口无数据时按当前月份推算最近的报告期
                                Calendar now = Calendar.getInstance();
                                startYear = now.get(Calendar.YEAR);
                                // Calendar months are zero-based, hence the +1.
                                int currentMonth = now.get(Calendar.MONTH) + 1;
                                if (currentMonth < 4) {
                                    indexType = 1;
                                } else if (currentMonth < 7) {
                                    indexType = 2;
                                } else if (currentMonth < 10) {
                                    indexType = 3;
                                } else {
                                    indexType = 4;
                                }
                            } else {
                                // Otherwise the first server entry sets the start year and period:
                                // "a" gives 4, "s1" gives 2, "q1" gives 1, "q3" gives 3, and any
                                // other code gives 1.
                                ReportTypeListNetBean defaultBean = listNetBeans.get(0);
                                startYear = defaultBean.getYear();
                                String reportType = defaultBean.getType().toLowerCase();
                                switch (reportType) {
                                    case "a":
                                        indexType = 4;
                                        break;
                                    case "s1":
                                        indexType = 2;
                                        break;
                                    case "q1":
                                        indexType = 1;
                                        break;
                                    case "q3":
                                        indexType = 3;
                                        break;
                                    default:
                                        indexType = 1;
                                        break;
                                }
                            }
                            // Walks backwards one period at a time. Starting from 2023 with index
                            // 2, it yields 2023/2, 2023/1, then 2022/4 down to 2022/1, and so on
                            // to 2011/1, which is 50 entries in all. A start year before 2011
                            // yields an empty list.
                            while (startYear >= 2011) {
                                while (indexType > 0) {
                                    EventPeroidBean peroidBean = new EventPeroidBean();
                                    peroidBean.setYear(startYear);
                                    peroidBean.setIndex(indexType);
                                    peroidBean.setPeroidString(getReportPeriodStringWithYearAndIndex(startYear, indexType));
                                    returnList.add(peroidBean);
                                    indexType--;
                                }
                                indexType = 4;//向左年份减一，季度再从4开始
                                startYear--; //年份减一
                            }
                            return returnList;
                        }

                    }).compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<List<EventPeroidBean>>() {
                        @Override
                        public void onNext(List<EventPeroidBean> listResponse) {
                            String title = null;
                            for (int i = 0; i < listResponse.size(); i++) {
                                EventPeroidBean bean = listResponse.get(i);
                                CheckBoxBean checkBoxBean = new CheckBoxBean();
                                checkBoxBean.setTag(bean);
                                // Only the newest period starts checked, which matches
                                // mCurrentPeriodIndex starting at 0.
                                checkBoxBean.setChecked(i == 0);
                                checkBoxBean.setTitle(bean.getPeroidString());
                                // Appends without clearing; startRequest calls this only while the
                                // list is empty.
                                mReportPeriodList.add(checkBoxBean);
                                if(title == null){
                                    title = bean.getPeroidString();
                                }
                            }
                            if (mView != null) {
                                if(mReportPeriodList.size() > 0){
                                    // Tells the second view which period is shown, that is, the
                                    // newest one.
                                    mView.currentPeroidChanged(mReportPeriodList.get(0));
                                }
                            }
                            // Before the forecast types there is no filter: their reply loads
                            // the list then.
                            if (!mFilterList.isEmpty()) {
                                getSurpriseLimit();
                                onRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed period fetch leaves the list empty, so the next
                            // startRequest tries again.
                            mPageView.hideLoading();
                            mPageView.onNetFail(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Fetches limits for the current period and filter. It must run only after mFilterList has
     * entries, because getTypes reads the first one.
     */
    private void getSurpriseLimit() {
        getSurpriseLimit(getYear(), getReportType(), getTypes());
    }

    private void  getSurpriseLimit(int year, String reportType, String forecastTypes) {
        // Skipped until a period is chosen, that is, until the report type is non-null and the
        // year is non-zero.
        if (mService != null && reportType != null && year != 0) {
            mService.getSurpriseLimit(year, reportType, forecastTypes, mIndustryName)
                    .map(BaseRoboBean::getData).compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<TopAndBottomLimitBean>() {
                        @Override
                        public void onNext(TopAndBottomLimitBean response) {
                            // A null payload keeps the old limits but still reports them to the
                            // view.
                            if (response != null) {
                                mTopValue = response.getUpLimit();
                                mBottomValue = response.getDownLimit();
                            }
                            if (mView != null) {
                                mView.topAndBottomLimitChanged(mTopValue, mBottomValue);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Label for a period: the year followed by the period's name for indexes 1 to 4. Any other
     * index gives "--".
     */
    private String getReportPeriodStringWithYearAndIndex(int year, int index) {
        String ret = "--";
        switch (index) {
            case 1:
                ret = String.format(Locale.CHINA, "%d年一季报", year);
                break;
            case 2:
                ret = String.format(Locale.CHINA, "%d年中报", year);
                break;
            case 3:
                ret = String.format(Locale.CHINA, "%d年三季报", year);
                break;
            case 4:
                ret = String.format(Locale.CHINA, "%d年年报", year);
                break;
            default:
                break;
        }
        return ret;
    }

}
