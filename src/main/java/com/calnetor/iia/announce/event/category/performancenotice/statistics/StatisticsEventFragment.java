/*
 * Shows the performance-notice statistics tab, where four cards (market brief, increase overview,
 * prejoy rate and top-10 surprise stocks) are all driven by one period picker. The first time the
 * tab becomes visible, the picker is started, and each period it emits is pushed to every card
 * through setSeason while a click-tracking event is logged. Visibility changes and destruction are
 * forwarded to a LifeContainerWrapper built on the content view. onViewCreated must run before
 * onVisible and onDestroy, because those methods use the views looked up there.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics;

import android.os.Bundle;
import android.view.View;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.statistics.expectation.ExpectationTop10Card;
import com.calnetor.iia.announce.event.category.performancenotice.statistics.increaseoverview.IncreaseOverviewCard;
import com.calnetor.iia.announce.event.category.performancenotice.statistics.marketbrief.MarketBriefCardView;
import com.calnetor.iia.announce.event.category.performancenotice.statistics.prejoyrate.PrejoyRateCard;
import com.calnetor.iia.announce.event.common.view.PeriodPickerView;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 事件统计
 */
@PageTracking(moduleId = 14L, pageId = 1, pageName = "业绩预告-事件统计Tab页面")
public class StatisticsEventFragment extends BaseFragment {


    private PeriodPickerView mPeriodPickerView;
    private LifeContainerWrapper mLifeWrapper;
    private MarketBriefCardView mMarketBriefCardView;
    private IncreaseOverviewCard mIncreaseOverviewCard;
    private PrejoyRateCard mPrejoyRateCard;
    private ExpectationTop10Card mTop10Card;

    /**
     * Creates the fragment with an empty argument Bundle, since it needs no parameters.
     */
    public static StatisticsEventFragment newInstance() {
        Bundle args = new Bundle();
        StatisticsEventFragment fragment = new StatisticsEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Every view field is filled here, and the later lifecycle methods dereference these
        // fields without null checks.
        mPeriodPickerView = contentView.findViewById(R.id.ppv_seasonbar);

        mLifeWrapper = new LifeContainerWrapper(contentView);
        mMarketBriefCardView = contentView.findViewById(R.id.market_brief_card);
        mIncreaseOverviewCard = contentView.findViewById(R.id.increase_overview_card);
        mPrejoyRateCard = contentView.findViewById(R.id.prejoy_rate_card);
        mTop10Card = contentView.findViewById(R.id.etc_top10);

    }


    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        if (isVisibleToUser){
            mLifeWrapper.visible();
            // The picker is started only once. After its data has loaded, later visible calls only
            // forward visibility to mLifeWrapper.
            if (!mPeriodPickerView.isDataLoaded()){
                // The empty strings are passed straight to the picker. bindToLifecycle ties the
                // subscription to this fragment's lifecycle.
                mPeriodPickerView.start("", "", bindToLifecycle()).subscribe(new DisposableObserver<ReportTypeListNetBean>() {
                    @Override
                    public void onNext(ReportTypeListNetBean reportTypeListNetBean) {
                        mMarketBriefCardView.setSeason(reportTypeListNetBean);
                        mIncreaseOverviewCard.setSeason(reportTypeListNetBean);
                        mPrejoyRateCard.setSeason(reportTypeListNetBean);
                        // The empty industry name gives the top-10 card its market-wide title, an
                        // unfiltered request and tracking page id 2.
                        mTop10Card.setSeason(reportTypeListNetBean, "");
                        // Each emitted period is logged as a click with module 14, page 2 and
                        // click id 0.
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(14L)
                                .setPageId(2L)
                                .setClickId(0)
                                .setName("季度日期切换")
                                .build());

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only the wrapper is told about the change here. The period picker keeps its loaded
        // state, so the next visible call does not restart it.
        mLifeWrapper.inVisible();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wrapper and the period picker are both released when the fragment is destroyed.
        mLifeWrapper.destroy();
        mPeriodPickerView.destroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_fragment_performance_statistics;
    }




}
