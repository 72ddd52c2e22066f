/*
 * Requests pages of index news for one security id from NewsServiceV2 and turns each item into a
 * CellBean. It hands the new cells, with the server's total count, to the inherited onSuccess, and
 * the result becomes the page view's list. A set of ids seen since the last page-1 request keeps
 * items that reappear on later pages from showing twice. Empty results and errors both go to
 * onFail. Clicking a cell forwards its id, URL and lock flag to OuterNewsService.
 */
package com.calnetor.iia.stockmarket.marketv3.index.news;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.news.NewsServiceV2;
import com.calnetor.irr.rrp_api.news.OuterNewsService;
import com.calnetor.irr.rrp_api.news.bean.NewsPlateBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Presenter extends BasePagePresenter<CellBean> {

    /**
     * Filled by ARouter.inject in the constructor. If it stays null, startRequest issues no
     * request.
     */
    @Autowired
    NewsServiceV2 mNewsService;
    private String mSecId;
    /**
     * Latest total reported by the server, passed to onSuccess as the maximum count.
     */
    private int mMaxCount = 0;
    /**
     * Ids accepted since the last page-1 request. Example: page 1 brings ids 5, 6 and 7, and page
     * 2 brings 7 and 8; only 8 is added from page 2.
     */
    private final Set<Long> idSet = new HashSet<>();


    public Presenter(Context context, IPageContract.IPageView<CellBean> pageView, LifecycleTransformer transformer, String secId) {
        super(context, pageView, transformer);
        mSecId = secId;
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void startRequest(int page, final int pageSize) {
        // Starting again from page 1 forgets earlier ids, so a refresh shows every item again.
        if (page == 1) {
            idSet.clear();
        }
        // The loading state covers only an empty list, so refreshing a filled list leaves it on
        // screen.
        if (CollectionUtils.isEmpty(mPageView.getList())) {
            mPageView.showLoading();
        }
        if (null != mNewsService) {
            // Results are moved from io to the main thread and bound to the view lifecycle before
            // subscribing.
            mNewsService.fetchPlateNewsList(page, pageSize, mSecId, "index")
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new NextErrorObserver<BaseRoboBean<NewsPlateBean>>() {
                        @Override
                        public void onNext(BaseRoboBean<NewsPlateBean> newsPlateBeanBaseRoboBean) {
                            mPageView.hideLoading();
                            List<CellBean> resultList = new ArrayList<>();
                            NewsPlateBean newsPlateBean = newsPlateBeanBaseRoboBean.getData();
                            // A missing body or a missing total yields no cells, which leads to
                            // onFail below.
                            if (null != newsPlateBean && newsPlateBean.getTotal() != null) {
                                int total = newsPlateBean.getTotal();
                                mMaxCount = total;
                                List<NewsPlateBean.NewsInfoBean> infoBeanList = newsPlateBean.getList();
                                if (infoBeanList != null && !infoBeanList.isEmpty()) {
                                    for (NewsPlateBean.NewsInfoBean infoBean : infoBeanList) {
                                        Long newsId = infoBean.getId();
                                        // Items without an id are dropped, as are ids already in
                                        // idSet.
                                        if (newsId != null && !idSet.contains(infoBean.getId())) {
                                            idSet.add(newsId);
                                            CellBean cellBean = new CellBean(newsId);
                                            // Title, site name and timestamp are copied only when
                                            // present. The info URL is copied as it is.
                                            if (infoBean.getTitle() != null) {
                                                cellBean.setTitle(infoBean.getTitle());
                                            }
                                            if (infoBean.getSiteName() != null) {
                                                cellBean.setBottomLeft(infoBean.getSiteName());
                                            }
                                            if (infoBean.getTimestamp() != null) {
                                                // The timestamp is shown as a day string relative to
                                                // today, using TimeUtils.
                                                cellBean.setBottomRight(TimeUtils.getDayFromTodayString(infoBean.getTimestamp(), true));
                                            }
                                            cellBean.setInfoUrl(infoBean.getInfoUrl());
                                            Boolean lockAble = infoBean.getCopyrightLock();
                                            // A null lock flag counts as unlocked.
                                            cellBean.setCopyrightLock(lockAble != null && lockAble);
                                            resultList.add(cellBean);
                                        }
                                    }
                                }
                            }
                            // A page whose ids were all seen before leaves resultList empty and is
                            // reported as a no-data failure, just like an empty response. Example:
                            // page 2 brings only id 7.
                            if (!resultList.isEmpty()) {
                                mPageView.setList(onSuccess(mPageView.getList(), resultList, mMaxCount));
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
    }

    @Override
    public void start() {
        // Requests whatever page the base class currently tracks, with its page size.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onCellClicked(CellBean bean) {
        // The service is looked up on every click. Without it the click opens nothing, although
        // NewsFragment still marks the item read.
        final OuterNewsService outerNewsService = ARouter.getInstance().navigation(OuterNewsService.class);
        if (null != outerNewsService) {
            outerNewsService.adaptNewsJump(String.valueOf(bean.getId()), bean.getInfoUrl(), bean.isCopyrightLock());
        }
    }

    /**
     * Requests are bound through getLifecycleTransformer, so nothing is disposed here.
     */
    @Override
    public void onDestroy() {

    }
}
