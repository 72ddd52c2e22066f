/*
 * Drives a stock search page. doSearch queries the stock table service with a trimmed key and
 * cancels any earlier query. It turns each StockBean into a StockSearchBean marked with whether it
 * is already a self-selected stock and, for a logged-in user, which groups hold it. Results reach
 * the page view either as a list or as a no-data state. addSelfStock and deleteSelfStock change
 * membership through the self-stock service and, on success, update the same bean in place,
 * refresh the page and send a click tracking event. Both services come from ARouter injection in
 * the constructor and may be null, so each method that uses them checks for null first.
 */
package com.calnetor.irr.selfstock.search;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.common.bean.StockSearchBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class Presenter extends BasePagePresenter<StockSearchBean> {
    //最大返回数量
    private static final int MAX_COUNT = 60;

    /**
     * Assigned by the injection in the constructor; without a stock service, doSearch does
     * nothing.
     */
    @Autowired
    IStockTableService mStockService;
    /**
     * Used for membership checks, group lookups, and adding and removing stocks.
     */
    @Autowired
    ISelfStockService mSelfStockService;
    private final IContract.IView mHostView;
    /**
     * Holds the most recent search subscription so the next doSearch can dispose it, which keeps a
     * late reply to an older key from overwriting newer results.
     */
    private DisposableObserver<List<StockBean>> mSearchObserver;

    public Presenter(Context context, IContract.IView view, IPageContract.IPageView<StockSearchBean> pageView, LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        // Must run before any search, because it fills the @Autowired service fields that the
        // methods below read.
        ARouter.getInstance().inject(this);
        mHostView = view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void start() {
        // A null key takes the empty branch of doSearch, so the page opens in its no-data state
        // without a request.
        doSearch(null);
    }

    @Override
    protected void startRequest(int page, int pageSize) {

    }

    void doSearch(CharSequence key) {
        if (mStockService == null) {
            return;
        }
        // Cancels the previous request first, so only the latest key's results reach
        // setResultList.
        if (mSearchObserver != null) {
            mSearchObserver.dispose();
        }
        // Null or empty keys show the no-data state. A key of only spaces is not empty here, so it
        // is searched as an empty trimmed string.
        if (TextUtils.isEmpty(key)) {
            setResultList(new ArrayList<StockSearchBean>());
        } else {
            // The key is trimmed, so " ab " is searched as "ab". The lifecycle transformer ends
            // the stream with the page, and observableIoToMain brings results to the main thread
            // for the view.
            mStockService.search(String.valueOf(key).trim(), MAX_COUNT, null)
                    .compose(getLifecycleTransformer())
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(mSearchObserver = new DisposableObserver<List<StockBean>>() {
                        @Override
                        public void onNext(List<StockBean> stocks) {
                            setResultList(translateStockBeans(stocks));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors go to the base presenter's onFail, not to the no-data path.
                            onFail(throwable);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Builds one StockSearchBean per StockBean in input order. The added flag is false whenever
     * the self-stock service is missing.
     */
    private List<StockSearchBean> translateStockBeans(List<StockBean> stocks) {
        List<StockSearchBean> list = new ArrayList<>(stocks.size());
        if (!CollectionUtils.isEmpty(stocks)) {
            for (StockBean stockBean : stocks) {
                StockSearchBean stockSearchBean = new StockSearchBean();
                stockSearchBean.setStockBean(stockBean);
                stockSearchBean.setAdded(mSelfStockService != null && mSelfStockService.isContainsSelfStock(stockBean.getSecid()));
                // Group text is set only for a logged-in user with a service; otherwise the bean's
                // group text is left unset.
                if (User.INSTANCE.isLogin() && mSelfStockService != null) {
                    stockSearchBean.setGroupText(getNamesInGroupByTicker(mSelfStockService.getGroupsBySecId(stockBean.getSecid())));
                }
                list.add(stockSearchBean);
            }
        }
        return list;
    }

    /**
     * A non-empty list goes to the page view through the base class's onSuccess, with its own size
     * as the count. An empty list shows no-data.
     */
    private void setResultList(List<StockSearchBean> list) {
        if (!CollectionUtils.isEmpty(list)) {
            mPageView.setList(onSuccess(null, list, list.size()));
        } else {
            mPageView.onNoDataFail();
        }
    }

    /**
     * Null-safe check: returns false if the service, the bean or its StockBean is missing, and
     * asks the service otherwise.
     */
    boolean isSelfStock(StockSearchBean result) {
        return mSelfStockService != null && result != null &&
                result.getStockBean() != null && mSelfStockService.isContainsSelfStock(result.getStockBean().getSecid());
    }

    /**
     * The caller's context goes to the removal call, while the toasts use the presenter's
     * mContext. Nothing happens if the service or the stock is missing.
     */
    void deleteSelfStock(Context context, final StockSearchBean bean) {
        if (mSelfStockService != null && bean != null && bean.getStockBean() != null) {
            String stockId = bean.getStockBean().getSecid();
            mSelfStockService.removeSelfStock(context, stockId)
                    .compose(getLifecycleTransformer())
                    .compose(RxJavaUtils.<Boolean>observableIoToMain())
                    .subscribe(new BaseNetObserver<Boolean>() {
                        @Override
                        public void doNext(Boolean aBoolean) {
                            // Only a true result counts as success; false and stream errors both
                            // show the failure toast.
                            if (aBoolean) {
                                ToastUtils.showShortToastSafe(mContext, "删除成功");
                                // Flips the bean's added flag and re-reads its groups, then
                                // redraws the list, so the row reflects the change without a new
                                // search.
                                bean.setAdded(!bean.isAdded());
                                bean.setGroupText(getNamesInGroupByTicker(mSelfStockService.getGroupsBySecId(bean.getStockBean().getSecid())));
                                mPageView.notifyDataSetChanged();
                                // Records the deletion with module 1, page 7 and click id 3,
                                // carrying the stock's secid.
                                Tracking.INSTANCE.getHelper().clickTrack(
                                        new ClickTrackInfo.Builder()
                                                .setModuleId(1L)
                                                .setPageId(7L)
                                                .setName("删除股票")
                                                .setClickId(3L)
                                                .setInfo(bean.getStockBean().getSecid())
                                                .build());
                            } else {
                                ToastUtils.showShortToastSafe(mContext, "删除失败");
                            }
                        }

                        @Override
                        public void doError(Throwable throwable) {
                            ToastUtils.showShortToastSafe(mContext, "删除失败");
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    /**
     * Mirrors deleteSelfStock but passes the application context from Utils.getContext() to the
     * service and tracks click id 2 instead of 3.
     */
    void addSelfStock(final StockSearchBean bean) {
        if (mSelfStockService != null && bean != null && bean.getStockBean() != null) {
            String stockId = bean.getStockBean().getSecid();
            mSelfStockService.addSelfStockStock(Utils.getContext(), stockId)
                    .compose(getLifecycleTransformer())
                    .compose(RxJavaUtils.<Boolean>observableIoToMain())
                    .subscribe(new BaseNetObserver<Boolean>() {
                        @Override
                        public void doNext(Boolean aBoolean) {
                            if (aBoolean) {
                                ToastUtils.showShortToastSafe(mContext, "添加成功");
                                bean.setAdded(!bean.isAdded());
                                bean.setGroupText(getNamesInGroupByTicker(mSelfStockService.getGroupsBySecId(bean.getStockBean().getSecid())));
                                mPageView.notifyDataSetChanged();
                                Tracking.INSTANCE.getHelper().clickTrack(
                                        new ClickTrackInfo.Builder()
                                                .setModuleId(1L)
                                                .setPageId(7L)
                                                .setName("添加股票")
                                                .setClickId(2L)
                                                .setInfo(bean.getStockBean().getSecid())
                                                .build());
                            } else {
                                ToastUtils.showShortToastSafe(mContext, "添加失败");
                            }
                        }

                        @Override
                        public void doError(Throwable throwable) {
                            ToastUtils.showShortToastSafe(mContext, "添加失败");
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    /**
     * Builds the group label: a prefix followed by each named, non-super group in double quotes,
     * each followed by "、". For groups A and B the result is the prefix plus "A"、"B". It returns
     * "" for an empty list or when only super or unnamed groups are present.
     */
    private String getNamesInGroupByTicker(List<SelfStockGroupBean> selfStockGroupList) {
        if (CollectionUtils.isEmpty(selfStockGroupList)) {
            return "";
        }
        StringBuilder preText = new StringBuilder("已添加在");
        for (SelfStockGroupBean item : selfStockGroupList) {
            if (item != null && item.getGroupName() != null && !item.isSuper()) {
                preText.append("\"").append(item.getGroupName()).append("\"").append("、");
            }
        }
        // If anything was appended, the last character (the trailing "、") is cut off. If the
        // builder still holds only the prefix, no group qualified and "" is returned.
        return preText.length() > "已添加在".length() ? preText.substring(0, preText.length() - 1) : "";
    }
}
