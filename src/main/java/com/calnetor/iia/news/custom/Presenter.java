/*
 * Builds the cell list for a news subscription page from the INewsSubscribeService that ARouter
 * injects and hands it to the page view. It makes a flat list of typed cells: fixed entries, then
 * the user's subscriptions, then each industry's entries not yet subscribed. Turning edit mode on
 * shows only the subscribed section with edit flags. Turning it off reads the order back from the
 * view's list, saves it through sort and rebuilds the whole list. Add and delete go straight to
 * the service and show a toast when it reports failure, while calculateSpanSize gives the grid's
 * span for each cell type.
 */
package com.calnetor.iia.news.custom;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.news.custom.beans.DividerCellBean;
import com.calnetor.iia.news.custom.beans.HeaderCellBean;
import com.calnetor.iia.news.custom.beans.SearchButtonCellBean;
import com.calnetor.iia.news.custom.beans.SubscribeItemCellBean;
import com.calnetor.iia.news.custom.beans.TitleCellBean;
import com.calnetor.iia.news.custom.beans.WhiteEmptyCellBean;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Presenter extends BasePagePresenter<IMultiBean> {
    /**
     * Latest state given to onEdit; the map lambda there reads it when the data arrives, so a
     * toggle made in between is what gets rendered.
     */
    private boolean mOnEditing = false;

    /**
     * 订阅栏目,
     * 初始化数据,
     * 增加订阅栏目
     * 编辑
     */

    @Autowired
    INewsSubscribeService mSubscribeService;

    public Presenter(Context context, IPageContract.IPageView<IMultiBean> iPageView, LifecycleTransformer transfer) {
        super(context, iPageView, transfer);
        // Injection must happen here, before start or any other call reads mSubscribeService.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    /**
     * curPage and pageSize are ignored: every request rebuilds the whole list from the service.
     */
    @Override
    protected void startRequest(int curPage, int pageSize) {
        refreshListData();
    }

    /**
     * 根据订阅服务中的当前订阅数据，刷新整体列表数据
      */
    private void refreshListData() {
        if (mSubscribeService != null) {
            mSubscribeService
                    .getListSafe()
                    .compose(getLifecycleTransformer())
                    .map(alreadyAddList -> {
                        // Cell order is the subscribed section first, then divider, header, the
                        // section title, search button, and each industry's title followed by its
                        // entries.
                        List<IMultiBean> multiBeanList = new ArrayList<>(getAlreadyAddedList(alreadyAddList, false));

                        multiBeanList.add(new DividerCellBean());
                        multiBeanList.add(new HeaderCellBean(false));
                        multiBeanList.add(new TitleCellBean("订阅栏目"));

                        multiBeanList.add(new SearchButtonCellBean());

                        // Industries come out in the iteration order of the map the service
                        // returns.
                        Map<String, List<NewsSubscriptionBean>> industryList = mSubscribeService.getIndustryList();
                        if (industryList != null) {
                            for (Map.Entry<String, List<NewsSubscriptionBean>> industryOfSubscription : industryList.entrySet()) {
                                String industryName = industryOfSubscription.getKey();
                                List<NewsSubscriptionBean> subscribes = industryOfSubscription.getValue();

                                multiBeanList.add(new TitleCellBean(industryName));
                                if (!CollectionUtils.isEmpty(subscribes)) {
                                    for (NewsSubscriptionBean subscribe : subscribes) {
                                        // The filter uses List.contains, so it depends on how
                                        // NewsSubscriptionBean defines equality.
                                        if (!alreadyAddList.contains(subscribe)){
                                            multiBeanList.add(new SubscribeItemCellBean(subscribe.getKeyWords()));
                                        }
                                    }
                                }
                            }
                        }

                        // 额外增加一个用于隔开底部视图
                        multiBeanList.add(new WhiteEmptyCellBean());

                        return multiBeanList;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<List<IMultiBean>>() {
                        @Override
                        public void doError(Throwable e) {
                        }

                        @Override
                        public void doNext(List<IMultiBean> multiBeanList) {
                            mPageView.setList(multiBeanList);
                        }

                        @Override
                        public void doComplete() {
                        }
                    });
        }
    }

    /**
     * With a null subscribed list only the header and fixed entries are returned; for example 2
     * fixed names and 3 subscriptions give 6 cells.
     */
    private List<IMultiBean> getAlreadyAddedList(List<NewsSubscriptionBean> alreadyAddedSubscribeList, boolean isEdit) {
        // 初始化全部栏目
        List<IMultiBean> multiBeanList = new ArrayList<>();

        // 已添加头布局
        multiBeanList.add(new HeaderCellBean(true, isEdit));

        // There is no null check here, so getFixedNewsList has to return a list.
        List<String> fixedList = FixedNewsHelper.INSTANCE.getFixedNewsList();
        for (String fixedNews: fixedList){
            SubscribeItemCellBean subscribeItemCellBean = new SubscribeItemCellBean(fixedNews, false, true);
            subscribeItemCellBean.setEdit(isEdit);
            // Each fixed cell gets a bean made from its own name so that onEdit can read a bean
            // from every item cell and filter fixed ones by keyword.
            NewsSubscriptionBean subscriptionBean = new NewsSubscriptionBean(subscribeItemCellBean.getItemName());
            subscribeItemCellBean.setSubscribeBean(subscriptionBean);
            multiBeanList.add(subscribeItemCellBean);
        }

        if (alreadyAddedSubscribeList != null) {
            for (NewsSubscriptionBean alreadySubscribe : alreadyAddedSubscribeList) {
                SubscribeItemCellBean subscribeItemCellBean = new SubscribeItemCellBean(alreadySubscribe.getKeyWords());
                subscribeItemCellBean.setSubscribeBean(alreadySubscribe);
                subscribeItemCellBean.setAlreadyAdded(true);
                subscribeItemCellBean.setEdit(isEdit);
                multiBeanList.add(subscribeItemCellBean);
            }
        }


        return multiBeanList;
    }



    @Override
    public void onDestroy() {

    }

    /**
     * 用于判断不同的item应该占据多少个SpanSize，主要是不同类型的item
     * 对应的Span不一样
     */
    int calculateSpanSize(int position) {
        // An index past the end, a missing list or a null cell falls back to 1; the index must not
        // be negative, since get would throw.
        List<IMultiBean> multiBeanList = mPageView.getList();
        if (multiBeanList == null || position >= multiBeanList.size()) {
            return 1;
        }

        IMultiBean multiBean = multiBeanList.get(position);

        if (multiBean == null) {
            return 1;
        }

        // 类型为0、1、2、5的item占据4份，其他返回1
        switch (multiBean.typeOf()) {
            case 0:
            case 1:
            case 2:
            case 5:
                return 4;
            default:
                return 1;
        }

    }

    /**
     * 点击添加
     */
    void addSubscribe(String subscribe) {
        // The list is not rebuilt here; it changes only when refreshListData or onEdit runs.
        if (mSubscribeService != null) {
            boolean success = mSubscribeService.add(subscribe);
            if (!success) {
                ToastUtils.showShortToastSafe(mContext, "添加失败");
            }
        }

    }

    void onEdit(boolean onEditing) {
        mOnEditing = onEditing;
        if (mSubscribeService != null) {
            if (onEditing) {
                // Entering edit mode replaces the whole list with just the subscribed section,
                // flagged for editing.
                mSubscribeService.getListSafe()
                        .compose(getLifecycleTransformer())
                        .map(alreadyAddList -> {
                            return getAlreadyAddedList(alreadyAddList, mOnEditing);
                        })
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(new BaseNetObserver<List<IMultiBean>>() {
                            @Override
                            public void doError(Throwable e) {
                            }

                            @Override
                            public void doNext(List<IMultiBean> multiBeanList) {
                                mPageView.setList(multiBeanList);
                            }

                            @Override
                            public void doComplete() {
                            }
                        });
            } else {
                // The order of item cells in the view's current list becomes the saved order, and
                // fixed entries are dropped by keyword so only real subscriptions reach sort.
                List<IMultiBean> iMultiBeans = mPageView.getList();
                List<NewsSubscriptionBean> modifiedList = new ArrayList<>();
                for (IMultiBean iMultiBean: iMultiBeans){
                    if (iMultiBean instanceof SubscribeItemCellBean){
                        NewsSubscriptionBean subscriptionBean = ((SubscribeItemCellBean) iMultiBean).getSubscribeBean();

                        if (subscriptionBean != null) {
                            String keyWord = subscriptionBean.getKeyWords();
                            if (keyWord != null && !FixedNewsHelper.INSTANCE.isFixedNews(keyWord)){
                                modifiedList.add(subscriptionBean);
                            }
                        }
                    }
                }
                // sort runs before refreshListData so the rebuild reads the service after the new
                // order has been handed to it.
                mSubscribeService.sort(modifiedList);

                refreshListData();
            }
        }
    }

    /**
     * 点击删除
     */
    void deleteSubscribe(String subscribe) {
        // As with adding, only a failed delete gives feedback, and the list is left as it is here.
        if (mSubscribeService != null) {
            boolean success = mSubscribeService.delete(subscribe);
            if (!success) {
                ToastUtils.showShortToastSafe(mContext, "删除失败");
            }
        }
    }
}
