/*
 * Reads a keyword from the intent and loads news for it, 20 items a page, from a search service
 * found through ARouter. Results are shown in a list that grows as the user asks for more.
 * onCreate wires the list's load-more hook to request mPage + 1 and the error view's refresh
 * button to request page 1. Each reply is mapped to InformationBean rows, passed through
 * RxJavaUtils.observableIoToMain and the lifecycle binding, and then reaches the observer. mPage,
 * mNewsDataList and mAllLoaded hold the paging state, which changes only when a reply arrives; the
 * list reads isAllItemsLoaded to decide whether to offer more.
 */
package com.calnetor.irr.gongyong.modules.slot.news;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.search.main.common.bean.NewsSearchResultBean;
import com.calnetor.iia.search.v2.common.router.ISearchService;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data.EconomicDataNewsListAdapter;
import com.calnetor.irr.gongyong.modules.news.news.model.InformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The news about a data item (route /rrphome/data/slot/relative/news, extra
 * "bundle_news_keyword"; the economic data detail's "more" opens it): the search service's news on
 * the keyword, page after page, in the economic data detail's news rows.
 */
public class DataDetailRelateNewsActivity extends BaseTitleActivity implements CListView.IsCListViewAllItemsLoadedCallBack {

    /**
     * Both the page size sent to the service and the last-page test: a reply with fewer than 20
     * items marks the list fully loaded.
     */
    private static final int PAGE_SIZE = 20;

    private CListView mClvNews;
    private NetworkAbnormalStateView mNetState;
    private EconomicDataNewsListAdapter mNewsAdapter;
    private final List<InformationBean> mNewsDataList = new ArrayList<>();
    /**
     * Defaults to empty, so the request never gets a null keyword when the extra is absent.
     */
    private String mKeyword = "";
    /**
     * Last page whose reply arrived. The next load-more asks for this plus one.
     */
    private int mPage = 1;
    /**
     * False until the first reply arrives, then set again by every successful reply.
     */
    private boolean mAllLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps the empty default when the extra is missing.
        if (getIntent().getStringExtra("bundle_news_keyword") != null) {
            mKeyword = getIntent().getStringExtra("bundle_news_keyword");
        }
        if (mTitleBar != null) {
            mTitleBar.setTitleText(getString(R.string.data_relate_news_title));
        }
        mClvNews = findViewById(R.id.clv_news);
        mNetState = findViewById(R.id.net_state);
        mNewsAdapter = new EconomicDataNewsListAdapter(this, 0);
        mClvNews.setAdapter(mNewsAdapter);
        // Pull-to-refresh is off, so the error view's refresh button is the only way back to page
        // 1.
        mClvNews.setRefreshEnable(false);
        mClvNews.setMoreEnable(true);
        mClvNews.setCListViewAllItemsLoadedCallBack(this);
        // Reads mPage when the user scrolls. Because mPage advances only on success, a failed page
        // is asked for again on the next load-more.
        mClvNews.setMoreListener(() -> startNewsRequest(mPage + 1));
        mNetState.setBtnRefreshClickListener(v -> startNewsRequest(1));
        startNewsRequest(1);
    }

    /**
     * One page of news on the keyword, mapped to the rows' InformationBean as the economic data
     * detail maps its three.
     */
    private void startNewsRequest(final int page) {
        ISearchService service = ARouter.getInstance().navigation(ISearchService.class);
        // With no search service registered, the method returns without a request or any change to
        // the screen.
        if (service == null) {
            return;
        }
        // Only the first page shows the wait dialog; later pages load without it.
        if (page == 1) {
            showWaitDialog("");
        }
        service.getNewsResult(mKeyword, PAGE_SIZE, page, "NEWS", false)
                .map(infoNewsSearchResult -> {
                    List<NewsSearchResultBean.SearchResultDetail.InfoNewsSearchResult> dataList = infoNewsSearchResult.getInfoNewsSearchResult();
                    List<InformationBean> newsList = new ArrayList<>();
                    // A null result list yields an empty page rather than an error. The observer
                    // then treats it as the last page, since 0 < 20.
                    if (dataList != null) {
                        for (NewsSearchResultBean.SearchResultDetail.InfoNewsSearchResult infoResultBean : dataList) {
                            InformationBean informationBean = new InformationBean();
                            informationBean.setInfoType(0);
                            Long longTime = infoResultBean.getPublishtime();
                            // Publish time is copied only when present, so a missing one leaves
                            // InformationBean's default.
                            if (longTime != null) {
                                informationBean.setPublishTime(longTime);
                            }
                            informationBean.setTitle(infoResultBean.getTitle());
                            informationBean.setSource(infoResultBean.getSource());
                            informationBean.setInfoId(infoResultBean.getNId() + "");
                            informationBean.setInfoUrl(infoResultBean.getUrl());
                            Boolean isAllowRead = infoResultBean.getCopyrightLock();
                            // A null lock flag counts as unlocked; only an explicit true locks the
                            // row.
                            informationBean.setCopyrightLock(isAllowRead != null && isAllowRead);
                            newsList.add(informationBean);
                        }
                    }
                    return newsList;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new NextErrorObserver<List<InformationBean>>() {
                    @Override
                    public void onNext(List<InformationBean> newsList) {
                        hideWaitDialog();
                        // The page number advances here, on success, not when the request is sent.
                        mPage = page;
                        if (page == 1) {
                            // Page 1 replaces the rows, whether it is the first load or a refresh;
                            // every other page appends.
                            mNewsDataList.clear();
                        }
                        mNewsDataList.addAll(newsList);
                        // Example: 20 items on page 3 leave more to load, while 7 items end the
                        // list. When the total is an exact multiple of 20, one more empty page is
                        // needed to find the end.
                        mAllLoaded = newsList.size() < PAGE_SIZE;
                        mNewsAdapter.setList(mNewsDataList);
                        // Called on every reply so the list leaves its loading-more state.
                        mClvNews.onMoreComplete();
                        // The empty view appears only when no rows exist at all, so an empty later
                        // page keeps the rows already loaded.
                        boolean isEmpty = mNewsDataList.isEmpty();
                        mClvNews.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        mNetState.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                        if (isEmpty) {
                            mNetState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_SEARCH_DATA);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaitDialog();
                        mClvNews.onMoreComplete();
                        // A failure with rows already shown keeps them and shows nothing else.
                        // Only a failure with nothing loaded swaps the list for the
                        // network-failure view, whose refresh button restarts at page 1.
                        if (mNewsDataList.isEmpty()) {
                            mClvNews.setVisibility(View.GONE);
                            mNetState.setVisibility(View.VISIBLE);
                            mNetState.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_FAIL);
                        }
                    }
                });
    }

    @Override
    public boolean isAllItemsLoaded() {
        return mAllLoaded;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_data_relate_news;
    }
}
