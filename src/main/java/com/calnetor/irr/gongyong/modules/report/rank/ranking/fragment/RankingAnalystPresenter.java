/*
 * Drives the analyst ranking list: it loads pages from RankingAnalystModel using parameters read
 * from the shared ResReportRankingFilterManager singleton and feeds the results into the page
 * view. At construction it wires the fragment's three dropdown callbacks. The time and type
 * callbacks open popups, and the extra filter routes to a filter screen. It also subscribes to the
 * filter manager's bus, so a filter-changed message reloads from page 1. Paging state (getCurPage,
 * getPageSize, onSuccess) comes from BasePagePresenter, and the bus subscription lives until
 * onDestroy disposes it.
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
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.AnalystListBean;
import com.calnetor.irr.gongyong.modules.report.rank.bean.net.RankingAnalystBean;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.EFilterType;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingFilterManager;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RankingAnalystPresenter extends BasePagePresenter<AnalystListBean> {
    private IStringBeanListContract.IStringBeanPageView<AnalystListBean> mPageView;
    private RankingAnalystModel mModel;
    private ResReportRankingFilterManager mFilterManager;
    private IContract.IView mView;
    /**
     * Held so that onDestroy can dispose the bus subscription made in initEvent.
     */
    private DisposableObserver<Object> mObserver;

    /**
     * Total item count reported by the server and passed to onSuccess as the limit; it is 20 until
     * a response carrying analyst info arrives, and responses without that info leave it
     * unchanged.
     */
    private int mMaxSize = 20;


    public RankingAnalystPresenter(Context context, IContract.IView view, IStringBeanListContract.IStringBeanPageView<AnalystListBean> pageView, LifecycleTransformer lifecycle) {
        super(context, pageView, lifecycle);
        mPageView = pageView;
        mView = view;
        mModel = new RankingAnalystModel(ResReportApiService.class);
        mFilterManager = ResReportRankingFilterManager.INSTANCE;
        // Runs during construction, so the view must already have its label TextViews bound.
        initEvent();
    }

    private void initEvent() {
        mView.setTimeFilterView(mFilterManager.getAnalystTimePeriod());
        mView.setTypeFilterView(mFilterManager.getAnalystType());

        mView.setTimeDropChangeListener(new IDropView.IDropChangedListener() {
            @Override
            public void onDropChanged(View view, EDrop eDrop) {
                mView.showTimePopup();
            }
        });
        mView.setTypeDropChangeListener(new IDropView.IDropChangedListener() {
            @Override
            public void onDropChanged(View view, EDrop eDrop) {

                mView.showTypePopup();
            }
        });
        mView.setFilterDropChangeListener(new IDropView.IDropChangedListener() {
            @Override
            public void onDropChanged(View view, EDrop eDrop) {

                // The navigation needs an Activity to return a result for request code 101, so
                // nothing happens when the context is not a FragmentActivity; the filter screen
                // receives EFilterType.ANALYST under bundle_filter_type.
                if (mContext instanceof FragmentActivity) {
                    ARouter.getInstance()
                            .build("/report_rrp/analyst/filter")
                            .withSerializable("bundle_filter_type", EFilterType.ANALYST)
                            .navigation((FragmentActivity) mContext, 101);
                }

            }
        });


        mObserver = mFilterManager
                .getBus()
                .compose(RxJavaUtils.<Object>observableIoToMain())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object msg) {
                        // Any other message is ignored; a change restarts at page 1 with 20 rows,
                        // whatever getPageSize() returns.
                        if ("BUS_EVENT_ANALYST_FILTER_CHANGED".equals(msg)) {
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
        // Resumes from the paging state kept by BasePagePresenter.
        startRequest(getCurPage(), getPageSize());
    }

    @Override
    protected void startRequest(int curPage, int pageSize) {
        // Only the first page shows the loading state and re-reads the time and type labels, so a
        // filter change made elsewhere shows when the list restarts.
        if (curPage == 1) {
            mPageView.showLoading();
            mView.setTimeFilterView(mFilterManager.getAnalystTimePeriod());
            mView.setTypeFilterView(mFilterManager.getAnalystType());
        }

        // Name filters are sent empty, and every other value is read from the manager at call
        // time; by position, isNewFortuneParams fills onlyNewRating and ratingCountParams fills
        // timePeriod.
        mModel.getRankingAnalystList(
                mFilterManager.beginDateParams(EFilterType.ANALYST), mFilterManager.endDateParams(),
                mFilterManager.industryParams(EFilterType.ANALYST), "", "",
                curPage, pageSize, mFilterManager.sortFieldParams(EFilterType.ANALYST),
                mFilterManager.sortOrderParams(EFilterType.ANALYST),
                mFilterManager.isNewFortuneParams(), mFilterManager.ratingCountParams(EFilterType.ANALYST),
                mFilterManager.ratingParams(EFilterType.ANALYST))
                .map(new Function<RankingAnalystBean, List<AnalystListBean>>() {
                    @Override
                    public List<AnalystListBean> apply(RankingAnalystBean netBean) throws Exception {
                        // A missing bean, info block or list gives an empty list instead of an
                        // error, so onNext still runs.
                        if (netBean != null
                                && netBean.getAnalystForecastInfo() != null
                                && netBean.getAnalystForecastInfo().getAnalystList() != null) {
                            mMaxSize = netBean.getAnalystForecastInfo().getCount();
                            return netBean.getAnalystForecastInfo().getAnalystList();
                        }
                        return new ArrayList<>();
                    }
                })
                .compose(getLifecycleTransformer())
                .subscribeWith(new DisposableObserver<List<AnalystListBean>>() {
                    @Override
                    public void onNext(List<AnalystListBean> data) {
                        if (mPageView != null) {
                            // Page 1 merges into an empty list so new rows replace the old ones,
                            // while later pages extend the list already shown; the check uses
                            // getCurPage(), not the curPage argument. For page 2, the 20 shown
                            // rows, the 20 new ones and mMaxSize go to onSuccess.
                            mPageView.setList(onSuccess(getCurPage() == 1 ? Collections.<AnalystListBean>emptyList() : mPageView.getList(), data, mMaxSize));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPageView != null) {
                            // Loading is hidden on both error and completion, because onNext never
                            // hides it.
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

    @Override
    public void onDestroy() {
        mObserver.dispose();
    }

    @Override
    public void onCellClicked(AnalystListBean analystListBean) {

    }
}
