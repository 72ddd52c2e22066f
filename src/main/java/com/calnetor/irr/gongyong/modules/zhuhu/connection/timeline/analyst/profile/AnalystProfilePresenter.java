/*
 * Connects the profile fragment to AnalystProfileModel. Profile rows are built at once from the
 * author bean, while the prediction list is fetched as one page and shown when the stream
 * completes. mView and mModel are only assigned in subscribe, so it must run before either
 * request. unSubscribe drops the view, so late network callbacks do nothing.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail.v2.AnalystNewBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.observers.DisposableObserver;

public class AnalystProfilePresenter extends BasePresenter<IContract.IView> implements IContract.IPresenter {
    private IContract.IView mView;
    private AnalystProfileModel mModel;
    /**
     * Holds the last emitted prediction data between onNext and onComplete.
     */
    private PredictBean.ForecastedByAnalystStockInfoBean mData;
    private String mAuthorId;

    public AnalystProfilePresenter(IContract.IView view, String authorId, LifecycleTransformer transformer) {
        super(view, transformer);
        mAuthorId = authorId;
    }

    @Override
    public void subscribe(IContract.IView view) {
        mView = view;
        mModel = new AnalystProfileModel(ProfileApiService.class);
    }

    @Override
    public void unSubscribe() {
        mView = null;
    }

    @Override
    public void getProfileList(AnalystNewBean authorBean) {
        // Unlike the network callbacks, this does not check mView for null, so it must only run
        // while subscribed.
        mView.showProfileList(mModel.getProfileList(authorBean));
    }

    @Override
    public void startRequestPredictList() {
        requestData();
    }

    private void requestData() {
        mView.showLoadingView();
        // Asks for the window from GlobalUtil.beforeDate(3) to nowDate, and only page 1 with size
        // 200. The fragment's lifecycle transformer ends the stream with the fragment.
        mModel.getReportListDetails(mAuthorId, GlobalUtil.beforeDate(3), GlobalUtil.nowDate(), 1, 200)
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<PredictBean>() {
                    @Override
                    public void onNext(PredictBean data) {
                        mData = data.getForecastedByAnalystStockInfo();
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) {
                            mView.hideLoadingView();
                            mView.showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            // Rendering waits for onComplete. A missing bean or stock list shows
                            // the empty view instead.
                            if (mData != null && mData.getStockList() != null) {
                                mView.showPredictList(mModel.getPredictList(mData.getStockList()));
                            } else {
                                mView.showEmptyView();
                            }
                            mView.hideLoadingView();
                        }
                    }
                });
    }
}
