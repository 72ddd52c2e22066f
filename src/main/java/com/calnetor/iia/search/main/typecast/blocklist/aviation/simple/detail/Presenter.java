/*
 * Fetches the filter info once and reuses it for the whole screen. start hides the header, shows
 * loading and stores the response in mFilterInfo; the choice list of every filter is later built
 * from it, before the first page is requested. startRequest asks for one page by direction and the
 * joined year and month, maps each item to an AviationItemBean, and merges the page into the shown
 * list through the base class's onSuccess, using the total kept in mMaxCount. checkFilter opens or
 * closes one filter's choices with the current one checked, and setFilter stores a pick and
 * restarts paging.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Pages the airlines' on-time table. The filters (direction, year, month) come from the aviation
 * filter info the search box asks for (category 83000002); the first direction and the latest
 * year-month are chosen at first. Filter 1 is the direction, 2 the year, 3 the month; choosing one
 * reloads from the first page.
 */
class Presenter extends BasePagePresenter<AviationItemBean> {
    /**
     * Used only for the filter request. The table request itself takes a direction and a
     * year-month.
     */
    private static final String CATEGORY = "83000002";

    private final IContract.IView mView;
    private final Request mRequest = new Request();
    private KMapAviationInfoProto.KMapAviationFilterInfo mFilterInfo;
    /**
     * These stay empty until the filter info arrives. A last year-month that is not six characters
     * long leaves year and month empty.
     */
    private String mDirection = "";
    private String mYear = "";
    private String mMonth = "";
    /**
     * 0 means no filter was tapped since the last pick, and setFilter resets it to 0.
     */
    private int mFilterType;
    /**
     * Written in the map step and read in onNext for the same response, so each page is merged
     * with its own total.
     */
    private int mMaxCount;

    Presenter(Context context, IPageContract.IPageView<AviationItemBean> pageView, IContract.IView view,
              LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        mView = view;
    }

