/*
 * A two-page pager of industry brief tabs. Page 0 shows forecast counts by outcome, a pie chart
 * and two summary lines. Page 1 shows a multi-bar chart of forecast-type shares with its legend.
 * createItemView inflates one layout per position, createItemHolder builds or reuses a holder for
 * it, and each holder's setContent renders an IndustryBriefInfo. Tapping one of the three outcome
 * rows on page 0 opens the industry stock list filtered by that outcome and records a click event.
 */
package com.calnetor.iia.announce.event.industry.detail.industrybrief;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.announce.event.common.event.chart.legend.CustomLegend;
import com.calnetor.iia.announce.event.common.event.chart.overview.OverviewChartWrapper;
import com.calnetor.iia.announce.event.common.event.chart.pie.PieChartWrapper;
import com.calnetor.iia.announce.event.common.view.NoticeItemView;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.iia.module_chart.announcement.event.overview.OverviewDataLoader;
import com.calnetor.iia.module_chart.pie.CommonPieDataLoader;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndustryBriefViewPager extends BaseTabCardViewPager<IndustryBriefInfo> {

    public IndustryBriefViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseHolder<IndustryBriefInfo> createItemHolder(Context mContext, View itemView, int position) {
        // Holders are cached by position in mCacheHolders. When a page is built again, the first
        // holder is reused, still bound to the item view it was created with.
        BaseHolder<IndustryBriefInfo> holder = mCacheHolders.get(position);
        if(holder == null) {
            // Position 0 gets Tab01Holder. Every other position, including any beyond 1, gets
            // Tab02Holder.
            if(position == 0) {
                holder = new Tab01Holder(mContext, itemView);
            } else {
                holder = new Tab02Holder(mContext, itemView);
            }
            mCacheHolders.put(position, holder);
        }
        return holder;
    }


    @Override
    protected View createItemView(Context context, ViewGroup container, int position) {
        // Page tab
        switch (position) {
            case 0:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_industry_brief_tab_01, container, false);
            case 1:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_industry_brief_tab_02, container, false);
            // Only positions 0 and 1 have a layout, and any other position yields null, so the
            // pager can only offer two pages.
            default:
                return null;
        }
    }


    /**
     * Page 0 holder: three outcome rows with counts, a pie chart with a mask label, and two
     * summary lines.
     */
    static class Tab01Holder extends BaseHolder<IndustryBriefInfo> {

        TextView mTvContent01;
        TextView mTvContent02;
        PieChartWrapper mChartWrapper;
        NoticeItemView mPositiveItem;
        NoticeItemView mNegativeItem;
        NoticeItemView mNeuterItem;

        Tab01Holder(Context context, View view) {
            super(context, view);

            mTvContent01 = view.findViewById(R.id.tv_content_01);
            mTvContent02 = view.findViewById(R.id.tv_content_02);
            mChartWrapper = view.findViewById(R.id.chart_wrapper);
            mPositiveItem = view.findViewById(R.id.item_positive);
            mNegativeItem = view.findViewById(R.id.item_negative);
            mNeuterItem = view.findViewById(R.id.item_neuter);
            initEvent();
        }

        /**
         * throttleFirst keeps only the first click in each 500 ms window, so a double tap opens
         * the list once. Rows pass type 0, 1 and 2 for the positive, negative and uncertain
         * outcomes.
         */
        private void initEvent() {
            RxView.clicks(mPositiveItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> jumpDetail(0));
            RxView.clicks(mNegativeItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> jumpDetail(1));
            RxView.clicks(mNeuterItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> jumpDetail(2));
        }

        /**
         * Navigation needs a bound bean with a non-empty industry name. The click is tracked
         * either way.
         */
        private void jumpDetail(int type) {

            IndustryBriefInfo bean = getBean();
            if(bean != null) {
                String industryName = bean.getIndustryName();
                if(!TextUtils.isEmpty(industryName)) {
                    ARouter.getInstance()
                            .build("/announce_event/industry/stock")
                            .withString("name", industryName)
                            .withInt("type", type)
                            .navigation();
                }
            }

            // Type 0 maps to the positive label and type 1 to the negative label. Any other type
            // maps to the uncertain label.
            String desc = type == 0 ? "业绩预喜" : type == 1 ? "业绩预忧" : "不确定";

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(14L)
                    .setPageId(3L)
                    .setName("行业概况卡片")
                    .setClickId(1L)
                    .setInfo(desc)
                    .build());
        }

        @Override
        protected void setContent(Context context, IndustryBriefInfo bean) {
            // A null bean only ends the chart's loading state. The earlier text and chart stay as
            // they were.
            if(bean == null) {
                mChartWrapper.hideLoading();
                return;
            }
            if (bean.getStatisBriefBean() != null) {
                StatisBriefBean statisBriefBean = bean.getStatisBriefBean();
                int positiveCount = statisBriefBean.getPositiveCount();
                int negativeCount = statisBriefBean.getNegativeCount();
                int uncertainCount = statisBriefBean.getUncertainCount();

                // The three counts are inserted as they are, so a negative value would print as a
                // number, unlike the notice count below.
                mPositiveItem.setRightText(String.format("业绩预喜%s家", positiveCount));
                mNegativeItem.setRightText(String.format("业绩预忧%s家", negativeCount));
                mNeuterItem.setRightText(String.format("不确定%s家", uncertainCount));
            }


            if(bean.getStatisBriefBean() != null) {
                StatisBriefBean briefBean = bean.getStatisBriefBean();
                int noticeCount = briefBean.getPerformanceNoticeCount();
                List<CommonPieBean> pieList = bean.getPieBeanList();
                // The pie is drawn only for a non-empty list. Otherwise the chart keeps whatever
                // it showed before.
                if(pieList !=null && !pieList.isEmpty()) {
                    String industryName = bean.getIndustryName();
                    String tip = String.format("已披露%1$s家", noticeCount);
                    CommonPieDataLoader dataLoader = new CommonPieDataLoader(mContext, pieList);
                    mChartWrapper.show(dataLoader);
                    // The mask label shows the industry name and the tip. For example, 120
                    // disclosures give 已披露120家, drawn at sizes 13 and 10 in colors H20 and H7.
                    mChartWrapper.setMaskLabel(industryName, tip, 13, 10, R.color.color_H20, R.color.color_H7);
                }


                // Missing period text falls back to "--".
                String period = "--";
                if(!TextUtils.isEmpty(bean.getReportPeriodText())) {
                    period = bean.getReportPeriodText();
                }

                // 已披露一季报业绩预告家数：<font color=#333333>3688家</font>
                if(noticeCount >= 0) {
                    // The period stays in the line either way. A negative notice count, such as
                    // -1, shows "--家" instead of the number.
                    String content = String.format("已披露%1$s业绩预告家数：<font color=#333333>%2$s家</font>", period, noticeCount);
                    mTvContent01.setText(Html.fromHtml(content));
                } else {
                    String content = String.format("已披露%1$s业绩预告家数：<font color=#333333>%2$s家</font>", period, "--");
                    mTvContent01.setText(Html.fromHtml(content));
                }

                // The rank is printed as received, in the same dark color as the notice count.
                int rank = briefBean.getIndustryPositiveRateRank();
                mTvContent02.setText(Html.fromHtml(String.format("业绩预告预喜率沪深两市排名：<font color=#333333>%s</font>", rank)));
            }
        }
    }

    /**
     * Page 1 holder: a brief line and a multi-bar overview chart with one legend above it.
     */
    static class Tab02Holder extends BaseHolder<IndustryBriefInfo> {
        TextView mTvBrief;
        OverviewChartWrapper mChartWrapper;
        CustomLegend mCustomLegend;
        Tab02Holder(Context context, View view) {
            super(context, view);
            mTvBrief = view.findViewById(R.id.tv_brief);
            mChartWrapper = view.findViewById(R.id.chart_wrapper);
        }

        @Override
        protected void setContent(Context context, IndustryBriefInfo info){
            // The distribute list decides whether to draw, but the chart data comes from
            // getMultiBarBeanList. Without distribute data, the text and chart keep their previous
            // state.
            if(info != null && info.getDistributeList() != null && !info.getDistributeList().isEmpty()) {
                String reportPeriod = info.getReportPeriodText();
                mTvBrief.setText(String.format("已披露%s业绩预告与历史预告类型占比情况",
                        TextUtils.isEmpty(reportPeriod) ? "--" : reportPeriod));

                List<CommonMultipleBean> beans= info.getMultiBarBeanList();
                OverviewDataLoader dataLoader = new OverviewDataLoader(mContext, beans);
                mChartWrapper.show(dataLoader);
            }

            // The legend is added once, on the first setContent call, even when there is no data.
            if(mCustomLegend != null) {
                return;
            }
            CustomLegend customLegend = new CustomLegend(context);
            List<CustomLegend.DataBean> mDataBeans = new ArrayList<>();
            // Colors and descriptions are paired by index, so DESC_MARKET_OVERVIEW needs at least
            // as many entries as COLORS_MARKET_OVERVIEW.
            int[] colors = Constants.COLORS_MARKET_OVERVIEW;
            String[] desc = Constants.DESC_MARKET_OVERVIEW;
            for(int i=0; i<colors.length; ++i) {
                mDataBeans.add(new CustomLegend.DataBean(colors[i], desc[i]));
            }
            customLegend.setLegend(mDataBeans);
            mChartWrapper.addTopView(customLegend, CustomLegend.normalLayoutParams());
            mCustomLegend = customLegend;
        }

    }


}
