/*
 * Fills the stock-search page list from one of three sources chosen by mESearchType: search
 * history, self-selected stocks, or a remote search for the typed text. input and setESearchType
 * change the source and restart loading. startRequest builds the source observable, tags it with
 * an increasing request id, and wraps each stock in a CellBean carrying the type actually used.
 * Responses from a request that has been replaced are ignored, so only the latest start updates
 * the list.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.search;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.rrp_api.servicestock.type.EStockMarket;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<CellBean> {
    @Autowired
    IStockTableService mStockTableService;
    @Autowired
    ISelfStockService mSelfStockService;

    private ESearchType mESearchType = ESearchType.SEARCH;
    private String mInput = "";
    /**
     * Incremented for each request; callbacks compare their captured id with it to drop stale
     * responses.
     */
    private int mRequestId;

    Presenter(Context context, IPageContract.IPageView<CellBean> iPageView, LifecycleTransformer lifecycleTransformer) {
        super(context, iPageView, lifecycleTransformer);
        ARouter.getInstance().inject(this);
    }

    public void setESearchType(ESearchType status) {
        mESearchType = status;
        start();
    }

    public ESearchType getSearchType() {
        return mESearchType;
    }

    public void input(String searchText) {
        // Null or empty text is ignored, which leaves the previous source and list in place.
        if (!TextUtils.isEmpty(searchText)) {
            mESearchType = ESearchType.SEARCH;
            mInput = searchText;
            start();
        }
    }

    @Override
    protected void startRequest(int offset, int count) {
        // If text is typed twice quickly, the requests get ids 1 and 2; when request 1 answers
        // after request 2 has started, doNext sees 1 != 2 and returns.
        final int requestId = ++mRequestId;
        Observable<List<StockBean>> stockList = getStockList();
        // Captured after getStockList, which can switch HISTROY to SELF_STOCK, so cells are tagged
        // with the source that actually produced them.
        final ESearchType searchType = mESearchType;
        stockList.compose(getLifecycleTransformer()).subscribeWith(new BaseNetObserver<List<StockBean>>() {
            @Override
            public void doNext(List<StockBean> stockBeans) {
                if (requestId != mRequestId) {
                    return;
                }
                if (stockBeans != null) {
                    List<CellBean> cellBeans = new ArrayList<>();
                    for (StockBean s : stockBeans) {
                        CellBean cellBean = new CellBean();
                        cellBean.setStockBean(s);
                        cellBean.setType(searchType);
                        cellBeans.add(cellBean);
                    }

                    mPageView.setList(onSuccess(mPageView.getList(), cellBeans, 1000));
                }
            }

            @Override
            public void doError(Throwable e) {
                if (requestId != mRequestId) {
                    return;
                }
                mPageView.onNetFail(e);
            }

            @Override
            public void doComplete() {
            }
        });
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    private Observable<List<StockBean>> getStockList() {
        // History is used only when it is non-empty; otherwise control falls through to the next
        // source.
        if (mESearchType.equals(ESearchType.HISTROY)) {
            List<StockBean> stockBeans = mStockTableService.getSearchHistroy();
            if (stockBeans != null && !stockBeans.isEmpty()) {
                return Observable.just(stockBeans);
            }
        }

        // an empty search history falls back to the self-selected stocks
        if (mESearchType.equals(ESearchType.SELF_STOCK) || mESearchType.equals(ESearchType.HISTROY)) {
            List<StockBean> stockBeans = mSelfStockService.getSelfStockBeans();
            if (stockBeans != null && !stockBeans.isEmpty()) {
                // Records the fallback so that getSearchType and the tag captured in startRequest
                // both report SELF_STOCK.
                mESearchType = ESearchType.SELF_STOCK;
                return Observable.just(stockBeans);
            }
        }

        // The remote search returns at most 20 results for XSHE_XSHG and delivers them on the main
        // thread.
        if (mESearchType.equals(ESearchType.SEARCH) && !TextUtils.isEmpty(mInput)) {
            return mStockTableService.search(mInput, 20, EStockMarket.XSHE_XSHG).compose(RxJavaUtils.<List<StockBean>>observableIoToMain());
        }

        // Any remaining case, such as SEARCH with empty input or no self-selected stocks, emits an
        // empty list instead of an error.
        List<StockBean> stockBeans = new ArrayList<>();
        return Observable.just(stockBeans);
    }

    @Override
    public void onCellClicked(CellBean data) {
        // A null cell or a missing service skips recording the stock in the search history.
        if (data != null && mStockTableService != null) {
            mStockTableService.addSearchHistroy(data.getStockBean());
        }
    }

    public void onDeleteAllHistroy() {
        if (mStockTableService != null) {
            mStockTableService.removeAllHistroy();
            // Restarts loading so the list reflects the cleared history.
            start();
        }
    }

    public void onDeleteHistroy(CellBean data) {
        if (mStockTableService != null) {
            // data and its stock must be non-null, because only the service is checked here.
            mStockTableService.removeHistroy(data.getStockBean().getCode());
            start();
        }
    }

    @Override
    public void onDestroy() {
    }
}
