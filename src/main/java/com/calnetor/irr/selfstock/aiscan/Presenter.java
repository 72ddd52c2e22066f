/*
 * Presenter for the import screen: it turns OCR stock codes into selectable rows and adds the
 * chosen stocks to the current self-stock group. setCodes must be called before start, which
 * queries details for all codes in one request and passes the non-null results to the page view as
 * CellBeans. stockImport splits the chosen stocks into those already present and new ones, sends
 * only the new ones, and reports both counts to the view. Network work runs on IO, returns on the
 * main thread and is bound to the view's lifecycle.
 */
package com.calnetor.irr.selfstock.aiscan;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

class Presenter extends BasePagePresenter<CellBean> implements IContract.IPresenter {
    IStockTableService mTableService;
    ISelfStockService mSelfStockSservice;
    private List<String> mCodes = new ArrayList<>();
    private IContract.IView mView;

    Presenter(Context context, IContract.IView view, IPageContract.IPageView<CellBean> pageView) {
        // The lifecycle transformer comes from the view and is applied to each request, so
        // subscriptions follow the activity's lifecycle.
        super(context, pageView, view.bindToLifecycle());
        // Injection fills mTableService and mSelfStockSservice, which are package-private so the
        // injector can assign them.
        ARouter.getInstance().inject(this);
        mView = view;
    }

    @Override
    protected void startRequest(int page, int pageSize) {
        // An empty code list or a missing table service skips the request and calls noResult,
        // which in the activity hides the progress indicator.
        if (mCodes != null && mCodes.size() > 0 && mTableService != null) {
            // All codes go into one query, and page and pageSize are not used, so the whole result
            // arrives as a single page.
            mTableService.queryStockListSafe(mCodes.toArray(new String[mCodes.size()]), null)
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(getLifecycleTransformer())
                    .subscribe(new BaseNetObserver<List<StockBean>>() {

                        @Override
                        public void doNext(List<StockBean> t) {
                            if (mPageView != null) {
                                List<CellBean> cellBeans = new ArrayList<>();
                                for (StockBean bean : t) {
                                    // Null entries in the response are dropped, so the list can be
                                    // shorter than the code list.
                                    if (bean != null) {
                                        cellBeans.add(new CellBean(bean));
                                    }
                                }
                                setData(cellBeans);
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                            onFail(e);
                        }

                        @Override
                        public void doComplete() {
                        }
                    });
        } else {
            if (mView != null) {
                mView.noResult();
            }
        }
    }

    public void setCodes(List<String> codes) {
        mCodes = codes;
    }

    private void setData(List<CellBean> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // A non-empty result goes through the base class's onSuccess with the value 100, and
            // the merged list is set on the page view; an empty one calls onNoDataFail instead.
            mPageView.setList(onSuccess(mPageView.getList(), list, 100));
        } else {
            mPageView.onNoDataFail();
        }
    }

    @Override
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void stockImport(List<StockBean> beans) {
        // With no current group nothing happens, not even a loading indicator.
        SelfStockGroupBean groupBean = mSelfStockSservice.getCurGroup();
        if (groupBean != null) {
            List<String> secids = new ArrayList<>();
            int importCount = 0;
            int existCount = 0;
            // Five selected stocks, two of them already in the group, give importCount 3,
            // existCount 2 and three secids to send.
            for (StockBean bean : beans) {
                if (mSelfStockSservice.isContainsSelfStock(bean.getSecid(), groupBean.getGroupId())) {
                    existCount ++;
                } else {
                    secids.add(bean.getSecid());
                    importCount++;
                }
            }
            // If every stock already exists, no request is sent and the existing count is reported.
            if (secids.isEmpty()) {
                if (mView != null) {
                    mView.importResult(importCount, existCount);
                }
            } else {
                if (mView != null) {
                    mView.showLoading("导入中…");
                }
                // These copies are needed because the anonymous observer can capture only
                // effectively final locals.
                int finalImportCount = importCount;
                int finalExistCount = existCount;
                mSelfStockSservice.addSelfStockStock(mContext, secids).compose(RxJavaUtils.observableIoToMain())
                        .compose(getLifecycleTransformer())
                        .subscribe(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean isSuccess) {
                                // On success the counts are shown before the loading indicator is
                                // hidden; a false result or an error only hides it, and the list
                                // stays on screen.
                                if (isSuccess) {
                                    if (mView != null) {
                                        mView.importResult(finalImportCount, finalExistCount);
                                        mView.hideLoading();
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.hideLoading();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView != null) {
                                    mView.hideLoading();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }
}
