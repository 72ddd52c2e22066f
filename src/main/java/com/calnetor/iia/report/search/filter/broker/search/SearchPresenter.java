/*
 * Loads the full broker list on the first search and keeps it, then filters it locally for each
 * later keyword. Each result row is checked when the wrapper's chosen brokers already hold the
 * name. The list is loaded by doSearchBrokers; start loads nothing.
 */
package com.calnetor.iia.report.search.filter.broker.search;

import android.content.Context;

import com.calnetor.common_view.presenter.BasePagePresenter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.report.common.net.Request;
import com.calnetor.irr.rrp_api.report.bean.BrokerListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * The broker filter's search: the brokers (`mobile/whitelist/report/brokers`, asked once) whose name
 * holds the typed text.
 */
public class SearchPresenter extends BasePagePresenter<BrokerBean> {

    private final Request mRequest = new Request();

    private final SearchRvWrapper mWrapper;

    /**
     * Stays null until a successful load; while null, the next search requests the list again.
     */
    private List<String> mAllBrokers;

    /**
     * An empty keyword matches every name, because every string contains the empty string.
     */
    private String mKeyword = "";

    public SearchPresenter(Context context, SearchRvWrapper view, LifecycleTransformer<Object> lifecycleTransformer) {
        super(context, view, lifecycleTransformer);
        mWrapper = view;
    }

    public void doSearchBrokers(String keyword) {
        // A null keyword is treated as empty.
        mKeyword = keyword == null ? "" : keyword;
        if (mAllBrokers == null) {
            // The page arguments have no effect on this request.
            startRequest(1, 0);
        } else {
            showResult();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void startRequest(int page, int pageSize) {
        mRequest.getBrokers()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(getLifecycleTransformer())
                .subscribe(new DisposableObserver<BrokerListBean>() {
                    @Override
                    public void onNext(BrokerListBean bean) {
                        // A failed code leaves mAllBrokers null, so the next search retries the
                        // request.
                        if (bean.getCode() != 1) {
                            onFail(new RuntimeException("broker list request failed"));
                            return;
                        }
                        // Null data is stored as an empty list, so later searches filter locally
                        // instead of asking again.
                        mAllBrokers = bean.getData() != null ? bean.getData() : new ArrayList<>();
                        showResult();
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

    private void showResult() {
        List<BrokerBean> result = new ArrayList<>();
        for (String name : mAllBrokers) {
            // The match is a case-sensitive substring test: keyword "Sec" matches "Sec Co" but not
            // "sec co". Null names are skipped.
            if (name != null && name.contains(mKeyword)) {
                // Fresh beans are built on every search, so their checked flag follows the current
                // choice.
                result.add(new BrokerBean(name, mWrapper.getSelectBrokers().contains(name)));
            }
        }
        mWrapper.setList(result);
        onSuccess(result, result, result.size());
    }

    @Override
    public void start() {
    }

    @Override
    public void onDestroy() {
    }
}
