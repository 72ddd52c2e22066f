/*
 * Drives the ranking screen by loading four ranking responses in sequence and pushing the
 * accumulated cells to the view. subscribe creates the model, stores the view and listens on the
 * shared filter manager's bus, so a filter change reloads everything. requestData cancels any load
 * in progress, clears the cell list, then appends the cells reformList builds from each response
 * in request order.
 */
package com.calnetor.irr.gongyong.modules.report.rank.fragment;

import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.mvp.BasePresenter;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.EFilterType;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingFilterManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class ResReportRankingPresenter
extends BasePresenter<IContract.IRankingView>
implements IContract.IRankingPresenter {
    private ResReportRankingFilterManager mFilterManager;
    protected ResReportRankingModel mModel;
    /**
     * Subscription to the filter bus, created in subscribe and disposed in unSubscribe.
     */
    private DisposableObserver<Object> mObserver;
    /**
     * The load currently running, kept so a new request can cancel it.
     */
    private DisposableObserver<Object> mLoadObserver;
    protected IContract.IRankingView mView;
    /**
     * Cells gathered across the four responses of one load, handed to the view as a whole.
     */
    private ArrayList<BaseCellBean> mBeans = new ArrayList<>();

    public ResReportRankingPresenter(IContract.IRankingView iRankingView, LifecycleTransformer lifecycleTransformer) {
        super(iRankingView, lifecycleTransformer);
    }

    /**
     * Must run before getList or unSubscribe, because it creates the model and the bus observer
     * that they use.
     */
    @Override
    public void subscribe(IContract.IRankingView iRankingView) {
        this.mModel = new ResReportRankingModel(ResReportApiService.class);
        this.mView = iRankingView;
        this.mFilterManager = ResReportRankingFilterManager.INSTANCE;
        this.mObserver = this.mFilterManager.getBus().compose(RxJavaUtils.observableIoToMain()).subscribeWith(new DisposableObserver<Object>(){

            public void onComplete() {
            }

            public void onError(Throwable throwable) {
            }

            public void onNext(Object object) {
                // Only these two bus values trigger a reload; any other event is ignored.
                if ("BUS_EVENT_ANALYST_FILTER_CHANGED".equals(object) || "BUS_EVENT_ORGANIZATION_FILTER_CHANGED".equals(object)) {
                    ResReportRankingPresenter.this.requestData();
                }
            }
        });
    }

    @Override
    public void unSubscribe() {
        // Clearing the view makes the pending load's callbacks skip all UI updates.
        this.mView = null;
        this.mObserver.dispose();
    }

    @Override
    public void getList() {
        this.requestData();
    }

    private void requestData() {
        this.mView.showLoadingView();
        // The old load is disposed before the list is cleared, so its responses cannot append to
        // the new list.
        if (this.mLoadObserver != null) {
            this.mLoadObserver.dispose();
        }
        this.mBeans.clear();
        // concatArrayDelayError subscribes to the four requests one after another, emitting in
        // order: analyst forecast, organization forecast, then the two award lists. A failure is
        // held back until all have run. Both forecasts ask for page 1 of size 3, sorted by
        // changeRate descending.
        Observable.concatArrayDelayError(this.mModel.getRankingAnalystList(this.mFilterManager.beginDateParams(EFilterType.ANALYST), this.mFilterManager.endDateParams(), this.mFilterManager.industryParams(EFilterType.ANALYST), "", "", 1, 3, "changeRate", "desc", this.mFilterManager.isNewFortuneParams(), this.mFilterManager.ratingCountParams(EFilterType.ANALYST), this.mFilterManager.ratingParams(EFilterType.ANALYST)), this.mModel.getRankingOrganizationList(this.mFilterManager.beginDateParams(EFilterType.ORGANIZATION), this.mFilterManager.endDateParams(), this.mFilterManager.industryParams(EFilterType.ORGANIZATION), "", 1, 3, 0, "changeRate", "desc", this.mFilterManager.ratingCountParams(EFilterType.ORGANIZATION), this.mFilterManager.ratingParams(EFilterType.ORGANIZATION)), this.mModel.getNewFortuneAnalystList(""), this.mModel.getNewFortuneOrganizationList("")).compose(this.getLifecycleTransformer()).subscribe(this.mLoadObserver = new DisposableObserver<Object>(){

            public void onComplete() {
                if (ResReportRankingPresenter.this.mView != null) {
                    ResReportRankingPresenter.this.mView.hideLoadingView();
                    // The empty view is shown only when no cells were gathered, as judged by
                    // checkListEmpty.
                    if (GlobalUtil.checkListEmpty(ResReportRankingPresenter.this.mBeans)) {
                        ResReportRankingPresenter.this.mView.showEmptyView();
                    }
                }
            }

            // Because errors are delayed, this runs after every request has finished; sections
            // from successful requests stay on screen.
            public void onError(Throwable throwable) {
                if (ResReportRankingPresenter.this.mView != null) {
                    ResReportRankingPresenter.this.mView.hideLoadingView();
                    ResReportRankingPresenter.this.mView.showErrorToast();
                }
            }

            public void onNext(Object object) {
                // Each response's cells are appended, and the full list is shown again, so
                // sections appear one at a time as they load.
                ResReportRankingPresenter.this.mBeans.addAll(ResReportRankingPresenter.this.mModel.reformList(object));
                if (ResReportRankingPresenter.this.mView != null) {
                    ResReportRankingPresenter.this.mView.showList(ResReportRankingPresenter.this.mBeans);
                }
            }
        });
    }

}
