/*
 * Loads a paged organization ranking and feeds it to a list page view, reading every query
 * parameter from the shared ResReportRankingFilterManager singleton at request time. The
 * constructor wires up the filter bar. The time drop-down opens a popup, and the filter drop-down
 * opens a filter screen for a result. A subscription to the manager's bus reloads page 1 whenever
 * the organization-filter-changed event arrives. startRequest maps each response to its org list,
 * records the server's total in mMaxSize, and passes both to the base class's onSuccess, whose
 * result becomes the view's list. onDestroy must run to end the bus subscription.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.comm.contract.IStringBeanListContract;
import com.calnetor.irr.gongyong.comm.model.e.EDrop;
import com.calnetor.irr.gongyong.comm.presenter.BasePagePresenter;
import com.calnetor.irr.gongyong.comm.view.inter.IDropView;
import com.calnetor.irr.gongyong.modules.report.main.ResReportApiService;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.OrgListBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingOrganizationBean;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.EFilterType;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingFilterManager;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RankingOrganizationPresenter extends BasePagePresenter<OrgListBean> {

    private IStringBeanListContract.IStringBeanPageView<OrgListBean> mPageView;
    private IContract.IView mView;
    /**
     * Shared singleton. Filters changed elsewhere, such as in the filter screen, are picked up by
     * the next startRequest because nothing is cached here.
     */
    private ResReportRankingFilterManager mFilterManager;
    private RankingOrganizationModel mModel;
    /**
     * Total count reported by the last response that had a non-null org list, handed to onSuccess
     * as the limit. It holds 20 until such a response arrives, and it keeps its old value when a
     * response lacks the list.
     */
    private int mMaxSize = 20;
    /**
     * Kept only so onDestroy can dispose it. This subscription is not bound to the lifecycle
     * transformer.
     */
    private DisposableObserver<Object> mObserver;

    public RankingOrganizationPresenter(Context context, IContract.IView view,
                                        IStringBeanListContract.IStringBeanPageView<OrgListBean> pageView,
                                        LifecycleTransformer lifecycleTransformer) {
        super(context, pageView, lifecycleTransformer);
        this.mPageView = pageView;
        this.mView = view;
        mModel = new RankingOrganizationModel(ResReportApiService.class);
        mFilterManager = ResReportRankingFilterManager.INSTANCE;
        // Runs inside the constructor, so the IView passed in must be non-null and ready to accept
        // listeners at construction time.
        initEvent();
    }

    private void initEvent() {
        mView.setTimeFilterView(mFilterManager.getOrganizationTimePeriod());
        mView.setTimeDropChangeListener(new IDropView.IDropChangedListener() {
            @Override
            public void onDropChanged(View view, EDrop data) {
                mView.showTimePopup();
            }
        });

        mView.setFilterDropChangeListener(new IDropView.IDropChangedListener() {
            @Override
            public void onDropChanged(View view, EDrop data) {
                // Launching for a result needs an activity, so with any other Context the tap does
                // nothing.
                if (mContext instanceof FragmentActivity) {
                    // The filter screen is told to show organization filters, and it is started
                    // for a result with request code 101 through ARouter's activity navigation.
                    ARouter.getInstance().build("/report_rrp/analyst/filter")
                            .withSerializable("bundle_filter_type", EFilterType.ORGANIZATION)
                            .navigation((FragmentActivity) mContext, 101);
                }
            }
        });

        mObserver = mFilterManager.getBus()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Only this exact string triggers work, and every other bus item is
                        // ignored. The reload always starts at page 1 with a page size of 20
                        // rather than getPageSize().
                        if ("BUS_EVENT_ORGANIZATION_FILTER_CHANGED".equals(o)) {
                            startRequest(1, 20);
                        }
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
    public void start() {
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    public void onCellClicked(OrgListBean entity) {
    }

    @Override
    public void onDestroy() {
        // mObserver is assigned in the constructor, so it is non-null here. Disposing stops
        // further filter-driven reloads.
        mObserver.dispose();
    }

    @Override
    protected void startRequest(final int page, final int size) {
        // Page 1 is a fresh load: it shows the loading indicator and re-reads the time label,
        // since the period may have changed. Later pages load without the indicator.
        if (page == 1) {
            mPageView.showLoading();
            mView.setTimeFilterView(mFilterManager.getOrganizationTimePeriod());
        }
        // Argument order matters. The sixth and seventh arguments are the page and size. The empty
        // string and the 0 after size are fixed, and the end date is the only parameter read
        // without a filter type.
        mModel.getRankingOrganizationList(
                mFilterManager.beginDateParams(EFilterType.ORGANIZATION),
                mFilterManager.endDateParams(),
                mFilterManager.industryParams(EFilterType.ORGANIZATION),
                "",
                page,
                size,
                0,
                mFilterManager.sortFieldParams(EFilterType.ORGANIZATION),
                mFilterManager.sortOrderParams(EFilterType.ORGANIZATION),
                mFilterManager.ratingCountParams(EFilterType.ORGANIZATION),
                mFilterManager.ratingParams(EFilterType.ORGANIZATION))
                .map(new Function<RankingOrganizationBean, List<OrgListBean>>() {
                    @Override
                    public List<OrgListBean> apply(RankingOrganizationBean rankingOrganizationBean) {
                        if (rankingOrganizationBean != null
                                && rankingOrganizationBean.getOrgForecastInfo() != null
                                && rankingOrganizationBean.getOrgForecastInfo().getOrgList() != null) {
                            // For example, a count of 57 with pages of 20 gives onSuccess a limit
                            // of 57 for every page of this query.
                            mMaxSize = rankingOrganizationBean.getOrgForecastInfo().getCount();
                            return rankingOrganizationBean.getOrgForecastInfo().getOrgList();
                        } else {
                            return new ArrayList<>();
                        }
                    }
                })
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<List<OrgListBean>>() {
                    @Override
                    public void onNext(List<OrgListBean> orgListBeans) {
                        if (mPageView != null) {
                            // The check uses getCurPage() rather than the page argument. On page
                            // 1, onSuccess gets an empty prior list so the new items start afresh;
                            // on later pages it gets the view's current list.
                            mPageView.setList(
                                    onSuccess(getCurPage() == 1 ? Collections.emptyList() : mPageView.getList(), orgListBeans, mMaxSize)
                            );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPageView != null) {
                            // The indicator is hidden before the error is reported, so a failed
                            // page-1 load does not leave it showing.
                            mPageView.hideLoading();
                            mPageView.onNetFail(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mPageView != null) {
                            mPageView.hideLoading();
                        }
                    }
                });
    }
}
