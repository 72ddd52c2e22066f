/*
 * Loads the two data sets the market brief card shows for one report period and hands each to the
 * card by index. setPeriod must come before start, since both requests do nothing while
 * mPeriodBean is null; start then fires the brief and distribution requests independently, so
 * either index can be filled first. Each request is bound to the caller's lifecycle transformer,
 * mapped into a MarketBriefInfo and delivered through RxJavaUtils.observableIoToMain; empty or
 * failed results still send a blank MarketBriefInfo. mAnnounceService is filled by ARouter
 * injection in the constructor.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.marketbrief;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefDistributeBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Presenter {

    /**
     * Null until ARouter.inject runs in the constructor; both requests dereference it.
     */
    @Autowired
    IAnnounceEventCategoryService mAnnounceService;

    private MarketBriefCardView mCardView;
    /**
     * Raw transformer shared by both requests; bindToLifecycle hands it out typed.
     */
    private LifecycleTransformer mLifecycleTransformer;
    private boolean mShouldRequest = false;
    /**
     * Supplies the year and quarter code for both requests and is copied into every
     * MarketBriefInfo built.
     */
    private ReportTypeListNetBean mPeriodBean;

    Presenter(MarketBriefCardView cardView, LifecycleTransformer lifecycleTransformer) {
        // Injection runs first so mAnnounceService is set before start can be called.
        ARouter.getInstance().inject(this);
        mCardView = cardView;
        mLifecycleTransformer = lifecycleTransformer;
    }


    public void setPeriod(ReportTypeListNetBean bean) {
        mShouldRequest = true;
        mPeriodBean = bean;
    }


    /**
     * No ordering between the two requests; index 0 gets the brief result and index 1 the
     * distribution result.
     */
    public void start() {
        sendGetStatisBriefRequest();
        sendGetStatisDistributeRequest();
    }


    private void sendGetStatisBriefRequest() {
        if (mPeriodBean != null) {
            final int year = mPeriodBean.getYear();
            final String qn = mPeriodBean.getType();

            mAnnounceService.getStatisBriefInfo(year, qn, 0, "", "")
                    .compose(bindToLifecycle())
                    .map(bean -> {
                        MarketBriefInfo info = new MarketBriefInfo();
                        info.setPeriodBean(mPeriodBean);
                        info.setReportPeriodText(year + Constants.formatQn2ReportSeason(qn));
                        // Any non-negative code counts as success; otherwise the info has no
                        // stats, and doNext replaces it with an empty MarketBriefInfo.
                        if (bean != null && bean.getCode() >= 0) {
                            StatisBriefBean statisBriefBean = bean.getData();
                            if (statisBriefBean != null) {
                                info.setStatisBriefBean(statisBriefBean);
                                float positiveCount = statisBriefBean.getPositiveCount();
                                float negativeCount = statisBriefBean.getNegativeCount();
                                float uncertainCount = statisBriefBean.getUncertainCount();
                                List<CommonPieBean> pieDataList = new ArrayList<>(3);
                                info.setPieBeanList(pieDataList);
                                // A category with a negative count gets no slice, so the pie can
                                // have fewer than three slices or none, while a zero count still
                                // gets one.
                                if (positiveCount >= 0) {
                                    pieDataList.add(new CommonPieBean.Builder().setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_R5))
                                            .setValue(positiveCount).setLabel("业绩预喜").setIndex(0).build());
                                }
                                if (negativeCount >= 0) {
                                    pieDataList.add(new CommonPieBean.Builder().setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_G5))
                                            .setValue(negativeCount).setLabel("业绩预忧").setIndex(0).build());
                                }
                                if (uncertainCount >= 0) {
                                    pieDataList.add(new CommonPieBean.Builder().setColor(ContextCompat.getColor(Utils.getContext(), R.color.color_Y5))
                                            .setValue(uncertainCount).setLabel("不确定").setIndex(0).build());
                                }
                            }
                        }
                        return info;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<MarketBriefInfo>() {
                        @Override
                        public void doNext(MarketBriefInfo bean) {
                            // Anything without stats is replaced by a fresh MarketBriefInfo, so
                            // index 0 always receives a value.
                            if (bean != null && bean.getStatisBriefBean() != null) {
                                mCardView.setViewData(0, bean);
                            } else {
                                mCardView.setViewData(0, new MarketBriefInfo());
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                            mCardView.setViewData(0, new MarketBriefInfo());
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    private void sendGetStatisDistributeRequest() {
        if (mPeriodBean != null) {
            final int year = mPeriodBean.getYear();
            final String qn = mPeriodBean.getType();
            mAnnounceService.getStatisDistributeInfo(year, qn, "", 4)
                    .compose(bindToLifecycle())
                    .map(bean -> {
                        MarketBriefInfo info = new MarketBriefInfo();
                        info.setPeriodBean(mPeriodBean);
                        info.setReportPeriodText(year + Constants.formatQn2ReportSeason(qn));
                        if (bean != null && bean.getCode() >= 0) {
                            List<StatisBriefDistributeBean> distributeBeanList = bean.getData();
                            info.setDistributeList(distributeBeanList);
                            if (distributeBeanList != null && !distributeBeanList.isEmpty()) {
                                List<CommonMultipleBean> multiBeanList = new ArrayList<>();
                                info.setMultiBarBeanList(multiBeanList);
                                // Reverses the server list in place before indexing, so bar i
                                // holds the element that was at size-1-i; with four entries the
                                // last one returned becomes bar 0.
                                Collections.reverse(distributeBeanList);
                                for (int i = 0; i < distributeBeanList.size(); i++) {
                                    StatisBriefDistributeBean distBean = distributeBeanList.get(i);
                                    // Each bar stacks the positive, negative and unsure rates in
                                    // the order of COLORS_MARKET_OVERVIEW and is labelled with its
                                    // end date formatted as a report period.
                                    multiBeanList.add(new CommonMultipleBean.Builder()
                                            .setIndex(Float.valueOf(i))
                                            .setValue(new Float[]{(float)(distBean.getPositiveRate())
                                                    , (float)(distBean.getNegativeRate())
                                                    , (float)(distBean.getUnsureRate())})
                                            .setLabel(Constants.formatDate2ReportPeriod(distBean.getEndDate()))
                                            .setColor(Constants.getColorArrays(Utils.getContext(), Constants.COLORS_MARKET_OVERVIEW))
                                            .build());
                                }
                            }
                        }
                        return info;
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<MarketBriefInfo>() {
                        @Override
                        public void doNext(MarketBriefInfo info) {
                            // Only a non-empty list goes to index 1 as is; anything else is sent
                            // as an empty MarketBriefInfo.
                            if (info != null && info.getDistributeList() != null && !info.getDistributeList().isEmpty()) {
                                mCardView.setViewData(1, info);
                            } else {
                                mCardView.setViewData(1, new MarketBriefInfo());
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                            mCardView.setViewData(1, new MarketBriefInfo());
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    /**
     * Casts the one raw transformer to the element type each stream needs, so both requests end
     * with the same lifecycle.
     */
    private <T> LifecycleTransformer<T> bindToLifecycle() {
        return mLifecycleTransformer;
    }
}
