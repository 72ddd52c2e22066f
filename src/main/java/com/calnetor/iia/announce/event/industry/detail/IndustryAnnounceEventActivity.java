/*
 * Industry detail page for performance-forecast announcement events, titled from the routed
 * industry name. On resume, if the period picker has no data yet, it is started and subscribed.
 * Every season it emits refreshes the brief, increase overview, increase rate and Top10 cards with
 * that season and the industry name, and records a click event. A LifeContainerWrapper over the
 * root view is shown in onResume, hidden in onPause and destroyed, together with the picker, in
 * onDestroy.
 */
package com.calnetor.iia.announce.event.industry.detail;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.statistics.expectation.ExpectationTop10Card;
import com.calnetor.iia.announce.event.common.view.PeriodPickerView;
import com.calnetor.iia.announce.event.industry.detail.increaseoverview.IndustryIncreaseOverviewCard;
import com.calnetor.iia.announce.event.industry.detail.increaserate.IncreaseRateCard;
import com.calnetor.iia.announce.event.industry.detail.industrybrief.IndustryBriefCardView;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 行业公告事件详情页
 */
@PageTracking(moduleId = 14, pageId = 3, pageName = "业绩预告-行业公告事件详情页")
public class IndustryAnnounceEventActivity extends BaseTitleActivity {
    private IndustryBriefCardView mIndustryBriefCardView;
    private PeriodPickerView mPeriodPickerView;
    private IndustryIncreaseOverviewCard mIndustryIncreaseOverviewCard;
    private IncreaseRateCard mIncreaseRateCard;
    private ExpectationTop10Card mTop10Card;

    @Autowired
    String name;

    private LifeContainerWrapper mLifeWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Autowired name is filled only by this inject call, so it must come before name is
        // read below.
        ARouter.getInstance().inject(this);

        // With no name, the default title stays and no subtitle is set.
        if (!TextUtils.isEmpty(name)) {
            setTitleStr(name + "公告事件详情");
            mTitleBar.setSubtitleText("业绩预告");
            mTitleBar.setSubtitleTextColor(R.color.color_H7);
        }

        initView();
    }

    private void initView() {
        mPeriodPickerView = findViewById(R.id.ppv_seasonbar);
        mIndustryIncreaseOverviewCard = findViewById(R.id.industry_increase_overview);
        mIncreaseRateCard = findViewById(R.id.industry_increase_rate);
        mTop10Card = findViewById(R.id.etc_top10);

        mLifeWrapper = new LifeContainerWrapper(getRootView());

        mIndustryBriefCardView = findViewById(R.id.industry_brief_card);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mLifeWrapper.visible();

        // The isDataLoaded check keeps a later resume from starting and subscribing again. The
        // empty first argument and the industry name are what the picker receives.
        if (!mPeriodPickerView.isDataLoaded()) {
            mPeriodPickerView.start("", name, bindToLifecycle())
                    .subscribe(new DisposableObserver<ReportTypeListNetBean>() {
                        @Override
                        public void onNext(ReportTypeListNetBean seasonBean) {
                            //刷新公告事件统计
                            mIndustryBriefCardView.setSeason(seasonBean, name);
                            //刷新近12个会计年度行业业绩预告预增情况
                            mIndustryIncreaseOverviewCard.setSeason(seasonBean, name);
                            //刷新增速段分布
                            mIncreaseRateCard.setSeason(seasonBean, name);
                            //刷新预增幅度Top10个股
                            mTop10Card.setSeason(seasonBean, name);
                            // Sent on every emission, including the first load, with module 14 and
                            // page 3 matching the @PageTracking annotation.
                            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                    .setModuleId(14)
                                    .setPageId(3)
                                    .setName("日期季度切换")
                                    .setClickId(0)
                                    .build());
                        }

                        // Errors are ignored, so the cards keep whatever they showed before.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        // The wrapper is hidden before super.onPause, the reverse of onResume, where it is made
        // visible after super.onResume.
        mLifeWrapper.inVisible();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both components are torn down before super.onDestroy runs.
        mLifeWrapper.destroy();
        mPeriodPickerView.destroy();

        super.onDestroy();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_industry_activity;
    }
}
