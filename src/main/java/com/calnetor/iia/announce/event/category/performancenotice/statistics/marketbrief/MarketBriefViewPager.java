/*
 * Shows a two-tab card of market-wide performance-notice statistics. Tab 0 holds a pie of
 * positive, negative and uncertain forecast counts plus three clickable category rows, and tab 1
 * holds an overview chart of per-period rate distributions. createItemView inflates a layout per
 * tab, createItemHolder builds or reuses a holder from the inherited mCacheHolders, and
 * setPagerData hands a MarketBriefInfo to the holder at that position. Tab 0 data also carries the
 * total stock count that tab 1 displays, so setPagerData copies it across. Clicks on tab 0 rows
 * store the category's server timestamp in SPUtils under the same keys that decide whether each
 * row's notice dot shows.
 */
package com.calnetor.iia.announce.event.category.performancenotice.statistics.marketbrief;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.Announce;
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
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class MarketBriefViewPager extends BaseTabCardViewPager<MarketBriefInfo> {

    public MarketBriefViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected View createItemView(Context parent, ViewGroup container, int tabIndex) {
        // Only tabs 0 and 1 have layouts; any other index gets a null view.
        switch (tabIndex) {
            case 0:
                return LayoutInflater.from(parent).inflate(R.layout.announce_event_item_performance_market_overview_tab_01, container, false);
            case 1:
                return LayoutInflater.from(parent).inflate(R.layout.announce_event_item_performance_market_overview_tab_02, container, false);
            default:
                return null;
        }
    }

    @Override
    protected BaseHolder<MarketBriefInfo> createItemHolder(Context context, View view, int tabIndex) {
        // Holders are cached per tab index, so a tab is bound once and later calls return the same
        // holder even if a different view is passed in.
        BaseHolder<MarketBriefInfo> holder = mCacheHolders.get(tabIndex);
        if (holder == null) {
            // Every index other than 0 gets a Tab02Holder.
            if (tabIndex == 0) {
                holder = new Tab01Holder(context, view);
            } else {
                holder = new Tab02Holder(context, view);
            }
            mCacheHolders.put(tabIndex, holder);
        }
        return holder;
    }

    @Override
    public void setPagerData(int position, MarketBriefInfo info) {
        if (mCacheHolders != null) {
            // Data for a position whose holder is not cached yet is dropped here, not queued.
            BaseHolder<MarketBriefInfo> holder = mCacheHolders.get(position);
            if (holder != null) {
                holder.setBean(info);
            }
            // Tab 1's stock-count label is fed from tab 0's brief bean, because the info built for
            // tab 1 carries no StatisBriefBean; e.g. a brief with totalCount 4200 makes tab 1 show
            // 4200. The instanceof check also skips this while tab 1's holder is not cached.
            if (position == 0 && info != null && info.getStatisBriefBean() != null) {
                StatisBriefBean bean = info.getStatisBriefBean();
                BaseHolder<MarketBriefInfo> tab02Holder = mCacheHolders.get(1);
                if (tab02Holder instanceof Tab02Holder) {
                    ((Tab02Holder) tab02Holder).setStockCount(bean.getTotalCount());
                }
            }
        }
    }

    static class Tab02Holder extends BaseHolder<MarketBriefInfo> {

        OverviewChartWrapper mChartWrapper;
        CustomLegend mCustomLegend;
        TextView mTvStockCount;
        TextView mTvBrief;

        Tab02Holder(Context context, View itemView) {
            super(context, itemView);
            mChartWrapper = itemView.findViewById(R.id.chart_wrapper);
            mTvStockCount = itemView.findViewById(R.id.tv_stock_count);
            mTvBrief = itemView.findViewById(R.id.tv_brief);
        }

        /**
         * Negative counts show a placeholder; zero and above are printed, e.g. 0 prints 0, with
         * Html.fromHtml applying the inline font color.
         */
        void setStockCount(int count) {
            if (count >= 0) {
                String stockCountText = String.format("沪深A股：<font color=#333333>%s</font>", count);
                mTvStockCount.setText(Html.fromHtml(stockCountText));
            } else {
                String stockCountText = String.format("沪深A股：<font color=#333333>%s</font>", "--");
                mTvStockCount.setText(Html.fromHtml(stockCountText));
            }
        }

        @Override
        protected void setContent(Context context, MarketBriefInfo info) {
            // A null info leaves the chart untouched but still reaches the legend step below.
            if (info != null) {
                // The chart is fed only when distribution rows exist; otherwise hideLoading and
                // invalidate clear the loading state for an empty result.
                if (info.getDistributeList() != null && !info.getDistributeList().isEmpty()) {
                    String periodText = info.getReportPeriodText();
                    mTvBrief.setText(String.format("已披露%s业绩预告与历史预告类型占比情况"
                            , TextUtils.isEmpty(periodText) ? "--" : periodText));
                    List<CommonMultipleBean> multiBeanList = info.getMultiBarBeanList();
                    mChartWrapper.show(new OverviewDataLoader(mContext, multiBeanList));
                } else {
                    mChartWrapper.hideLoading();
                    mChartWrapper.invalidate();
                }
            }

            // 设置图例
            if (mCustomLegend != null) {
                // The legend is added only on the first bind, because holders are cached and
                // rebound and a second addTopView would stack a duplicate legend.
                return;
            }
            CustomLegend legend = new CustomLegend(context);
            List<CustomLegend.DataBean> legendList = new ArrayList<>();
            int[] colors = Constants.COLORS_MARKET_OVERVIEW;
            String[] legends = Constants.DESC_MARKET_OVERVIEW;
            // Requires DESC_MARKET_OVERVIEW to have at least as many entries as
            // COLORS_MARKET_OVERVIEW, since both are indexed by the color count.
            for (int i = 0; i < colors.length; i++) {
                legendList.add(new CustomLegend.DataBean(colors[i], legends[i]));
            }
            legend.setLegend(legendList);
            mChartWrapper.addTopView(legend, CustomLegend.normalLayoutParams());
            mCustomLegend = legend;
        }

    }


    static class Tab01Holder extends BaseHolder<MarketBriefInfo> {

        private PieChartWrapper mChartWrapper;
        private TextView mTvStockCount;
        private TextView mTvCompanyCount;
        private NoticeItemView mPositiveItem;
        private NoticeItemView mNegativeItem;
        private NoticeItemView mNeuterItem;

        Tab01Holder(Context context, View itemView) {
            super(context, itemView);
            mChartWrapper = itemView.findViewById(R.id.chart_wrapper);
            mTvStockCount = itemView.findViewById(R.id.tv_stock_count);
            mTvCompanyCount = itemView.findViewById(R.id.tv_company_count);
            mPositiveItem = itemView.findViewById(R.id.item_positive);
            mNegativeItem = itemView.findViewById(R.id.item_negative);
            mNeuterItem = itemView.findViewById(R.id.item_neuter);
            initEvent();
        }

        /**
         * Each row passes its attitude code, 1, -1 or 0, to clickTrack after
         * VdsAgent.lambdaOnClick receives the clicked view.
         */
        private void initEvent() {
            mPositiveItem.setOnItemClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                clickTrack(1);
            });

            mNegativeItem.setOnItemClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                clickTrack(-1);
            });

            mNeuterItem.setOnItemClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                clickTrack(0);
            });
        }

        /**
         * Maps the attitude to the route's type argument, 1 to 0, -1 to 1 and anything else to 2,
         * then opens the stock route. The category's current server timestamp is then stored under
         * the key isShowNoticeDot reads, so on later binds that row's dot stays hidden until the
         * server reports a newer timestamp.
         */
        private void clickTrack(int attitude) {
            int type;
            if (attitude == 1) {
                type = 0;
            } else if (attitude == -1) {
                type = 1;
            } else {
                type = 2;
            }
            ARouter.getInstance().build("/announce_event/industry/stock").withInt("type", type).navigation();
            MarketBriefInfo bean = getBean();
            long ts = 0;
            String key = "";
            // With no bean or stats bound yet, nothing is stored and the dot state is unchanged.
            if (bean != null) {
                StatisBriefBean statisBriefBean = bean.getStatisBriefBean();
                if (statisBriefBean != null) {
                    // These keys must match the ones setContent passes to isShowNoticeDot, or a
                    // click would not hide the dot.
                    switch (attitude) {
                        case 1:
                            ts = statisBriefBean.getPositiveTs();
                            key = "eventMarketPositiveTs";
                            break;
                        case -1:
                            ts = statisBriefBean.getNegativeTs();
                            key = "eventMarketNegativeTs";
                            break;
                        case 0:
                            ts = statisBriefBean.getUncertainTs();
                            key = "eventUncertainTs";
                            break;
                    }
                    SPUtils.getInstance().put(Utils.getContext(), key, ts, Announce.INSTANCE);
                }
            }
        }

        @Override
        protected void setContent(Context context, MarketBriefInfo info) {
            // Rows and dots refresh on every bind, but the pie is redrawn only when pieList has
            // entries, so a brief whose counts are all negative leaves the chart as it was.
            if (info != null) {
                if (info.getStatisBriefBean() != null) {
                    StatisBriefBean statsBean  = info.getStatisBriefBean();
                    int positiveCount = statsBean.getPositiveCount();
                    int negativeCount = statsBean.getNegativeCount();
                    int unCertainCount = statsBean.getUncertainCount();
                    mPositiveItem.setRightText(String.format("业绩预喜%s家", positiveCount));
                    mNegativeItem.setRightText(String.format("业绩预忧%s家", negativeCount));
                    mNeuterItem.setRightText(String.format("不确定%s家", unCertainCount));
                    mPositiveItem.setNoticeDotVisible(isShowNoticeDot(statsBean.getPositiveTs(), "eventMarketPositiveTs"));
                    mNegativeItem.setNoticeDotVisible(isShowNoticeDot(statsBean.getNegativeTs(), "eventMarketNegativeTs"));
                    mNeuterItem.setNoticeDotVisible(isShowNoticeDot(statsBean.getUncertainTs(), "eventUncertainTs"));

                    int totalCount = statsBean.getTotalCount();
                    int noticeCount = statsBean.getPerformanceNoticeCount();

                    List<CommonPieBean> pieList = info.getPieBeanList();
                    if (pieList != null && !pieList.isEmpty()) {
                        // noticeCount fills the second line of the mask label, e.g. 812 puts 812
                        // there.
                        String maskLabel = String.format("已披露\n%1$s家", noticeCount);
                        mChartWrapper.show(new CommonPieDataLoader(mContext, pieList));
                        mChartWrapper.setMaskLabel("两市A股", maskLabel, 13, 10
                                , R.color.color_H20, R.color.color_H7);
                    }
                    // Negative totals and notice counts print a placeholder instead of the number.
                    if (totalCount >= 0) {
                        String stockCountText = String.format("沪深A股：<font color=#333333>%s</font>", totalCount);
                        mTvStockCount.setText(Html.fromHtml(stockCountText));
                    } else {
                        String stockCountText = String.format("沪深A股：<font color=#333333>%s</font>", "--");
                        mTvStockCount.setText(Html.fromHtml(stockCountText));
                    }
                    String period = TextUtils.isEmpty(info.getReportPeriodText()) ? "--" : info.getReportPeriodText();
                    if (noticeCount >= 0) {
                        String companyCountText = String.format("已披露%1$s业绩预告家数：<font color=#333333>%2$s家</font>", period, noticeCount);
                        mTvCompanyCount.setText(Html.fromHtml(companyCountText));
                    } else {
                        String companyCountText = String.format("已披露%1$s业绩预告家数：<font color=#333333>%2$s家</font>", period, "--");
                        mTvCompanyCount.setText(Html.fromHtml(companyCountText));
                    }
                } else {
                    // Without stats only the loading indicator is cleared; the labels keep what
                    // the previous bind set.
                    mChartWrapper.hideLoading();
                }
            }
        }

        /**
         * Returns false for an empty key or a non-positive server timestamp, and otherwise
         * compares with the stored value, which defaults to -1. E.g. server 500 with stored 300
         * shows the dot; after clickTrack stores 500, 500 < 500 hides it.
         */
        private boolean isShowNoticeDot(Long ts, String key) {
            if (!TextUtils.isEmpty(key) && ts > 0) {
                Long localTs = (Long) SPUtils.getInstance().get(Utils.getContext(), key, -1L, Announce.INSTANCE);
                // The dot shows when nothing was stored or the server timestamp is newer than the
                // stored one.
                return localTs < ts;
            }
            return false;
        }
    }
}
