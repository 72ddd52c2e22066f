/*
 * Loads a plate's news feed page by page for an IPageView list and turns each item into a
 * CellBean. startRequest picks one of two back ends by mType. For "theme" it calls NewsServiceV2
 * with page number and size. Otherwise it calls PlateMarketService, using the id of the last item
 * received as a cursor. Both paths use idSet to drop items already shown, hand new cells to
 * BasePagePresenter.onSuccess with a total count, and report failures through onFail. onRefresh
 * resets the cursor before the base refresh, and cell clicks are handed to OuterNewsService.
 */
package com.calnetor.iia.stockmarket.marketv3.plate.news;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.stockmarket.common.plateservice.PlateMarketService;
import com.calnetor.iia.stockmarket.common.plateservice.bean.PlateNewsNetBean;
import com.calnetor.iia.stockmarket.marketv3.index.news.CellBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.news.NewsServiceV2;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.calnetor.irr.rrp_api.news.bean.NewsPlateBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class Presenter extends BasePagePresenter<CellBean> {
    /**
     * Filled by ARouter.inject in the constructor; mService serves every non-"theme" type and
     * mNewsService serves the "theme" type.
     */
    @Autowired
    PlateMarketService mService;
    @Autowired
    NewsServiceV2 mNewsService;

    private String mThemeId;
    private String mType;
    /**
     * Cursor for the non-theme endpoint: the id of the last item in the previous response, empty
     * for the first request and again after onRefresh.
     */
    private String mLastNewsId = "";
    /**
     * Ids of cells already added to the current listing, shared by both request paths; an item
     * whose id is here is skipped, and the set is cleared whenever page 1 is requested.
     */
    private final Set<Long> idSet = new HashSet<>();
    /**
     * Last total reported by the theme endpoint, passed to onSuccess as the total count.
     */
    private int mMaxCount = 0;

    Presenter(Context context, IPageContract.IPageView<CellBean> pageView, LifecycleTransformer lifecycleTransformer, String id, String type) {
        super(context, pageView, lifecycleTransformer);
        mThemeId = id;
        mType = type;
        // Injection runs last in the constructor, so the service fields are filled before start()
        // can send a request.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Page 1 starts a fresh listing, so the dedupe set is emptied; later pages keep it so
        // items overlapping earlier pages are dropped.
        if (1 == curPage) {
            idSet.clear();
        }
        // The loading state is shown only while the list is empty, so loading further pages leaves
        // the existing rows on screen.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }
        // Only the exact string "theme" uses the paged NewsServiceV2 call; any other type, null
        // included, goes to the cursor-based PlateMarketService call.
        if ("theme".equals(mType)) {
            // If no NewsServiceV2 is registered, the method ends here with no request and no
            // callback.
            if (mNewsService != null) {
                mNewsService.fetchPlateNewsList(
                        curPage,
                        pageSize,
                        mThemeId,
                        "theme")
                        .compose(RxJavaUtils.observableIoToMain())
                        .compose(getLifecycleTransformer())
                        .subscribe(new NextErrorObserver<BaseRoboBean<NewsPlateBean>>() {

                            @Override
                            public void onNext(BaseRoboBean<NewsPlateBean> newsPlateBean) {
                                mPageView.hideLoading();
                                List<CellBean> themeNewsBeans = new ArrayList<>();
                                NewsPlateBean themeBeanData = newsPlateBean.getData();
                                final Integer total;
                                // Without data or a total nothing is parsed, and the empty list
                                // then ends in onFail; a total is stored even when its list turns
                                // out empty.
                                if (themeBeanData != null && (total = themeBeanData.getTotal()) != null) {
                                    mMaxCount = total;
                                    final List<NewsPlateBean.NewsInfoBean> dataBeanList = themeBeanData.getList();
                                    if (dataBeanList != null && !dataBeanList.isEmpty()) {
                                        for (NewsPlateBean.NewsInfoBean listBean : dataBeanList) {
                                            final Long id;
                                            // Items with no id, or with an id already in idSet,
                                            // are skipped; e.g. if page 1 held ids 5 and 6 and
                                            // page 2 returns 6 and 7, only 7 becomes a new cell.
                                            if ((id = listBean.getId()) == null || idSet.contains(listBean.getId())) {
                                                continue;
                                            }

                                            idSet.add(id);
                                            CellBean newsBean = new CellBean(id);
                                            // A null title, site name or timestamp leaves the
                                            // cell's default; the site name goes bottom-left and
                                            // the relative day text bottom-right.
                                            if (listBean.getTitle() != null) {
                                                newsBean.setTitle(listBean.getTitle());
                                            }
                                            if (listBean.getSiteName() != null) {
                                                newsBean.setBottomLeft(listBean.getSiteName());
                                            }
                                            if (listBean.getTimestamp() != null) {
                                                newsBean.setBottomRight(TimeUtils.getDayFromTodayString(listBean.getTimestamp(), true));
                                            }

                                            newsBean.setInfoUrl(listBean.getInfoUrl());
                                            final Boolean isCopyrightLock = listBean.getCopyrightLock();
                                            // A null lock flag counts as unlocked.
                                            newsBean.setCopyrightLock(isCopyrightLock != null && isCopyrightLock);
                                            themeNewsBeans.add(newsBean);
                                        }
                                    }
                                }

                                // A page that adds no new cell, whether empty or made only of
                                // duplicates, is reported through onFail with a fixed message
                                // instead of being passed to onSuccess.
                                if (!themeNewsBeans.isEmpty()) {
                                    // onSuccess builds the list to show from the current list, the
                                    // new cells and the stored total, and the result replaces the
                                    // view's list.
                                    mPageView.setList(onSuccess(mPageView.getList(), themeNewsBeans, mMaxCount));
                                } else {
                                    onFail(new Throwable("无数据"));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                onFail(e);
                            }
                        });
            }
        } else {
            // This path pages by mLastNewsId rather than by curPage and pageSize; curPage only
            // decides whether idSet is cleared above.
            mService.getPlateNews(mLastNewsId, mThemeId, mType)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new DisposableObserver<PlateNewsNetBean>() {
                        @Override
                        public void onNext(PlateNewsNetBean plateNewsNetBean) {
                            mPageView.hideLoading();
                            // Only code 1 with non-null data and a non-null list counts as
                            // success; anything else is routed to this observer's onError with the
                            // server message, which ends in onFail.
                            if (plateNewsNetBean.getCode() == 1 && plateNewsNetBean.getData() != null && plateNewsNetBean.getData().getList() != null) {
                                List<PlateNewsNetBean.DataBean.ListBean> listBeanList = plateNewsNetBean.getData().getList();
                                List<CellBean> list = new ArrayList<>();
                                for (PlateNewsNetBean.DataBean.ListBean bean : listBeanList) {
                                    // Items whose id is already in idSet are skipped; every field
                                    // of a new item is copied exactly as returned.
                                    if (!idSet.contains(bean.getId())) {
                                        idSet.add(bean.getId());
                                        CellBean newsBean = new CellBean(bean.getId());
                                        newsBean.setTitle(bean.getTitle());
                                        newsBean.setBottomLeft(bean.getSiteName());
                                        newsBean.setBottomRight(TimeUtils.getDayFromTodayString(bean.getTimestamp(), true));
                                        newsBean.setInfoUrl(bean.getInfoUrl());
                                        newsBean.setCopyrightLock(bean.isCopyrightLock());
                                        list.add(newsBean);
                                    }
                                }
                                // The cursor moves to the last raw item, duplicates included, so a
                                // page of only repeats still moves it forward; an empty list
                                // leaves it unchanged.
                                if (!listBeanList.isEmpty()) {
                                    mLastNewsId = String.valueOf(listBeanList.get(listBeanList.size() - 1).getId());
                                }
                                // Unlike the theme path, an empty result still goes to onSuccess,
                                // together with the server's totalCount.
                                mPageView.setList(onSuccess(mPageView.getList(), list, plateNewsNetBean.getData().getTotalCount()));
                            } else {
                                onError(new Throwable(plateNewsNetBean.getMessage()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            onFail(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void start() {
        // Requests the base class's current page and size; if that page is 1, idSet is cleared
        // first.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCellClicked(CellBean cellBean) {
        // The jump service is looked up on every click; if none is registered, the click does
        // nothing.
        OuterNewsService outerNewsService = ARouter.getInstance().navigation(OuterNewsService.class);
        if (outerNewsService != null) {
            // The id is passed as a string, together with the URL and lock flag copied from the
            // response when the cell was built.
            outerNewsService.adaptNewsJump(String.valueOf(cellBean.getId()), cellBean.getInfoUrl(), cellBean.isCopyrightLock());
        }
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor before the base refresh makes the next non-theme request start from
        // the top of the feed.
        mLastNewsId = "";
        super.onRefresh();
    }
}
