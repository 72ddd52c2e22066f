/*
 * Loads flash news page by page and turns each response into list cells grouped by calendar day.
 * getCellBean runs in the request chain and updates the shared paging state (mHasMore,
 * mLastTimeStamp, mNewsIds) while appending cells to mGroupMap under a date label. The observer
 * then rebuilds the whole visible list from mGroupMap, putting a sticky header cell before each
 * day's items, and hands it to the view. onRefresh clears that state so the next load starts from
 * page 1 with no cursor, and mOnlyHot is sent with every request.
 */
package com.calnetor.iia.news.main_v2.flash;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.bean.NewsFlashBean;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.iia.news.utils.NewsTrackUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Presenter extends BasePagePresenter<FlashCellBean> implements IContract.IPresenter {
    private IContract.IView mView;

    private Request mRequest = new Request();
    /**
     * -1 means no cursor; after a page it holds the effective time of the last item in the last
     * group processed.
     */
    private long mLastTimeStamp = -1;
    /**
     * Comma-separated ids of the items sharing mLastTimeStamp's second; sent only for pages after
     * the first.
     */
    private String mNewsIds;
    /**
     * Copied from the server's hasMore flag; isAllLoaded returns its inverse.
     */
    private boolean mHasMore = true;
    private boolean mOnlyHot = false;
    /**
     * A LinkedHashMap keeps days in the order first seen, so headers keep that order; a day seen
     * again on a later page extends its existing list.
     */
    private Map<String, List<FlashCellBean>> mGroupMap;

    Presenter(Context context, IContract.IView view,
              LifecycleTransformer lifecycle) {
        super(context, view, lifecycle);
        mView = view;
        mGroupMap = new LinkedHashMap<>();
    }

    private static String getDate(long dateTime) {
        // calendar is only used as "now" for the year comparison; calendars is set to the item's
        // time.
        Calendar calendar = IiaTimeManager.INSTANCE.getCurCalendar(Locale.CHINESE);
        Calendar calendars = IiaTimeManager.INSTANCE.getSafeCurCalendar(Locale.CHINESE);
        calendars.setTimeInMillis(dateTime);
        if (calendar.get(Calendar.YEAR) == calendars.get(Calendar.YEAR)) {
            // Calendar.MONTH is zero-based, so March (2) becomes 3; the year prefix is added only
            // when the item falls in a different year from now.
            return TimeUtils.dateAddZero((calendars.get(Calendar.MONTH) + 1))
                    + "月" + TimeUtils.dateAddZero(calendars.get(Calendar.DATE)) + "日";
        } else {
            return calendars.get(Calendar.YEAR) + "年"
                    + TimeUtils.dateAddZero((calendars.get(Calendar.MONTH) + 1))
                    + "月" + TimeUtils.dateAddZero(calendars.get(Calendar.DATE)) + "日";
        }
    }

    @Override
    public void start() {
        // Requests only when nothing is shown yet, so calling start again on a filled list does
        // not refetch.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            startRequest(getCurPage(), getPageSize());
        }
    }

    @Override
    public void onRefresh() {
        mHasMore = true;
        mLastTimeStamp = -1;
        mNewsIds = "";
        mGroupMap.clear();
        super.onRefresh();
    }

    @Override
    public boolean isAllLoaded() {
        return !mHasMore;
    }

    @Override
    protected void startRequest(final int page, int pageSize) {
        if (CollectionUtils.isEmpty(mView.getList())) {
            mView.showLoading();
        }
        // Page 1 sends an empty id list and false; later pages send the id cursor and true, both
        // with mLastTimeStamp and the hot-only flag.
        if (page == 1) {
            mRequest.requestFlashNews(mLastTimeStamp, "", false, mOnlyHot)
                    .compose(getLifecycleTransformer())
                    .map(this::getCellBean)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(getObserver(true));
        } else {
            mRequest.requestFlashNews(mLastTimeStamp, mNewsIds, true, mOnlyHot)
                    .compose(getLifecycleTransformer())
                    .map(this::getCellBean)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(getObserver(false));
        }
    }

    /**
     * isRefresh is true only for page 1 requests.
     */
    private BaseNetObserver<List<FlashCellBean>> getObserver(final Boolean isRefresh) {
        return new BaseNetObserver<List<FlashCellBean>>() {
            @Override
            public void doNext(final List<FlashCellBean> data) {
                mView.hideLoading();

                // The list is rebuilt from every group in mGroupMap, not just this page's data;
                // data is used only for its count.
                final List<FlashCellBean> mCellBeanList = new ArrayList<>();
                if (mGroupMap != null) {
                    for (final Map.Entry<String, List<FlashCellBean>> m : mGroupMap.entrySet()) {
                        // Header cells use id -1 and carry only the date label, marked as sticky
                        // headers.
                        final FlashCellBean flashCellBean = new FlashCellBean(-1L);
                        flashCellBean.setHeader(true);
                        flashCellBean.setSticky(true);
                        flashCellBean.setDate(m.getKey());
                        mCellBeanList.add(flashCellBean);
                        mCellBeanList.addAll(m.getValue());
                    }
                }

                // The new-item count is reported only on page 1 while the view still holds earlier
                // content, i.e. a refresh over an existing list.
                if(isRefresh && !CollectionUtils.isEmpty(mView.getList())) {
                    mView.updateCount(data.size());
                }

                mView.setList(onSuccess(new ArrayList<>(), mCellBeanList, mMaxSize));
            }

            @Override
            public void doError(Throwable e) {
                mView.onNetFail(e);
            }

            @Override
            public void doComplete() {

            }
        };
    }

    private List<FlashCellBean> getCellBean(final BaseRoboBean<NewsFlashBean> baseRoboBean) {
        List<FlashCellBean> mCellBeanList = new ArrayList<>();
        // A negative code or missing data returns no cells and leaves mHasMore and the cursor
        // unchanged.
        if (baseRoboBean.getCode() < 0) {
            return mCellBeanList;
        }
        final NewsFlashBean newsFlashBean = baseRoboBean.getData();
        if (newsFlashBean == null) {
            return mCellBeanList;
        }

        mHasMore = newsFlashBean.isHasMore();

        List<NewsFlashBean.NewsAggrListBean> newsAggrListBeanList = newsFlashBean.getNewsAggrList();
        if (!CollectionUtils.isEmpty(newsAggrListBeanList)) {
            for (final NewsFlashBean.NewsAggrListBean newsListBean : newsAggrListBeanList) {
                final String date = getDate(newsListBean.getDate());
                if (mGroupMap != null) {
                    List<FlashCellBean> itemCellBeanList = new ArrayList<>();
                    // Reuses the day's existing list so items from a later page join the same
                    // header instead of creating a second one.
                    if (mGroupMap.get(date) != null) {
                        itemCellBeanList = mGroupMap.get(date);
                    }

                    final List<NewsFlashBean.NewsAggrListBean.NewsListBean> newsList = newsListBean.getNewsList();
                    if (!CollectionUtils.isEmpty(newsList)) {
                        for (final NewsFlashBean.NewsAggrListBean.NewsListBean bean : newsList) {
                            final FlashCellBean flashCellBean = new FlashCellBean(bean.getNewsId());
                            flashCellBean.setTime(TimeUtils.formatMillionSecond(bean.getNewsEffectiveTime(), "HH:mm"));
                            flashCellBean.setTitle(bean.getNewsTitle());
                            // Content is set only when the summary differs from the title; a null
                            // title leaves content unset.
                            if (bean.getNewsTitle() != null &&
                                    !bean.getNewsTitle().equals(bean.getNewsSummary())) {
                                flashCellBean.setContent(bean.getNewsSummary());
                            }

                            // Each cell keeps at most the first two stocks and first two themes.
                            flashCellBean.setStockList(this.setStockBeans(bean));
                            flashCellBean.setThemeList(this.setThemeBeans(bean));
                            flashCellBean.setObject(bean);
                            flashCellBean.setShare(true);
                            flashCellBean.setNewsUrl(bean.getNewsUrl());
                            flashCellBean.setCopyrightLock(bean.isCopyrightLock());
                            flashCellBean.setNewsSource(bean.getNewsSource());

                            if (itemCellBeanList != null) {
                                itemCellBeanList.add(flashCellBean);
                            }
                            mCellBeanList.add(flashCellBean);
                        }
                        // Reassigned for every group with news, so after a multi-day page the
                        // cursor comes from the last group's last item.
                        mLastTimeStamp = newsList.get(newsList.size() - 1).getNewsEffectiveTime();
                        final String lastTimeStamp = TimeUtils.formatMillionSecond(mLastTimeStamp, "yyyyMMddHHmmss");
                        final StringBuilder ids = new StringBuilder();

                        // collect ids of all news sharing the last timestamp, used as the paging cursor
                        for (int i = newsList.size() - 1; i >= 0; i--) {
                            // Compared at second precision: if the last item is at 10:15:30, every
                            // item formatted to that same second is collected, scanning from the
                            // end.
                            NewsFlashBean.NewsAggrListBean.NewsListBean bean = newsList.get(i);
                            final String newsEffectiveTime = TimeUtils.formatMillionSecond(bean.getNewsEffectiveTime(), "yyyyMMddHHmmss");
                            if (newsEffectiveTime.equals(lastTimeStamp)) {
                                ids.append(bean.getNewsId()).append(",");
                            }
                        }
                        // Drops the trailing comma, e.g. "12,9," becomes "12,9"; ids is never
                        // empty because the last item always matches itself.
                        mNewsIds = new StringBuilder(ids.substring(0, ids.length() - 1)).toString();
                    }
                    // Stored even when the day's news list is empty, in which case the observer
                    // still emits a header for that day.
                    mGroupMap.put(date, itemCellBeanList);
                }
            }
        }
        return mCellBeanList;
    }

    private List<NewsFlashBean.NewsAggrListBean.NewsListBean.StockListBean> setStockBeans(final NewsFlashBean.NewsAggrListBean.NewsListBean bean) {
        final List<NewsFlashBean.NewsAggrListBean.NewsListBean.StockListBean> stockList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(bean.getStockList())) {
            NewsFlashBean.NewsAggrListBean.NewsListBean.StockListBean stockListBean;
            // Looks at indexes 0 and 1 only and skips null entries, so [a, null, b] yields [a].
            for (int i = 0; i < 2; i++) {
                stockListBean = null;
                if (bean.getStockList().size() > i) {
                    stockListBean = bean.getStockList().get(i);
                }
                if (stockListBean != null) {
                    stockList.add(stockListBean);
                }
            }
        }
        return stockList;
    }

    private List<NewsFlashBean.NewsAggrListBean.NewsListBean.ThemeListBean> setThemeBeans(final NewsFlashBean.NewsAggrListBean.NewsListBean bean) {
        final List<NewsFlashBean.NewsAggrListBean.NewsListBean.ThemeListBean> themeList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(bean.getThemeList())) {
            NewsFlashBean.NewsAggrListBean.NewsListBean.ThemeListBean themeListBean;
            // Same rule as setStockBeans: at most the first two themes, with nulls skipped.
            for (int i = 0; i < 2; i++) {
                themeListBean = null;
                if (bean.getThemeList().size() > i) {
                    themeListBean = bean.getThemeList().get(i);
                }
                if (themeListBean != null) {
                    themeList.add(themeListBean);
                }
            }
        }
        return themeList;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void clickTrack(long id, RecyclerView recyclerView) {
        // Linear search; only the first cell with the id is tracked, with its index, and nothing
        // happens when no cell matches.
        final List<FlashCellBean> dataList = mView.getList();
        if (!CollectionUtils.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                final FlashCellBean bean = dataList.get(i);
                if (bean.getId() == id) {
                    NewsTrackUtils.clickFlashTrack(id, dataList, i, recyclerView);
                    return;
                }
            }
        }
    }

    /**
     * Takes effect on the next request; the fragment follows this with a refresh.
     */
    public void setOnlyHot(boolean onlyHot) {
        mOnlyHot = onlyHot;
    }
}
