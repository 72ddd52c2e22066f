/*
 * Loads the recommended news feed and feeds it to the list view through a RecommendViewModel. Each
 * request carries the codes of the user's self-selected stocks when any exist. The response is
 * mapped into CellBean cells and handed to the view model. The view model's LiveData, observed in
 * the constructor, is the only path that pushes a list into the view. The first load sets the
 * list; refresh merges new cells with a trailing refresh-button marker; load-more merges them
 * behind a leading marker. The single mRefreshBtnBean instance is that marker and is shared across
 * all loads.
 */
package com.calnetor.iia.news.main_v2.recommend;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.bean.NewsRecommonBean;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.iia.news.main_v2.common.CellBean;
import com.calnetor.iia.news.main_v2.common.IView;
import com.calnetor.iia.news.utils.NewsTrackUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<CellBean> {
    private IView mView;
    /**
     * One marker cell is reused for every load, because the view model is asked to find and remove
     * this same instance, so it is created once and never replaced.
     */
    private RefreshBtnBean mRefreshBtnBean;

    private Request mRequest = new Request();
    private ISelfStockService mSelfStockService;
    /**
     * Every load result goes through this view model. Its observer in the constructor is what
     * actually updates the view.
     */
    private final RecommendViewModel mRecommendViewModel;

    Presenter(Context context, Fragment fragment, IView view,
              LifecycleTransformer lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        this.mView = view;
        mRefreshBtnBean = new RefreshBtnBean();
        mSelfStockService = ARouter.getInstance().navigation(ISelfStockService.class);

        mRecommendViewModel = new ViewModelProvider(fragment).get(RecommendViewModel.class);
        // The fragment is the lifecycle owner, so updates follow the fragment's lifecycle. Each
        // emission replaces the view's list and ends both the refresh and load-more indicators,
        // which is why the subscribers below never end them themselves.
        mRecommendViewModel.getRecommendData().observe(fragment, list -> {
            mView.setList(list);
            mView.onRefreshComplete();
            mView.onMoreComplete();
        });
    }

    @Override
    public boolean isAllLoaded() {
        // Returns false unconditionally, so the presenter never reports the feed as exhausted,
        // whatever mMaxSize holds.
        return false;
    }

    @Override
    public void start() {
        // Loads only when nothing is shown yet, so repeated calls on each visibility change don't
        // refetch a filled list.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            startRequest(getCurPage(), getPageSize());
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (CollectionUtils.isEmpty(mView.getList())) {
            mView.showLoading();
        }
        createRequestObservable().subscribe(new DisposableObserver<List<CellBean>>() {
            @Override
            public void onNext(List<CellBean> newsBeans) {
                mView.hideLoading();
                // The new-item count is reported only when items were already shown. This includes
                // a count of zero when the batch is empty.
                if (!CollectionUtils.isEmpty(mView.getList())) {
                    mView.updateCount(newsBeans.size());
                }
                if (CollectionUtils.isEmpty(newsBeans)) {
                    return;
                }
                // On the first load the batch becomes the list outright. Otherwise the marker is
                // appended after the new batch, the old marker is removed, and the batch is merged
                // with the true flag. For example, two new cells on a shown list become [cell,
                // cell, refreshBtn] before the merge.
                if (CollectionUtils.isEmpty(mView.getList())) {
                    if (mRecommendViewModel != null) {
                        mRecommendViewModel.setNewsList(newsBeans);
                    }
                } else {
                    newsBeans.add(mRefreshBtnBean);
                    if (mRecommendViewModel != null) {
                        mRecommendViewModel.removeRefreshBtn(mRefreshBtnBean);
                        mRecommendViewModel.addNewsList(newsBeans, true);
                    }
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

    @Override
    protected void startRequest(int page, int pageSize) {
        if (CollectionUtils.isEmpty(mView.getList())) {
            mView.showLoading();
        }
        createRequestObservable().subscribe(new DisposableObserver<List<CellBean>>() {
            @Override
            public void onNext(List<CellBean> newsBeans) {
                mView.hideLoading();
                // With nothing on screen, an empty result reports no data instead of setting an
                // empty list.
                if (CollectionUtils.isEmpty(mView.getList())) {
                    if (!CollectionUtils.isEmpty(newsBeans)) {
                        if (mRecommendViewModel != null) {
                            mRecommendViewModel.setNewsList(newsBeans);
                        }
                    } else {
                        mView.onNoDataFail();
                    }
                } else {
                    if (!CollectionUtils.isEmpty(newsBeans)) {
                        if (mRecommendViewModel != null) {
                            // On load-more the marker goes ahead of the appended batch unless the
                            // view model already contains it, so this path does not add a second
                            // marker. The batch is then merged with the false flag.
                            if (!mRecommendViewModel.containsRefreshBtn(mRefreshBtnBean)) {
                                newsBeans.add(0, mRefreshBtnBean);
                            }
                            mRecommendViewModel.addNewsList(newsBeans, false);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure is shown only while on the first page. Failures on later pages
                // leave the list as it is.
                if (mCurPage == 1) {
                    mView.onNetFail(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private Observable<List<CellBean>> createRequestObservable() {
        // The codes are null when the stock service is absent or holds no stocks, and the request
        // then goes out without stock codes. Null stock entries are skipped.
        List<String> stockCodes;
        ISelfStockService selfStockService = mSelfStockService;
        if (selfStockService != null) {
            List<StockBean> selfStockBeans =
                    selfStockService.getSelfStockBeans();
            if (!CollectionUtils.isEmpty(selfStockBeans)) {
                stockCodes = new ArrayList<>();
                for (StockBean bean : selfStockBeans) {
                    if (bean != null) {
                        stockCodes.add(bean.getCode());
                    }
                }
            } else {
                stockCodes = null;
            }
        } else {
            stockCodes = null;
        }

        // The request is composed with the shared RxJava helper and the lifecycle transformer
        // before mapping. A negative response code, or missing data, yields an empty list rather
        // than an error.
        return mRequest.fetchRecommonNews(10, stockCodes).compose(RxJavaUtils.<BaseRoboBean<NewsRecommonBean>>observableIoToMain())
                .compose(getLifecycleTransformer())
                .map(response -> {
                    List<CellBean> newsBeans = new ArrayList<>();
                    if (response.getCode() >= 0) {
                        NewsRecommonBean recommonBean = response.getData();
                        if (recommonBean != null) {
                            List<NewsRecommonBean.NewsListBean> list = recommonBean.getNewsList();
                            // mMaxSize is overwritten with the server's total count on every
                            // response that carries data.
                            mMaxSize = recommonBean.getTotalCount();
                            if (!CollectionUtils.isEmpty(list)) {
                                for (NewsRecommonBean.NewsListBean bean : list) {
                                    CellBean cell = new CellBean(bean.getNewsId());
                                    cell.setTitle(bean.getNewsTitle());
                                    cell.setInfoUrl(bean.getNewsUrl());
                                    cell.setCopyrightLock(bean.isCopyrightLock());
                                    if (!CollectionUtils.isEmpty(bean.getImgUrlsList())) {
                                        cell.setImageUrls(bean.getImgUrlsList());
                                    }
                                    cell.setBottomRight(TimeUtils.getDayFromTodayString(bean.getNewsEffectiveTime(), true));
                                    List<String> tags = bean.getTags();
                                    // A tag is set only when exactly one is given, so zero or
                                    // several tags leave the cell untagged.
                                    if (tags != null && tags.size() == 1) {
                                        cell.setTag(CellBean.ETag.typeOf(tags.get(0)));
                                    }
                                    // Items from a big-V account show its photo and name. Other
                                    // items show the news site in the same slot.
                                    if (bean.getBigVId() != null) {
                                        cell.setHeaderUrl(bean.getBigVPhoto());
                                        cell.setBottomLeft(bean.getBigVName());
                                    } else {
                                        cell.setBottomLeft(bean.getNewsSite());
                                    }
                                    newsBeans.add(cell);
                                }
                            }
                        }
                    }
                    return newsBeans;
                });
    }

    /**
     * Finds the clicked item's position by id and reports the click with that index under the
     * recommend label. The first match wins, and an unknown id reports nothing.
     */
    void clickNewsTrack(long newsId, RecyclerView recyclerView) {
        List<CellBean> list = mView.getList();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == newsId) {
                    NewsTrackUtils.clickNewsTrack(newsId, list, "推荐", i, recyclerView);
                    return;
                }
            }
        }
    }
}
