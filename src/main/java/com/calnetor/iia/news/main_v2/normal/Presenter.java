/*
 * Loads pages of news for one subscription slot and turns them into list cells. start() reads the
 * subscription at mPosition. Logged-in users are keyed by subscription id and everyone else by
 * keyword string, and a reload happens only when that key changed or the list is empty.
 * startRequest picks the matching request and parses the response inside the Rx chain. It then
 * reports how many new items sit above the previous top item and hands the merged list to the
 * view. mIdSet drops ids already seen since page 1.
 */
package com.calnetor.iia.news.main_v2.normal;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.TimeUtils;
import com.calnetor.iia.news.common.bean.NewsInfoBean;
import com.calnetor.iia.news.common.bean.NewsInfoNetBean;
import com.calnetor.iia.news.common.net.Request;
import com.calnetor.iia.news.main_v2.common.CellBean;
import com.calnetor.iia.news.main_v2.common.IView;
import com.calnetor.iia.news.utils.NewsTrackUtils;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Presenter extends BasePagePresenter<CellBean> {

    protected Request mRequest = new Request();
    protected IView mView;
    @Autowired
    protected INewsSubscribeService mSubscribeService;
    @Autowired
    protected ISelfStockService mSelfStockService;
    private String mSubscribe;
    /**
     * Starts at 0, so the first start() with a positive subscription id always counts as a change
     * and refreshes.
     */
    private long mSubscribeId;
    /**
     * Ids parsed since the last page-1 load. It lets later pages skip items that appeared earlier.
     */
    private Set<Long> mIdSet = new HashSet<>();
    /**
     * 订阅条件位置
     */
    private int mPosition;

    public Presenter(Context context, IView view, LifecycleTransformer transformer, int position) {
        super(context, view, transformer);
        // Must run before start() or the tracking methods, because the services it injects are
        // used there.
        ARouter.getInstance().inject(this);
        mView = view;
        mPosition = position;
    }

    @Override
    public void start() {
        if (getSubscribeService() != null) {
            NewsSubscriptionBean bean = getSubscribeService().get(mPosition);
            if (bean != null) {
                if (User.INSTANCE.isLogin()) {
                    // Example: the first call sees id 7 with mSubscribeId 0, stores 7 and
                    // refreshes. A later call still at 7 requests only if the list is empty. Ids
                    // of 0 or less never trigger the refresh branch.
                    if (bean.getId() > 0 && bean.getId() != mSubscribeId) {
                        mSubscribeId = bean.getId();
                        mView.showLoading();
                        onRefresh();
                    } else if (CollectionUtils.isEmpty(mView.getList())) {
                        mView.showLoading();
                        startRequest(getCurPage(), getPageSize());
                    }
                } else {
                    // mSubscribe starts null, and equals(null) is false, so the first non-null
                    // keyword always refreshes.
                    if (!bean.getKeyWords().equals(mSubscribe)) {
                        mView.showLoading();
                        mSubscribe = bean.getKeyWords();
                        onRefresh();
                    } else if (CollectionUtils.isEmpty(mView.getList())) {
                        mView.showLoading();
                        startRequest(getCurPage(), getPageSize());
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clears the previous subscription's total before the base refresh. parseNewsList sets it
        // again from the response.
        mMaxSize = 0;
        super.onRefresh();
    }

    @Override
    protected void startRequest(int startPage, int pageSize) {
        Observable<NewsInfoNetBean> observable;
        if (User.INSTANCE.isLogin()) {
            observable = mRequest.requestNewsListById(mSubscribeId, startPage, pageSize);
        } else {
            // Sends the local self-stock list with the keyword request, or null when that service
            // is absent.
            List list = null;
            if (getSelfStockService() != null) {
                list = getSelfStockService().getSelfStockBeans();
            }
            observable = mRequest.getSubscribeNewsList(mSubscribe, startPage, pageSize, list);
        }
        // The lifecycle transformer comes first so the request is dropped with the fragment.
        // Parsing in map happens before the RxJavaUtils thread switch.
        observable
                .compose(getLifecycleTransformer())
                .map(this::parseNewsList)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<List<CellBean>>() {
                    @Override
                    public void doNext(List<CellBean> list) {
                        mView.hideLoading();
                        // Runs before setList so the count compares against the old list's top
                        // item.
                        calculateUpdateCount(mView.getList(), list);
                        mView.setList(onSuccess(mView.getList(), list, mMaxSize));
                    }

                    @Override
                    public void doError(Throwable e) {
                        mView.onNetFail(e);
                    }

                    @Override
                    public void doComplete() {}
                });
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Returns an empty list for a negative code, a missing page or an empty page list. mMaxSize is
     * updated only when the page object exists.
     */
    protected List<CellBean> parseNewsList(NewsInfoNetBean bean) {
        List<CellBean> list = new ArrayList<>();
        if (bean.getCode() < 0) {
            return list;
        }

        NewsInfoNetBean.InfoNewsPageBean pageBean = bean.getInfoNewsPage();
        if (pageBean == null) {
            return list;
        }
        mMaxSize = pageBean.getTotal();
        List<NewsInfoBean> beanList = pageBean.getList();
        if (CollectionUtils.isEmpty(beanList)) {
            return list;
        }
        // Clearing on page 1 stops a refresh from treating items already on screen as duplicates.
        if (getCurPage() == 1) {
            mIdSet.clear();
        }
        for (NewsInfoBean newsInfoBean : beanList) {
            long id = newsInfoBean.getInfoNewsId();
            // For example, an id seen on page 1 that comes back on page 2 is skipped.
            if (mIdSet.contains(id)) {
                continue;
            }
            mIdSet.add(id);
            CellBean item = new CellBean(id);
            item.setInfoUrl(newsInfoBean.getUrl());
            item.setCopyrightLock(newsInfoBean.isCopyrightLock());
            item.setTitle(newsInfoBean.getTitle());
            if (!CollectionUtils.isEmpty(newsInfoBean.getImgUrls())) {
                item.setImageUrls(newsInfoBean.getImgUrls());
            }
            item.setBottomRight(TimeUtils.getDayFromTodayString(newsInfoBean.getPublishtime(), true));
            List<String> tagList = newsInfoBean.getTags();
            if (tagList != null) {
                // A single tag is mapped through ETag.typeOf. Exactly two tags mean
                // SELF_SELECTED_STOCK, and any other count leaves the tag unset.
                if (tagList.size() == 1) {
                    item.setTag(CellBean.ETag.typeOf(tagList.get(0)));
                } else if (tagList.size() == 2) {
                    item.setTag(CellBean.ETag.SELF_SELECTED_STOCK);
                }
            }

            // Items with a big-V id show its photo and name. Others show the news source at bottom
            // left.
            if (newsInfoBean.getBigVId() != null) {
                item.setHeaderUrl(newsInfoBean.getBigVPhoto());
                item.setBottomLeft(newsInfoBean.getBigVName());
            } else {
                item.setBottomLeft(newsInfoBean.getSource());
            }

            list.add(item);
        }
        return list;
    }

    /**
     * 计算最新更新的数量
     *
     * @param list    当前存放在列表中的数据
     * @param newList 增加下拉加载后的数据
     */
    private void calculateUpdateCount(List<CellBean> list, List<CellBean> newList) {
        // Counts only for first-page loads that replace an existing list. An initial load with an
        // empty list reports nothing.
        if (getCurPage() > 1) {
            return;
        }

        if (list == null || list.isEmpty()) {
            return;
        }

        // An empty new page reports 0.
        if (newList == null || newList.isEmpty()) {
            mView.updateCount(newList != null ? newList.size() : 0);
            return;
        }

        // Counts new items ahead of the old top id. Example: old top 50 and new ids 53, 52, 51, 50
        // give 3. If 50 is absent, the whole page size is reported.
        CellBean firstData = list.get(0);
        long firstId = firstData.getId();
        int count = 0;
        for (CellBean cellBean : newList) {
            if (cellBean.getId() == firstId) {
                break;
            }
            count++;
        }
        mView.updateCount(count);
    }

    protected void exposureTrack(int subscribeIndex, RecyclerView view) {
        List<NewsSubscriptionBean> list = getSubscribeService().getList();
        // Ignores indexes outside the current subscription list and subscriptions without
        // keywords.
        if (list == null || subscribeIndex < 0 || subscribeIndex >= list.size()) {
            return;
        }
        NewsSubscriptionBean bean = list.get(subscribeIndex);
        if (bean == null || bean.getKeyWords() == null) {
            return;
        }
        NewsTrackUtils.exposureTrack(bean.getKeyWords(), view, mView.getList());
    }

    protected void clickNewsTrack(long newsId, int subscribeIndex, RecyclerView view) {
        List<NewsSubscriptionBean> list = getSubscribeService().getList();
        if (list == null || subscribeIndex < 0 || subscribeIndex >= list.size()) {
            return;
        }
        NewsSubscriptionBean bean = list.get(subscribeIndex);
        if (bean == null || bean.getKeyWords() == null) {
            return;
        }
        List<CellBean> newsList = mView.getList();
        if (CollectionUtils.isEmpty(newsList)) {
            return;
        }
        // Reports the click with the item's position in the current list. Nothing is reported if
        // the id is no longer listed.
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getId() == newsId) {
                NewsTrackUtils.clickNewsTrack(newsId, newsList, bean.getKeyWords(), i, view);
                break;
            }
        }
    }

    /**
     * Access to the injected services goes through these getters, so a subclass can supply other
     * instances.
     */
    protected INewsSubscribeService getSubscribeService() {
        return mSubscribeService;
    }

    protected ISelfStockService getSelfStockService() {
        return mSelfStockService;
    }
}
