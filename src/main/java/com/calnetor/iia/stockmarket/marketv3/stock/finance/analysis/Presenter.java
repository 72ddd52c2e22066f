/*
 * Drives the analysis page's two pagers through IContract.IView. Top pages are fetched from the
 * indicator slot service found through ARouter, cached in mTopCharts by position, and redrawn from
 * that cache with the page's remembered segment indexes. Bottom pages are requested from Request
 * for each category and span, and a request counter drops replies that a newer bottom request has
 * overtaken. Segment choices are stored per page, so returning to a page restores them, and start
 * issues the first load of both pagers.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.stockmarket.common.Request;
import com.calnetor.iia.stockmarket.common.bean.response.PEBand;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.bean.DataSlotChartBean;
import com.calnetor.irr.rrp_api.indic.ISlotService;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads the analysis page: the top pager's finance indicators (each page a value and its growth
 * rate, read from the indicator data service) and the bottom pager's valuation history. A top page
 * is fetched once and redrawn from memory when its quarter/year or span segment changes; a bottom
 * page is fetched again for every span.
 */
public class Presenter implements IContract.IPresenter {

    private static final int PAGE_TOP = 0;
    private static final int PAGE_BOTTOM = 1;

    /**
     * Indicator keys of the top pages (revenue, net profit to parent, EPS, net assets per share),
     * each followed by its growth rate; the stock's ticker is put in front of each key.
     */
    private static final String[][] TOP_INDICS = {
            {"revenue", "revenue_yoy"},
            {"net_profit_parent", "net_profit_parent_yoy"},
            {"eps", "eps_yoy"},
            {"bvps", "bvps_yoy"}};
    private static final String[] BOTTOM_CATEGORIES = {"pe", "peg", "pb", "ps"};
    private static final String[] BOTTOM_TITLES = {"PE(TTM)", "PEG", "PB", "PS"};
    /**
     * Spans sent to the history request; the bottom segment index points into this array, so the
     * default index 2 sends "3".
     */
    private static final String[] YEARS = {"10", "5", "3", "1"};

    private final IContract.IView mView;
    private final String mTicker;
    private final Request mRequest = new Request();
    /**
     * Top charts by page position; tab and segment changes redraw a position found here instead of
     * fetching it again.
     */
    private final SparseArray<DataSlotChartBean> mTopCharts = new SparseArray<>();
    /**
     * Each page has its own segments, so the choices are kept per page position.
     */
    private final SparseIntArray mTopLeftIndexes = new SparseIntArray();
    private final SparseIntArray mTopRightIndexes = new SparseIntArray();
    private final SparseIntArray mBottomYearIndexes = new SparseIntArray();

    private int mTopPosition = 0;
    private int mTopLeftIndex = 0;
    private int mTopRightIndex = 2;
    private int mBottomPosition = 0;
    private int mBottomYearIndex = 2;
    /**
     * Raised by one for each bottom request; a reply whose captured id no longer matches has been
     * overtaken and is dropped.
     */
    private int mBottomRequestId = 0;

    public Presenter(IContract.IView view, String ticker) {
        mView = view;
        mTicker = ticker;
    }

    @Override
    public void start() {
        loadTop(mTopPosition);
        loadBottom(mBottomPosition, mBottomYearIndex);
    }

    @Override
    public void onTopTabChanged(int position) {
        mTopPosition = position;
        // A page not yet touched falls back to the defaults 0 and 2, the same as the starting
        // field values.
        mTopLeftIndex = mTopLeftIndexes.get(position, 0);
        mTopRightIndex = mTopRightIndexes.get(position, 2);
        DataSlotChartBean chartBean = mTopCharts.get(position);
        // A position is missing when it was never loaded or its last load failed or came back
        // empty, so it is fetched; the reply is drawn only if the page is still current.
        if (chartBean == null) {
            loadTop(position);
        } else {
            mView.refreshTopChartView(position, mTopLeftIndex, mTopRightIndex, chartBean);
        }
    }

    @Override
    public void onTopChildTabChanged(int leftIndex, int rightIndex) {
        mTopLeftIndex = leftIndex;
        mTopRightIndex = rightIndex;
        // Kept per page so that leaving this page and coming back restores these choices.
        mTopLeftIndexes.put(mTopPosition, leftIndex);
        mTopRightIndexes.put(mTopPosition, rightIndex);
        DataSlotChartBean chartBean = mTopCharts.get(mTopPosition);
        // With no chart yet, a pending load picks up the new indexes from the fields when its
        // reply arrives.
        if (chartBean != null) {
            mView.refreshTopChartView(mTopPosition, leftIndex, rightIndex, chartBean);
        }
    }

    @Override
    public void onBottomTabChanged(int position) {
        mBottomPosition = position;
        mBottomYearIndex = mBottomYearIndexes.get(position, 2);
        // Bottom pages are not cached, so every tab change fetches again with that page's
        // remembered span.
        loadBottom(position, mBottomYearIndex);
    }