    @Override
    public void start() {
        mView.setHeaderVisible(false);
        mPageView.showLoading();
        mRequest.getAviationIndexFilterInfos(CATEGORY)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<com.calnetor.bdb.rrp.common.pb.bean.ResultProto.Result>() {
                    @Override
                    public void onNext(com.calnetor.bdb.rrp.common.pb.bean.ResultProto.Result result) {
                        mFilterInfo = result.getKMapAviationFilterInfo();
                        if (mFilterInfo.getDirectionCount() > 0) {
                            mDirection = mFilterInfo.getDirection(0);
                        }
                        if (mFilterInfo.getYearMonthCount() > 0) {
                            // The last entry is taken as the latest, e.g. [202301, 202302] gives
                            // year 2023 and month 02.
                            String yearMonth = mFilterInfo.getYearMonth(mFilterInfo.getYearMonthCount() - 1);
                            if (yearMonth.length() == 6) {
                                mYear = yearMonth.substring(0, 4);
                                mMonth = yearMonth.substring(4, 6);
                            }
                        }
                        // The first page is requested even when directions or year-months were
                        // missing, with those parts left empty.
                        startRequest(getCurPage(), getPageSize());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed filter request ends loading and goes to the base failure
                        // handling, and the table is never requested.
                        mPageView.hideLoading();
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        Observable<List<AviationItemBean>> observable = mRequest
                .getAviationOntimeInfo(mDirection, mYear + mMonth, page, pageSize)
                .map(result -> {
                    KMapAviationInfoProto.KMapAviationOntimeInfo info = result.getKMapAviationOntimeInfo();
                    mMaxCount = info.getTotal();
                    List<AviationItemBean> list = new ArrayList<>();
                    for (KMapAviationInfoProto.KMapAviationOntimeInfoItem item : info.getInfoItemList()) {
                        AviationItemBean bean = new AviationItemBean();
                        bean.setOntimeRank(item.getOntimeRank());
                        bean.setName(item.getName());
                        bean.setAmount(item.getAmount());
                        bean.setOntimeRate(item.getOntimeRate());
                        bean.setDelayRate(item.getDelayRate());
                        bean.setCancelRate(item.getCancelRate());
                        bean.setAvgDelayMinutes(item.getAvgDelayMinutes());
                        list.add(bean);
                    }
                    return list;
                });
        observable.compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<List<AviationItemBean>>() {
                    @Override
                    public void onNext(List<AviationItemBean> list) {
                        mPageView.hideLoading();
                        // onSuccess merges the new page into the current list, using mMaxCount as
                        // the total. The header shows only when the merged list has rows.
                        List<AviationItemBean> shown = onSuccess(mPageView.getList(), list, mMaxCount);
                        mPageView.setList(shown);
                        mView.setHeaderVisible(shown != null && !shown.isEmpty());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPageView.hideLoading();
                        onFail(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The filter whose choices were shown last: 1 direction, 2 year, 3 month.
     */
    int getFilterType() {
        return mFilterType;
    }

    /**
     * A tap on filter type: its choices are shown, or hidden again when they already were.
     */
    void checkFilter(int type) {
        // show is true only when type differs from the last tapped filter. For example, tapping 2
        // after 1 gives true, and tapping 2 again gives false.
        boolean show = mFilterType != type;
        mFilterType = type;
        mView.refreshFilterView(show, getFilterList(type));
    }

    /**
     * The choice text of filter type was picked: the table reloads from its first page.
     */
    void setFilter(int type, String text) {
        // An empty pick changes nothing and does not reload.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        switch (type) {
            case 1:
                mDirection = text;
                break;
            case 2:
                mYear = text;
                // A new year keeps the month if that year has it, otherwise it takes the year's
                // last listed month. For example, moving on 09 to a year listing 01 to 06 selects
                // 06. A year with no months keeps the old month.
                List<String> months = getMonths(text);
                if (!months.isEmpty() && !months.contains(mMonth)) {
                    mMonth = months.get(months.size() - 1);
                }
                break;
            case 3:
                mMonth = text;
                break;
            default:
                // For an unknown type, nothing is stored or reloaded.
                return;
        }
        // Reset so that the next tap on any filter, including the same one, opens it.
        mFilterType = 0;
        // Paging restarts at page 1 with loading shown before the request.
        setCurPage(1);
        mPageView.showLoading();
        startRequest(getCurPage(), getPageSize());
    }

    private List<CheckBoxBean> getFilterList(int type) {
        List<String> titles = new ArrayList<>();
        String current;
        if (type == 1) {
            if (mFilterInfo != null) {
                titles.addAll(mFilterInfo.getDirectionList());
            }
            current = mDirection;
        } else if (type == 2) {
            // LinkedHashSet drops repeated years but keeps the order of the year-month list.
            Set<String> years = new LinkedHashSet<>();
            if (mFilterInfo != null) {
                for (String yearMonth : mFilterInfo.getYearMonthList()) {
                    if (yearMonth.length() == 6) {
                        years.add(yearMonth.substring(0, 4));
                    }
                }
            }
            titles.addAll(years);
            current = mYear;
        } else {
            // Any type other than 1 or 2 lists the months of the current year.
            titles.addAll(getMonths(mYear));
            current = mMonth;
        }
        List<CheckBoxBean> list = new ArrayList<>();
        for (String title : titles) {
            CheckBoxBean bean = new CheckBoxBean();
            bean.setTitle(title);
            bean.setChecked(TextUtils.equals(title, current));
            list.add(bean);
        }
        return list;
    }

    private List<String> getMonths(String year) {
        List<String> months = new ArrayList<>();
        if (mFilterInfo != null) {
            for (String yearMonth : mFilterInfo.getYearMonthList()) {
                // Only six-character entries count, and the month is their last two characters.
                if (yearMonth.length() == 6 && yearMonth.startsWith(year)) {
                    months.add(yearMonth.substring(4, 6));
                }
            }
        }
        return months;
    }

    @Override
    public void onDestroy() {
    }
}
