/*
 * Provides the two pages of the overall-yield card: page 0 shows a combined chart with a mask
 * overlay and an explanatory bubble, and page 1 shows a table of 5-, 20- and 60-day figures.
 * createItemView inflates the layout for a page, and createItemHolder builds the matching holder
 * once and keeps it in mCacheHolders. setPagerData and setFilterName reach holders only through
 * that cache, so calls for a page whose holder has not been created yet do nothing.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.chart.combine.DYCombineChart;
import com.calnetor.common_chart.common.chart.combine.DYCombineChartWrapper;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart.EventOverallChartManager;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart.EventOverallChartSettings;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.overallyield.chart.EventOverallMaskView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.iia.module_common.view.ultraviewpager.BaseTabCardViewPager;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointD;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EventOverallYieldViewPager extends BaseTabCardViewPager<EventOverallYieldInfo> {

    public EventOverallYieldViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseHolder<EventOverallYieldInfo> createItemHolder(Context context, View view, int pageNo) {
        // A cached holder is reused, so each page is bound to a single holder; every page number
        // other than 0 gets a Tab02Holder.
        BaseHolder<EventOverallYieldInfo> holder = mCacheHolders.get(pageNo);
        if (holder == null) {
            if (pageNo == 0) {
                holder = new Tab01Holder(context, view);
            } else {
                holder = new Tab02Holder(context, view);
            }
            mCacheHolders.put(pageNo, holder);
        }

        return holder;
    }

    @Override
    protected View createItemView(Context context, ViewGroup container, int pageNo) {
        switch (pageNo) {
            case 0:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_overall_yield_tab_01,
                        container, false);
            case 1:
                return LayoutInflater.from(context).inflate(R.layout.announce_event_item_overall_yield_tab_02,
                        container, false);
            // Only pages 0 and 1 have layouts; any other number yields a null view.
            default:
                return null;
        }
    }

    @Override
    public void setPagerData(int pageNo, EventOverallYieldInfo bean) {
        if (mCacheHolders != null) {
            BaseHolder<EventOverallYieldInfo> holder = mCacheHolders.get(pageNo);
            if (holder != null) {
                holder.setBean(bean);
            }
        }
    }

    /**
     * Only the page-0 holder takes the name; it changes the bubble text the next time the bubble
     * is shown, not a bubble already on screen.
     */
    public void setFilterName(String filterName) {
        if (mCacheHolders != null) {
            BaseHolder<EventOverallYieldInfo> holder = mCacheHolders.get(0);
            if (holder instanceof Tab01Holder) {
                ((Tab01Holder) holder).setBubbleParamText(filterName);
            }
        }
    }

    /**
     * Holder for the chart page: it sets up the chart wrapper with its mask once, redraws on each
     * bean and opens a bubble explaining the average figure when the title is tapped.
     */
    static class Tab01Holder extends BaseHolder<EventOverallYieldInfo> {

        TextView mTvLabel02;
        DYCombineChartWrapper mChartWrapper;
        View mIvBrief;
        View mLlTitle;
        /**
         * Inserted into the bubble text in place of the %s placeholder; setFilterName replaces
         * this default.
         */
        private String mBubbleParamText = "特质性收益率";

        private EventOverallMaskView mMaskView;

        Tab01Holder(Context context, View itemView) {
            super(context, itemView);
            mTvLabel02 = itemView.findViewById(R.id.tv_label_02);
            mChartWrapper = itemView.findViewById(R.id.chart_wrapper);
            // The icon serves only as the bubble's anchor; taps are taken on the whole title row.
            mIvBrief = itemView.findViewById(R.id.iv_brief);

            mLlTitle = itemView.findViewById(R.id.ll_title);
            // throttleFirst passes only the first tap in each 500 ms window, so rapid taps open
            // one bubble.
            RxView.clicks(mLlTitle).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> showBriefBubble());

            if (mMaskView == null) {
                mMaskView = new EventOverallMaskView(getContext());
            }

            // The mask is attached to the wrapper before init, and setContent makes it visible
            // only after positioning it.
            mChartWrapper.setMaskView(mMaskView);
            mChartWrapper.init(new EventOverallChartSettings());
        }

        public void setBubbleParamText(String bubbleParamText) {
            mBubbleParamText = bubbleParamText;
        }

        private void showBriefBubble() {
            new SimpleTextBubbleView.Builder(getContext(), mIvBrief)
                    .setContent(String.format("平均累积收益率=所有事件发生后60个交易日的累积%s率的平均。", mBubbleParamText))
                    .show();
        }

        private Context getContext() {
            return this.mContext;
        }

        @Override
        protected void setContent(Context context, EventOverallYieldInfo bean) {
            // A null bean, or one without a chart manager, leaves the chart as it was.
            if (bean != null && bean.getChartManager() != null) {
                EventOverallChartManager manager = bean.getChartManager();
                ILine line = manager.getLine();
                IBar bar = manager.getBar();
                boolean lineDataEmpty = line == null;
                // The chart is cleared only when both the line and the bar data are missing;
                // either one alone is enough to show the chart.
                boolean dataEmpty = bar == null && lineDataEmpty;
                if (dataEmpty) {
                    mChartWrapper.clear();
                } else {
                    mChartWrapper.show(bean.getChartManager());
                    // 延迟到图表布局完成后再定位遮罩
                    Observable.just((DYCombineChart) mChartWrapper.getChart())
                            .delay(100, TimeUnit.MILLISECONDS)
                            .compose(RxJavaUtils.observableIoToMain())
                            .subscribe(combineChart -> {
                                // The pixel position of the point (0, 0) on the left axis,
                                // together with the content rectangle, tells the mask where to
                                // draw.
                                MPPointD zeroPixel = combineChart.getTransformer(YAxis.AxisDependency.LEFT, 0).getPixelForValues(0f, 0f);
                                RectF rectF = combineChart.getViewPortHandler().getContentRect();
                                mMaskView.refresh(zeroPixel, rectF);
                                mChartWrapper.setMaskViewVisibility(View.VISIBLE);
                            });
                }
            }

        }
    }

    /**
     * Holder for the table page: four rows of three cells, for the 5-, 20- and 60-day columns,
     * filled from the bean's table map.
     */
    static class Tab02Holder extends BaseHolder<EventOverallYieldInfo> {

        TextView mTvAvg5day;
        TextView mTvAvg20day;
        TextView mTvAvg60day;

        TextView mTvSum5day;
        TextView mTvSum20day;
        TextView mTvSum60day;

        TextView mTvTStats5day;
        TextView mTvTStats20day;
        TextView mTvTStats60day;

        TextView mTvWin5day;
        TextView mTvWin20day;
        TextView mTvWin60day;

        View mFlBrief;
        ImageView mIvBrief;

        Tab02Holder(Context context, View itemView) {
            super(context, itemView);

            mTvAvg5day = itemView.findViewById(R.id.tv_avg_5day);
            mTvAvg20day = itemView.findViewById(R.id.tv_avg_20day);
            mTvAvg60day = itemView.findViewById(R.id.tv_avg_60day);

            mTvSum5day = itemView.findViewById(R.id.tv_sum_5day);
            mTvSum20day = itemView.findViewById(R.id.tv_sum_20day);
            mTvSum60day = itemView.findViewById(R.id.tv_sum_60day);

            mTvTStats5day = itemView.findViewById(R.id.tv_t_stats_5day);
            mTvTStats20day = itemView.findViewById(R.id.tv_t_stats_20day);
            mTvTStats60day = itemView.findViewById(R.id.tv_t_stats_60day);

            mTvWin5day = itemView.findViewById(R.id.tv_win_5day);
            mTvWin20day = itemView.findViewById(R.id.tv_win_20day);
            mTvWin60day = itemView.findViewById(R.id.tv_win_60day);

            mFlBrief = itemView.findViewById(R.id.fl_t_brief);
            mIvBrief = itemView.findViewById(R.id.iv_brief);

            // Taps on the brief frame are throttled the same way as page 0's title and open the
            // bubble for the t_stats row.
            RxView.clicks(mFlBrief).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> showBriefBubble());
        }

        @Override
        protected void setContent(Context context, EventOverallYieldInfo bean) {
            if (bean != null) {
                // Rows come from the keys avg, sum, t_stats and win; a missing key shows its row
                // as dashes.
                Map<String, List<EventOverallYieldInfo.ItemViewInfo>> tableMap = bean.getTableMap();
                // A bean with a null or empty map leaves every cell as it was, unlike a null bean,
                // which resets all cells to dashes.
                if (tableMap != null && !tableMap.isEmpty()) {
                    List<EventOverallYieldInfo.ItemViewInfo> avgList = tableMap.get("avg");
                    List<EventOverallYieldInfo.ItemViewInfo> sumList = tableMap.get("sum");
                    List<EventOverallYieldInfo.ItemViewInfo> statsList = tableMap.get("t_stats");
                    List<EventOverallYieldInfo.ItemViewInfo> winList = tableMap.get("win");
                    setAvgTexts(avgList);
                    setSumTexts(sumList);
                    setStatsTexts(statsList);
                    setWinTexts(winList);
                }
            } else {
                setAvgTexts(null);
                setSumTexts(null);
                setStatsTexts(null);
                setWinTexts(null);
            }
        }

        /**
         * A null or empty list shows dashes; any other list must hold at least three items, read
         * as the 5-, 20- and 60-day values in that order. The other row setters follow the same
         * rule.
         */
        private void setAvgTexts(List<EventOverallYieldInfo.ItemViewInfo> list) {
            if (list == null || list.isEmpty()) {
                mTvAvg5day.setText("--");
                mTvAvg20day.setText("--");
                mTvAvg60day.setText("--");
            } else {
                mTvAvg5day.setText(list.get(0).getText());
                mTvAvg20day.setText(list.get(1).getText());
                mTvAvg60day.setText(list.get(2).getText());
            }
        }

        private void setSumTexts(List<EventOverallYieldInfo.ItemViewInfo> list) {
            if (list == null || list.isEmpty()) {
                mTvSum5day.setText("--");
                mTvSum20day.setText("--");
                mTvSum60day.setText("--");
            } else {
                mTvSum5day.setText(list.get(0).getText());
                mTvSum20day.setText(list.get(1).getText());
                mTvSum60day.setText(list.get(2).getText());
            }
        }

        /**
         * Besides the text, this row takes its colours from the items; the empty case also resets
         * the colour to color_H9, so an earlier colour does not linger.
         */
        private void setStatsTexts(List<EventOverallYieldInfo.ItemViewInfo> list) {
            if (list == null || list.isEmpty()) {
                mTvTStats5day.setText("--");
                mTvTStats20day.setText("--");
                mTvTStats60day.setText("--");

                int colorValue = ContextCompat.getColor(mContext, R.color.color_H9);
                mTvTStats5day.setTextColor(colorValue);
                mTvTStats20day.setTextColor(colorValue);
                mTvTStats60day.setTextColor(colorValue);
            } else {
                mTvTStats5day.setText(list.get(0).getText());
                mTvTStats20day.setText(list.get(1).getText());
                mTvTStats60day.setText(list.get(2).getText());

                mTvTStats5day.setTextColor(list.get(0).getColorInt());
                mTvTStats20day.setTextColor(list.get(1).getColorInt());
                mTvTStats60day.setTextColor(list.get(2).getColorInt());
            }
        }

        private void setWinTexts(List<EventOverallYieldInfo.ItemViewInfo> list) {
            if (list == null || list.isEmpty()) {
                mTvWin5day.setText("--");
                mTvWin20day.setText("--");
                mTvWin60day.setText("--");
            } else {
                mTvWin5day.setText(list.get(0).getText());
                mTvWin20day.setText(list.get(1).getText());
                mTvWin60day.setText(list.get(2).getText());
            }
        }

        /**
         * The bubble text comes from a string resource and is anchored to the icon view.
         */
        private void showBriefBubble() {
            new SimpleTextBubbleView.Builder(getContext(), mIvBrief)
                    .setContent(getContext().getString(R.string.announce_module_brief_of_t_stats))
                    .show();
        }

        private Context getContext() {
            return this.mContext;
        }
    }
}
