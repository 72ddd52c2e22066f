/*
 * Builds the item list for the search screen in one of three forms: stored search history, channel
 * suggestions, or sectioned article results. It pushes that list into the page view and tells the
 * host view whether to show the history header. An empty keyword in either doSearch or doRelative
 * leads to onSearchEmpty, which lists history with the most recently iterated entry first. A
 * non-empty doRelative requests up to 10 matching channels, each marked with its subscription
 * state. A non-empty doSearch records the keyword, then zips two 3-item requests (news and 大V说)
 * into one list with tips, headers, dividers and "more" cells. Subscription state is checked
 * against the fixed-channel list first, then the injected subscribe service; results are switched
 * to the main thread before they touch the view.
 */
package com.calnetor.iia.news.search;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.bean.SearchNewsCombineBean;
import com.calnetor.iia.news.common.bean.SubscribeSearchBean;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.iia.news.custom.FixedNewsHelper;
import com.calnetor.iia.news.search.common.ISearchBean;
import com.calnetor.iia.news.search.common.SearchHistoryManager;
import com.calnetor.iia.news.search.common.beans.DividerCellBean;
import com.calnetor.iia.news.search.common.beans.HeaderCellBean;
import com.calnetor.iia.news.search.common.beans.HistoryCellBean;
import com.calnetor.iia.news.search.common.beans.MoreCellBean;
import com.calnetor.iia.news.search.common.beans.NewsCellBean;
import com.calnetor.iia.news.search.common.beans.SubscribeCellBean;
import com.calnetor.iia.news.search.common.beans.TopTipsCellBean;
import com.calnetor.iia.news.search.common.beans.VSaidCellBean;
import com.calnetor.iia.news.utils.NewsTrackUtils;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Presenter extends BasePagePresenter<ISearchBean> {
    /**
     * Filled by ARouter.inject in the constructor and may stay null, so every use is null-checked.
     */
    @Autowired
    INewsSubscribeService mSubscribeService;

    private Request mRequest;
    private IContract.IView mHostView;
    private SearchHistoryManager mHistoryManager;

    Presenter(Context context, IPageContract.IPageView view, IContract.IView hostView,
              LifecycleTransformer lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        // Injection runs before anything can read mSubscribeService.
        ARouter.getInstance().inject(this);
        mHostView = hostView;
        mRequest = new Request();
        mHistoryManager = new SearchHistoryManager();
    }

    @Override
    public void start() {
        // The first screen is the history list, because a null keyword takes the empty branch.
        doRelative(null);
    }

    @Override
    public void onDestroy() {

    }

    void deleteAllHistory() {
        mHistoryManager.clearAll();
    }

    @Override
    protected void startRequest(int index, int pageSize) {
        // do nothing
    }

    void doSearch(CharSequence keyword) {
        if (TextUtils.isEmpty(keyword)) {
            onSearchEmpty();
        } else {
            // For a non-empty keyword, the order is: hide the header, store the keyword in
            // history, start the request, then send the tracking event.
            mHostView.showHistoryHeader(false);
            mHistoryManager.add(String.valueOf(keyword));
            requestSearchNews(keyword);
            NewsTrackUtils.clickNewsSearch(keyword.toString());
        }
    }

    void doRelative(CharSequence keyword) {
        if (TextUtils.isEmpty(keyword)) {
            onSearchEmpty();
        } else {
            mHostView.showHistoryHeader(false);
            // Requests page 1 with up to 10 channels, bound to the view lifecycle.
            mRequest.searchSubscribeRequest(keyword, 1, 10)
                    .compose(getLifecycleTransformer())
                    .map(searchBean -> {
                        List<ISearchBean> list = new ArrayList<>(10);
                        // Only code 1 counts as success; any other code, or a missing result list,
                        // maps to an empty list.
                        if (searchBean.getCode() == 1) {
                            SubscribeSearchBean.SelfDefSearchResListBean list2
                                    = searchBean.getSelfDefSearchResList();
                            if (list2 != null) {
                                List<SubscribeSearchBean.SelfDefSearchResListBean.ChannelSearchResBean> channelSearchRes
                                        = list2.getChannelSearchRes();
                                if (!CollectionUtils.isEmpty(channelSearchRes)) {
                                    for (SubscribeSearchBean.SelfDefSearchResListBean.ChannelSearchResBean searchResBean
                                            : channelSearchRes) {
                                        String channel = searchResBean.getChannel();
                                        // A channel counts as subscribed if it is in the fixed
                                        // list; otherwise the service decides. If the service is
                                        // null, it stays false.
                                        boolean contain = false;
                                        List<String> fixedNewsList
                                                = FixedNewsHelper.INSTANCE.getFixedNewsList();
                                        if (!CollectionUtils.isEmpty(fixedNewsList)) {
                                            contain = fixedNewsList.contains(channel);
                                        }
                                        if (!contain) {
                                            if (mSubscribeService != null) {
                                                contain = mSubscribeService.contains(channel);
                                            }
                                        }
                                        list.add(new SubscribeCellBean(channel
                                                , contain));
                                    }
                                }
                            }
                        }
                        return list;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<List<ISearchBean>>() {
                        @Override
                        public void doNext(List<ISearchBean> list) {
                            // The base class's onSuccess receives the current list, the new items
                            // and a page size of 10, and its result becomes the shown list.
                            mPageView.setList(onSuccess(mPageView.getList(), list, 10));
                        }

                        @Override
                        public void doComplete() {

                        }

                        @Override
                        public void doError(Throwable e) {
                            // Any request or mapping error shows the no-data state.
                            mPageView.onNoDataFail();
                        }
                    });
        }
    }

    private void onSearchEmpty() {
        // The header is shown before the history stream resolves.
        mHostView.showHistoryHeader(true);
        mHistoryManager.getAllHistory().map(queue -> {
            List<ISearchBean> list = new ArrayList<>(queue.size());
            for (String item : queue) {
                list.add(new HistoryCellBean(item));
            }
            // Reversal puts the entry the queue iterates last at the top. For example, a queue of
            // a, b, c is shown as c, b, a.
            Collections.reverse(list);
            return list;
        }).compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<ISearchBean>>() {
                    @Override
                    public void doNext(List<ISearchBean> searchList) {
                        // An empty history sets an empty list and the normal state, rather than
                        // going through onSuccess.
                        if (searchList.isEmpty()) {
                            mPageView.setList(searchList);
                            mPageView.onNormal();
                        } else {
                            mPageView.setList(onSuccess(mPageView.getList(), searchList, 10));
                        }
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doError(Throwable e) {
                        // A failed history read shows an empty list in the normal state.
                        mPageView.setList(Collections.<ISearchBean>emptyList());
                        mPageView.onNormal();
                    }
                });
    }

    private void requestSearchNews(CharSequence content) {
        // Loading stays visible until doNext hides it; doError goes to onNetFail.
        mPageView.showLoading();
        // The two requests differ only in the fourth argument: null fills the news section, 1
        // fills the 大V说 section. zip emits only after both respond, so if either fails the whole
        // search reports a network failure.
        Observable.zip(
                mRequest.searchNewsInfoRequest(String.valueOf(content), 1, 3, null)
                , mRequest.searchNewsInfoRequest(String.valueOf(content), 1, 3, 1)
                , (newsResp, vSaidResp) -> {
                    SearchNewsCombineBean combineBean = new SearchNewsCombineBean();
                    // Each response is used only when its code is 1 and its detail is present.
                    // Otherwise its slot stays null and counts as an empty section below.
                    if (newsResp.getCode() == 1) {
                        SearchNewsBean.SearchResultDetailBean dBean
                                = newsResp.getSearchResultDetail();
                        if (dBean != null) {
                            combineBean.setNewsBean(dBean.getSearchNewsResult());
                        }
                    }
                    if (vSaidResp.getCode() == 1) {
                        SearchNewsBean.SearchResultDetailBean dBean
                                = vSaidResp.getSearchResultDetail();
                        if (dBean != null) {
                            combineBean.setVSaidBean(dBean.getSearchNewsResult());
                        }
                    }
                    return combineBean;
                }).compose(getLifecycleTransformer())
                .map(bean -> {
                    List<ISearchBean> list = new ArrayList<>(6);

                    SearchNewsResultBean newsBean = bean.getNewsBean();
                    SearchNewsResultBean vSaidBean = bean.getVSaidBean();

                    // A section exists only when its reported count is above zero, whatever the
                    // item list holds.
                    boolean hasNews = newsBean != null && newsBean.getCount() > 0;
                    boolean hasVSaid = vSaidBean != null && vSaidBean.getCount() > 0;

                    // The top tip appears only if at least one section has results. It carries the
                    // keyword and whether that keyword is subscribed, checked the same way as
                    // channels in doRelative.
                    if (hasNews || hasVSaid) {
                        boolean contain = false;
                        List<String> fixedNewsList = FixedNewsHelper.INSTANCE.getFixedNewsList();
                        if (!CollectionUtils.isEmpty(fixedNewsList)) {
                            contain = fixedNewsList.contains(String.valueOf(content));
                        }
                        if (!contain) {
                            if (mSubscribeService != null) {
                                contain = mSubscribeService.contains(String.valueOf(content));
                            }
                        }
                        list.add(new TopTipsCellBean(content, contain));
                    }
                    if (hasNews) {
                        List<SearchNewsItemListBean> itemList = newsBean.getSearchNewsItemList();
                        list.add(new DividerCellBean());
                        list.add(new HeaderCellBean("资讯"));
                        // At most 3 cells are shown, and fewer if the item list is shorter. For
                        // example, with count 7 and 3 items: 3 cells plus a "more" cell; with
                        // count 2 and 2 items: 2 cells and no "more".
                        for (int i = 0; i < itemList.size() && i < 3; i++) {
                            SearchNewsItemListBean itemListBean = itemList.get(i);
                            NewsCellBean item = new NewsCellBean(itemListBean.getRNewsId());
                            item.setTitle(itemListBean.getHighlightTitle());
                            if (!CollectionUtils.isEmpty(itemListBean.getHighlightBody())) {
                                // Only the first highlighted body fragment is shown; "--" stands
                                // in when there is none.
                                item.setContent(itemListBean.getHighlightBody().get(0));
                            } else {
                                item.setContent("--");
                            }
                            item.setBottomLeft(itemListBean.getSource());
                            item.setBottomRight(TimeUtils.getDayFromTodayString(
                                    itemListBean.getPublishTime(), true));
                            list.add(item);
                        }
                        // Whether to add "more" depends on the server count, not on how many cells
                        // were built.
                        if (newsBean.getCount() > 3) {
                            list.add(new MoreCellBean("资讯"));
                        }
                    }
                    if (hasVSaid) {
                        List<SearchNewsItemListBean> itemList = vSaidBean.getSearchNewsItemList();
                        list.add(new DividerCellBean());
                        list.add(new HeaderCellBean("大V说"));
                        // Same layout as the news section, but each cell also takes the author
                        // photo, and the bottom-left shows the author name instead of the source.
                        for (int i = 0; i < itemList.size() && i < 3; i++) {
                            SearchNewsItemListBean itemListBean = itemList.get(i);
                            VSaidCellBean item = new VSaidCellBean(itemListBean.getRNewsId()
                                    , itemListBean.getBigVPhoto());
                            item.setTitle(itemListBean.getHighlightTitle());
                            if (!CollectionUtils.isEmpty(itemListBean.getHighlightBody())) {
                                item.setContent(itemListBean.getHighlightBody().get(0));
                            } else {
                                item.setContent("--");
                            }
                            item.setBottomLeft(itemListBean.getBigVName());
                            item.setBottomRight(TimeUtils.getDayFromTodayString(
                                    itemListBean.getPublishTime(), true));
                            list.add(item);
                        }
                        if (vSaidBean.getCount() > 3) {
                            list.add(new MoreCellBean("大V说"));
                        }
                    }
                    return list;
                }).compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<ISearchBean>>() {
                    @Override
                    public void doNext(List<ISearchBean> list) {
                        mPageView.hideLoading();
                        // The list is replaced wholesale. When both sections are empty, the list
                        // has no items and the no-data state follows.
                        mPageView.setList(list);
                        if (CollectionUtils.isEmpty(list)) {
                            mPageView.onNoDataFail();
                        }
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doError(Throwable e) {
                        mPageView.onNetFail(e);
                    }
                });
    }

    boolean isHasHistory() {
        // A synchronous check, used to decide whether the clear-all dialog is needed.
        return !mHistoryManager.isEmpty();
    }

    void deleteHistory(CharSequence keyword) {
        // The removal result arrives on the main thread. Only true reloads the history list
        // through doRelative(null); false or an error leaves the list as it is.
        mHistoryManager.remove(String.valueOf(keyword))
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<Boolean>() {
                    @Override
                    public void doNext(Boolean aBoolean) {
                        if (aBoolean) {
                            doRelative(null);
                        }
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doError(Throwable e) {

                    }
                });
    }

    void doSubscribe(CharSequence channel, boolean toSubscribe) {
        // Nothing happens when the service is missing or the channel is fixed; otherwise the flag
        // chooses between add and delete.
        if (mSubscribeService != null) {
            if (!FixedNewsHelper.INSTANCE.isFixedNews(String.valueOf(channel))) {
                if (toSubscribe) {
                    mSubscribeService.add(String.valueOf(channel));
                } else {
                    mSubscribeService.delete(String.valueOf(channel));
                }
            }
        }
    }
}
