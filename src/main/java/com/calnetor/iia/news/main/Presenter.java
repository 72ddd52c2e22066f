/*
 * Feeds the old news tab's paged list: start asks for the current page only when the view's list
 * is empty, and startRequest fetches a page, turns the server reply into rows, and hands them with
 * the old rows and the total to onSuccess, whose result becomes the view's list. Errors go to
 * onFail, and the page and size bookkeeping lives in the base presenter.
 */
package com.calnetor.iia.news.main;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.bean.NewsInfoBean;
import com.calnetor.iia.news.common.bean.NewsInfoNetBean;
import com.calnetor.iia.news.common.net.Request;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the old news tab's recommended news page by page (POST .../whitelist/news/recommend with
 * pageNow and pageSize).
 */
class Presenter extends BasePagePresenter<CellBean> {

    private final Request mRequest = new Request();

    Presenter(Context context, IPageContract.IPageView<CellBean> view, LifecycleTransformer lifecycle) {
        super(context, view, lifecycle);
    }

    @Override
    public void start() {
        // A list that already has rows is kept as it is; only an empty one triggers a load.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            startRequest(getCurPage(), getPageSize());
        }
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        mRequest.getRecommendNewsRequest(page, pageSize)
                .compose(getLifecycleTransformer())
                .map(this::parseNewsList)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<CellBean>>() {
                    @Override
                    public void doNext(List<CellBean> list) {
                        // onSuccess gets the view's current rows, the new page and the mMaxSize
                        // that parseNewsList set from this reply.
                        mPageView.setList(onSuccess(mPageView.getList(), list, mMaxSize));
                    }

                    @Override
                    public void doError(Throwable e) {
                        onFail(e);
                    }

                    @Override
                    public void doComplete() {
                    }
                });
    }

    private List<CellBean> parseNewsList(NewsInfoNetBean bean) {
        List<CellBean> list = new ArrayList<>();
        // A negative code or a missing page yields an empty list and leaves mMaxSize as it was.
        if (bean.getCode() < 0 || bean.getInfoNewsPage() == null) {
            return list;
        }
        // The total is stored even when this page holds no items.
        mMaxSize = bean.getInfoNewsPage().getTotal();
        List<NewsInfoBean> beanList = bean.getInfoNewsPage().getList();
        if (CollectionUtils.isEmpty(beanList)) {
            return list;
        }
        for (NewsInfoBean newsInfoBean : beanList) {
            CellBean item = new CellBean(newsInfoBean.getInfoNewsId());
            item.setInfoUrl(newsInfoBean.getUrl());
            item.setCopyrightLock(newsInfoBean.isCopyrightLock());
            item.setTitle(newsInfoBean.getTitle());
            // Pictures are set only when the item has some, so a row without them keeps the bean's
            // default.
            if (!CollectionUtils.isEmpty(newsInfoBean.getImgUrls())) {
                item.setImageUrls(newsInfoBean.getImgUrls());
            }
            item.setBottomLeft(newsInfoBean.getSource());
            item.setBottomRight(TimeUtils.getDayFromTodayString(newsInfoBean.getPublishtime(), true));
            list.add(item);
        }
        return list;
    }

    @Override
    public void onDestroy() {
    }
}
