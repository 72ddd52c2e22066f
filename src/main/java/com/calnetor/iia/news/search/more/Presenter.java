/*
 * Loads the result list for the search-result page of a single keyword and category, turns the
 * response into cells, and passes them to the page view. setInfo must run before start, because an
 * empty keyword or category makes the request report no data without calling the server. Both
 * start and the base class's paging call run the same single request. In the mapped list, one
 * header cell comes first, then up to 30 item cells, then a MoreCellBean(false) footer; a response
 * with no items maps to an empty list.
 */
package com.calnetor.iia.news.search.more;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.iia.news.search.common.ISearchBean;
import com.calnetor.iia.news.search.common.beans.HeaderCellBean;
import com.calnetor.iia.news.search.common.beans.MoreCellBean;
import com.calnetor.iia.news.search.common.beans.NewsCellBean;
import com.calnetor.iia.news.search.common.beans.VSaidCellBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<ISearchBean> {

    private Request mRequest;
    private String mInput;
    private String mMoreType;


    Presenter(Context context, IPageContract.IPageView<ISearchBean> pageView, LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        mRequest = new Request();
    }

    /**
     * name becomes the search keyword. moreType picks the category: "资讯" builds NewsCellBean
     * items, "大V说" builds VSaidCellBean items, and it also labels the header cell.
     */
    void setInfo(String name, String moreType) {
        mMoreType = moreType;
        mInput = name;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }


    /**
     * curPage and pageSize are not used here; the request below always asks for page 1 with 30
     * items.
     */
    @Override
    protected void startRequest(int curPage, int pageSize) {
        requestSearchNews();
    }


    private void requestSearchNews() {
        // Loading is shown before the input check, so the empty-input path goes straight to
        // onNoDataFail.
        mPageView.showLoading();
        if (TextUtils.isEmpty(mInput) || TextUtils.isEmpty(mMoreType)) {
            mPageView.onNoDataFail();
            return;
        }

        // The last argument is null for "资讯" and 1 for every other category. For example, moreType
        // "大V说" sends 1.
        mRequest.searchNewsInfoRequest(mInput, 1, 30, TextUtils.equals("资讯", mMoreType) ? null : 1)
                .compose(getLifecycleTransformer())
                .map(searchNewsBean -> {
                    List<ISearchBean> list = new ArrayList<>();
                    // A code other than 1, or any missing level of the response, yields an empty
                    // list rather than an error. doNext then reports no data.
                    if (searchNewsBean.getCode() != 1) {
                        return list;
                    }
                    SearchNewsBean.SearchResultDetailBean searchResultDetail = searchNewsBean.getSearchResultDetail();
                    if (searchResultDetail == null) {
                        return list;
                    }
                    SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean searchNewsResult = searchResultDetail.getSearchNewsResult();
                    if (searchNewsResult == null) {
                        return list;
                    }
                    List<SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean> searchNewsItemList = searchNewsResult.getSearchNewsItemList();
                    if (CollectionUtils.isEmpty(searchNewsItemList)) {
                        return list;
                    }
                    // The header is added only after at least one item is known to exist, so an
                    // empty result never shows a lone header.
                    list.add(new HeaderCellBean(mMoreType));

                    // Caps the list at 30 items. A category that matches neither known string adds
                    // no item cells, so the list then holds only the header and the footer.
                    for (int i = 0; i < searchNewsItemList.size() && i < 30; i++) {
                        SearchNewsBean.SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean searchNewsItemListBean = searchNewsItemList.get(i);
                        if ((TextUtils.equals("资讯", mMoreType))) {
                            NewsCellBean cellBean = new NewsCellBean(searchNewsItemListBean.getRNewsId());
                            cellBean.setInfoUrl(searchNewsItemListBean.getUrl());
                            cellBean.setCopyrightLock(searchNewsItemListBean.isCopyrightLock());
                            cellBean.setTitle(searchNewsItemListBean.getHighlightTitle());
                            // Only the first highlighted body snippet is shown; when isEmpty
                            // reports the list empty, "--" is shown instead.
                            if (!CollectionUtils.isEmpty(searchNewsItemListBean.getHighlightBody())) {
                                cellBean.setContent(searchNewsItemListBean.getHighlightBody().get(0));
                            } else {
                                cellBean.setContent("--");
                            }
                            cellBean.setBottomLeft(searchNewsItemListBean.getSource());
                            // The publish time is formatted relative to today by TimeUtils, with
                            // true as the second argument.
                            cellBean.setBottomRight(TimeUtils.getDayFromTodayString(searchNewsItemListBean.getPublishTime(), true));
                            list.add(cellBean);
                        } else if (TextUtils.equals("大V说", mMoreType)) {
                            // Unlike the news branch, this branch passes the author photo to the
                            // cell and puts the author name in the bottom-left slot instead of the
                            // source.
                            VSaidCellBean cellBean = new VSaidCellBean(searchNewsItemListBean.getRNewsId(), searchNewsItemListBean.getBigVPhoto());
                            cellBean.setInfoUrl(searchNewsItemListBean.getUrl());
                            cellBean.setCopyrightLock(searchNewsItemListBean.isCopyrightLock());
                            cellBean.setTitle(searchNewsItemListBean.getHighlightTitle());
                            if (!CollectionUtils.isEmpty(searchNewsItemListBean.getHighlightBody())) {
                                cellBean.setContent(searchNewsItemListBean.getHighlightBody().get(0));
                            } else {
                                cellBean.setContent("--");
                            }
                            cellBean.setBottomLeft(searchNewsItemListBean.getBigVName());
                            cellBean.setBottomRight(TimeUtils.getDayFromTodayString(searchNewsItemListBean.getPublishTime(), true));
                            list.add(cellBean);
                        }

                    }
                    // The footer is added after the items on every non-empty result.
                    list.add(new MoreCellBean(false));
                    return list;
                })
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<ISearchBean>>() {
                    @Override
                    public void doNext(List<ISearchBean> beans) {
                        mPageView.hideLoading();
                        // The list from onSuccess, with a page size of 30, is set even when beans
                        // is empty; only after that is the empty case reported as no data.
                        mPageView.setList(onSuccess(null, beans, 30));
                        if (CollectionUtils.isEmpty(beans)) {
                            mPageView.onNoDataFail();
                        }
                    }

                    @Override
                    public void doComplete() {

                    }

                    @Override
                    public void doError(Throwable t) {
                        // Request failures and exceptions thrown inside map both arrive here as a
                        // network failure.
                        mPageView.onNetFail(t);
                    }
                });

    }
}