    @Override
    public void onBottomChildTabChanged(int index) {
        mBottomYearIndex = index;
        mBottomYearIndexes.put(mBottomPosition, index);
        loadBottom(mBottomPosition, index);
    }

    private void loadTop(final int position) {
        if (position < 0 || position >= TOP_INDICS.length) {
            return;
        }
        ISlotService slotService = ARouter.getInstance().navigation(ISlotService.class);
        // Without the service the page goes straight to the empty state, and no loading view is
        // shown.
        if (slotService == null) {
            mView.showEmptyView(PAGE_TOP, position);
            return;
        }
        DataListRequest request = new DataListRequest();
        for (String key : TOP_INDICS[position]) {
            // The ticker is put in front of each key: for ticker 600000 and page 0 the indicators
            // are 600000_revenue and 600000_revenue_yoy.
            request.addIndic(mTicker + "_" + key, "", "");
        }
        mView.showLoadingView(PAGE_TOP, position);
        slotService.getDefaultDataDetails(request)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(response -> {
                    mView.hideLoadingView(PAGE_TOP, position);
                    DataSlotChartBean chartBean = toChartBean(response);
                    if (chartBean == null) {
                        mView.showEmptyView(PAGE_TOP, position);
                        return;
                    }
                    mTopCharts.put(position, chartBean);
                    // The reply is cached whatever page is current, but it is drawn only if the
                    // user is still on this page, using the current segment indexes.
                    if (position == mTopPosition) {
                        mView.refreshTopChartView(position, mTopLeftIndex, mTopRightIndex, chartBean);
                    }
                }, throwable -> {
                    // Nothing is cached on failure, so selecting this tab again retries the load.
                    mView.hideLoadingView(PAGE_TOP, position);
                    mView.showEmptyView(PAGE_TOP, position);
                    mView.showErrorToast();
                });
    }

    private DataSlotChartBean toChartBean(DataListResponse response) {
        // A gap at any level yields null, which loadTop shows as the empty state.
        if (response == null || response.getIndicatorListDataInfo() == null
                || response.getIndicatorListDataInfo().getDataInfoItems() == null) {
            return null;
        }
        List<DataChartBean> chartBeans = new ArrayList<>();
        for (DataListResponse.IndicatorListDataInfoBean.DataInfoItemsBean item
                : response.getIndicatorListDataInfo().getDataInfoItems()) {
            // Items with no data points are dropped; if none are left, null is returned rather
            // than an empty chart.
            if (item != null && item.getDataDetail() != null && !item.getDataDetail().isEmpty()) {
                chartBeans.add(new DataChartBean(item));
            }
        }
        return chartBeans.isEmpty() ? null : new DataSlotChartBean(chartBeans);
    }

    private void loadBottom(final int position, int yearIndex) {
        if (position < 0 || position >= BOTTOM_CATEGORIES.length || yearIndex < 0 || yearIndex >= YEARS.length) {
            return;
        }
        mView.showLoadingView(PAGE_BOTTOM, position);
        // The lambdas capture this id and compare it with the latest one when the reply comes
        // back.
        final int requestId = ++mBottomRequestId;
        mRequest.getHistoryData(mTicker, BOTTOM_CATEGORIES[position], YEARS[yearIndex])
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(peBand -> {
                    // A newer request already owns the current page's loading view, so a stale
                    // reply hides the loading view only when it belongs to another page.
                    if (requestId != mBottomRequestId) {
                        if (position != mBottomPosition) {
                            mView.hideLoadingView(PAGE_BOTTOM, position);
                        }
                        return;
                    }
                    mView.hideLoadingView(PAGE_BOTTOM, position);
                    List<PEBand.PEBandInfoBean.DataListBean> list = peBand.getPeBandInfo() == null
                            ? null : peBand.getPeBandInfo().getDataList();
                    if (list == null || list.isEmpty()) {
                        mView.showEmptyView(PAGE_BOTTOM, position);
                        return;
                    }
                    // getDesc reads the last element, which is safe because the check above rules
                    // out an empty list.
                    mView.refreshBottomChartView(position, getDesc(position, list), list);
                }, throwable -> {
                    if (requestId != mBottomRequestId) {
                        if (position != mBottomPosition) {
                            mView.hideLoadingView(PAGE_BOTTOM, position);
                        }
                        return;
                    }
                    mView.hideLoadingView(PAGE_BOTTOM, position);
                    mView.showEmptyView(PAGE_BOTTOM, position);
                    mView.showErrorToast();
                });
    }

    /**
     * Legend text of a bottom page: the latest value of the band.
     */
    private String getDesc(int position, List<PEBand.PEBandInfoBean.DataListBean> list) {
        // The last element is taken as the latest value: for position 0 and a last value of 12.3
        // the legend reads PE(TTM):12.30.
        PEBand.PEBandInfoBean.DataListBean last = list.get(list.size() - 1);
        return String.format(Locale.CHINA, "%s:%.2f", BOTTOM_TITLES[position], last.getValue());
    }
}
