/*
 * Loads pages of stock rows for the list screen in one of two modes, fixed by the constructor
 * used: one queries by an integer interval and the other by a string key. Each page request runs
 * off the main thread and comes back on it to a shared observer. That observer pushes the rows
 * into the page view and, on the first page, reports the total count to the host activity. The
 * host changes the query through setInterval or setKey, and each of these reloads from the top.
 */
package com.calnetor.iia.forecast.stock;

import android.content.Context;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.StockMktBean;
import com.calnetor.iia.module_common.base.wrapper.BaseMoreRecyclerWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class Presenter extends BasePagePresenter<StockMktBean.StockInfoBean> {

    private StockListActivity mHostActivity;
    private Request mRequest;
    /**
     * Set by the constructor and never changed afterwards; startRequest dispatches on it.
     */
    private EType mType;
    /**
     * Only the field that matches mType is read; the other keeps its default of 0 or null.
     */
    private int mInterval;
    private String mKey;

    /**
     * 涨跌幅
     */
    public Presenter(Context context, StockListActivity host, BaseMoreRecyclerWrapper<StockMktBean.StockInfoBean> pageView, int interval, LifecycleTransformer lifecycle) {
        // Interval mode, so mKey stays null.
        super(context, pageView, lifecycle);
        mHostActivity = host;
        mType = EType.CHANGE;
        mInterval = interval;
        mRequest = new Request();
    }

    /**
     * 破发破净个股
     */
    public Presenter(Context context, StockListActivity host, BaseMoreRecyclerWrapper<StockMktBean.StockInfoBean> pageView, String key, LifecycleTransformer lifecycle) {
        // Key mode, so mInterval stays 0.
        super(context, pageView, lifecycle);
        mHostActivity = host;
        mType = EType.BREAK;
        mKey = key;
        mRequest = new Request();
    }

    /**
     * Stores the index and reloads from the first page. There is no equality check, so choosing
     * the same index again still reloads.
     */
    void setInterval(int interval) {
        mInterval = interval;
        onRefresh();
    }

    public void setKey(String key) {
        mKey = key;
        onRefresh();
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    /**
     * The page and pageSize arguments are not read here; the fetch methods call getCurPage() and
     * getPageSize() themselves. The loading view appears only for page 1, so loading later pages
     * does not cover the list already shown.
     */
    @Override
    protected void startRequest(int page, int pageSize) {
        if (page == 1) {
            mPageView.showLoading();
        }
        switch (mType) {
            case CHANGE:
                fetchChangeStockMktInfo();
                break;
            case BREAK:
                fetchBreakStockMktInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Scrolls to the top before the base refresh, so the reloaded first page is shown from its
        // start.
        mPageView.scrollToPosition(0);
        super.onRefresh();
    }

    /**
     * 获取涨跌分布个股
     */
    private void fetchChangeStockMktInfo() {
        mRequest.fetchChangeStockMktInfo(mInterval, getCurPage(), getPageSize())
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(createObserver());
    }

    /**
     * 获取破发破净个股
     */
    private void fetchBreakStockMktInfo() {
        mRequest.fetchBreakStockMktInfo(mKey, getCurPage(), getPageSize())
                .compose(getLifecycleTransformer())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(createObserver());
    }

    /**
     * 请求观察者
     */
    private BaseNetObserver<BaseRoboBean<StockMktBean>> createObserver() {
        return new BaseNetObserver<BaseRoboBean<StockMktBean>>() {
            @Override
            public void doNext(BaseRoboBean<StockMktBean> stockMktBeanBaseRoboBean) {
                // A code of 1 means success, and any other code goes to onError. A success with
                // null data changes nothing in the view.
                if (stockMktBeanBaseRoboBean.getCode() == 1) {
                    StockMktBean info = stockMktBeanBaseRoboBean.getData();
                    if (info != null) {
                        // Only the first page updates the host's total, so loading more pages does
                        // not rewrite it.
                        if (getCurPage() == 1) {
                            mHostActivity.setStockCount(info.getSize());
                        }
                        List<StockMktBean.StockInfoBean> collect = info.getCollection();
                        // onSuccess combines the current list, the new rows and the reported
                        // total, and its result replaces the list shown.
                        List<StockMktBean.StockInfoBean> newList = onSuccess(mPageView.getList(), collect, info.getSize());
                        mPageView.setList(newList);
                    }
                } else {
                    onError(new Throwable("Fetch data error!"));
                }
            }

            @Override
            public void doError(Throwable e) {
                // Ends both the load-more and refresh indicators so that neither keeps spinning
                // after a failure, then hands the error to the page view.
                ToastUtils.showShortToast(getContext(), "获取数据失败");
                mPageView.onMoreComplete();
                mPageView.onRefreshComplete();
                mPageView.onNetFail(e);
            }

            @Override
            public void doComplete() {

            }

        };
    }

    @Override
    public void onDestroy() {

    }
}
