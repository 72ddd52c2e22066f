/*
 * Presenter for the stock search list. request() stores the user's text and triggers a refresh;
 * startRequest then cancels any earlier search and queries the stock table service. Results arrive
 * on the main thread and are bound to the activity's lifecycle. Each batch passes through the base
 * page presenter's onSuccess into the page view. Clicking a row opens that stock's report and
 * records its code in the search history.
 */
package com.calnetor.irr.gongyong.modules.smartreport.search;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class StockSearchPresenter extends BasePagePresenter<StockBean> implements IContract.IPresenter {
    /**
     * Injected in the constructor by ARouter.inject; it is null before that call.
     */
    @Autowired
    IStockTableService mTableService;

    private String mInput;

    private final LifecycleTransformer mLifecycle;

    private DisposableObserver<List<StockBean>> mSearchObserver;

    StockSearchPresenter(Context context, IPageContract.IPageView<StockBean> pageView, LifecycleTransformer provider) {
        super(context, pageView, provider);
        mLifecycle = provider;
        // Runs in the constructor, so the service is already set by the first request.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCellClicked(StockBean data) {
        // Opens the report route, passing the clicked stock's code as tickerCode.
        ARouter.getInstance()
                .build("/rrphome/search/function_intel_report")
                .withString("tickerCode",data.getCode())
                .navigation();
        // Moves the code to the front of the saved history after navigating.
        StockSearchHistoryManager.INSTANCE.saveHistory(data.getCode());
    }

    @Override
    protected void startRequest(int skip, int limit) {

        // Cancels the previous search, so a slow reply for older text can't overwrite the results
        // for newer text.
        if (mSearchObserver != null) {
            mSearchObserver.dispose();
        }
        // The skip and limit arguments are not used; the search always asks for up to 30 matches
        // for the current input.
        mTableService
                .search(mInput, 30,null)
                .compose(RxJavaUtils.observableIoToMain()).compose(mLifecycle).subscribe(mSearchObserver = new DisposableObserver<List<StockBean>>() {

            @Override
            public void onNext(List<StockBean> list) {
                // The base onSuccess combines the current list with the new items, and its result
                // replaces the view's list.
                mPageView.setList(onSuccess(mPageView.getList(), list, 100));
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
    public void request(CharSequence input) {
        // input must be non-null; its text is kept for startRequest, which onRefresh reaches
        // through the base presenter.
        mInput = input.toString();
        onRefresh();
    }
}
