/*
 * Two-page tabbed pager for one stock: page type 0 shows counts and a pie chart, and page type 1
 * shows a multi-bar chart with a legend. Each page type gets one holder, cached in mCacheHolders
 * and reused, and both holders bind the same HistoryPredictionInfo. On the first page, tapping a
 * count row opens the history detail route for the stock given through setStockBean and logs the
 * tap.
 */
package com.calnetor.iia.announce.event.stock.preview.historyprediction;

import android.content.Context;
import android.text.SpannableString;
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
import com.calnetor.iia.announce.event.common.event.chart.pie.PieChartWrapper;
import com.calnetor.iia.announce.event.common.view.NoticeItemView;
import com.calnetor.iia.announce.event.stock.preview.historyprediction.chart.Tab2ChartWrapper;
import com.calnetor.iia.bean.CommonMultipleBean;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.iia.module_chart.announcement.event.overview.OverviewDataLoader;
import com.calnetor.iia.module_chart.pie.CommonPieDataLoader;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryPredictionViewPager extends BaseTabCardViewPager<HistoryPredictionInfo> {

    private StockBean mStockBean;

    public HistoryPredictionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only page types 0 and 1 have layouts; any other type yields a null view.
     */
    @Override
    protected View createItemView(Context context, ViewGroup container, int pageType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (pageType) {
            case 0:
                view = inflater.inflate(R.layout.announce_event_item_stock_history_prediction_tab_01, container, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.announce_event_item_stock_history_prediction_tab_02, container, false);
                break;
            default:
                view = null;
        }
        return view;
    }

    @Override
    protected BaseHolder<HistoryPredictionInfo> createItemHolder(Context context, View itemView, int pageType) {
        // Holders are cached by page type, so the first itemView for a type wins, and later calls
        // return that holder even when a different itemView is passed.
        BaseHolder<HistoryPredictionInfo> holder = mCacheHolders.get(pageType);
        if (holder == null) {
            if (pageType == 0) {
                holder = new Tab01Holder(context, itemView);
            } else {
                holder = new Tab02Holder(context, itemView);
            }

            mCacheHolders.put(pageType, holder);
        }
        return holder;
    }

    /**
     * Read at tap time by Tab01Holder's click handlers; while it is null, those taps do nothing.
     */
    public void setStockBean(StockBean stockBean) {
        this.mStockBean = stockBean;
    }

    /**
     * Non-static so its click handlers can read the pager's current mStockBean.
     */
    class Tab01Holder extends BaseHolder<HistoryPredictionInfo> {
        PieChartWrapper mChartWrapper;
        TextView mTvName;
        TextView mTvCount;

        NoticeItemView mItemPositive;
        NoticeItemView mItemNegative;
        NoticeItemView mItemNeuter;

        Tab01Holder(Context context, View itemView) {
            super(context, itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvCount = itemView.findViewById(R.id.tv_count);
            mChartWrapper = itemView.findViewById(R.id.chart_wrapper);
            mItemPositive = itemView.findViewById(R.id.item_positive);
            mItemNegative = itemView.findViewById(R.id.item_negative);
            mItemNeuter = itemView.findViewById(R.id.item_neuter);

            // Each count row opens the detail list with its own sub-type: 1 for the positive row,
            // -1 for the negative row and 0 for the neutral row, each throttled to one tap per 500
            // ms.
            RxView.clicks(mItemPositive)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> jumpHistoryDetail(1));
            RxView.clicks(mItemNegative)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> jumpHistoryDetail(-1));
            RxView.clicks(mItemNeuter)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> jumpHistoryDetail(0));
        }

        private void jumpHistoryDetail(int subType) {
            if (mStockBean != null) {
                String ticker = mStockBean.getCode();
                String stockName = mStockBean.getName();
                // The route receives the sub-type, the stock code as "ticker" and the stock name.
                ARouter.getInstance().build("/announce_event/category/performance/history")
                        .withInt("subType", subType)
                        .withString("ticker", ticker)
                        .withString("stockName", stockName)
                        .navigation();

                // The tracking info starts as the label for 0 and is replaced only for 1 and -1.
                String info = "不确定";
                if (subType == 1) {
                    info = "业绩预喜";
                } else if (subType == -1) {
                    info = "业绩预忧";
                }
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(14)
                        .setPageId(5)
                        .setName("个股-所属行业概况")
                        .setClickId(3)
                        .setInfo(info)
                        .build());
            }
        }

        @Override
        protected void setContent(Context context, HistoryPredictionInfo data) {
            // Without a summary, the page keeps its previous content.
            if (data == null || data.getStatisBriefBean() == null) {
                return;
            }
            String name = data.getStockBean().getName();
            StatisBriefBean statisBriefBean = data.getStatisBriefBean();
            int positiveCount = statisBriefBean.getPositiveCount();
            int negativeCount = statisBriefBean.getNegativeCount();
            int uncertainCount = statisBriefBean.getUncertainCount();

            mItemPositive.setRightText(String.format("业绩预喜%s次", positiveCount));
            mItemNegative.setRightText(String.format("业绩预忧%s次", negativeCount));
            mItemNeuter.setRightText(String.format("不确定%s次", uncertainCount));

            List<CommonPieBean> chartBeans = data.getPieBeanList();
            // The pie chart is redrawn only for a non-empty list, so an empty list leaves the last
            // chart in place; the stock name becomes the chart's mask label.
            if (chartBeans != null && !chartBeans.isEmpty()) {
                SpannableString maskLabel = new SpannableString(name);
                mChartWrapper.show(new CommonPieDataLoader(mContext, chartBeans));
                mChartWrapper.setMaskLabel(maskLabel);
            }

            // The total is the sum of the three counts; for example, 3 positive, 2 negative and 1
            // uncertain give 6.
            int total = positiveCount + negativeCount + uncertainCount;
            mTvName.setText(name);
            mTvCount.setText(String.format("上市以来产生%d次业绩预告事件", total));
        }
    }

    static class Tab02Holder extends BaseHolder<HistoryPredictionInfo> {
        Tab2ChartWrapper mChartWrapper;

        Tab02Holder(Context context, View itemView) {
            super(context, itemView);
            mChartWrapper = itemView.findViewById(R.id.chart_wrapper);
        }

        @Override
        protected void setContent(Context context, HistoryPredictionInfo data) {
            // A missing or empty history list shows the empty state even if multi-bar data exists;
            // otherwise the multi-bar list is charted as given.
            if (data == null || data.getStockHistoryList() == null || data.getStockHistoryList().isEmpty()) {
                mChartWrapper.showEmpty();
            } else {
                List<CommonMultipleBean> multipleBeans = data.getMultiBarBeanList();
                mChartWrapper.show(new OverviewDataLoader(mContext, multipleBeans));
            }
            // A new legend is built on every bind, with one entry per color; descs needs at least
            // as many entries as colors, or the loop goes out of bounds.
            CustomLegend legendView = new CustomLegend(context);
            List<CustomLegend.DataBean> beans = new ArrayList<>();
            int[] colors = Constants.COLORS_STOCK_HISTORY_LEGEND;
            String[] descs = Constants.DESC_STOCK_HISTORY_LEGEND;
            for (int i = 0; i < colors.length; i++) {
                beans.add(new CustomLegend.DataBean(colors[i], descs[i]));
            }
            legendView.setLegend(beans);
            legendView.setDesc("单位：元");
            mChartWrapper.addTopView(legendView, CustomLegend.normalLayoutParams());
        }
    }
}
