/*
 * Renders a list of per-stock hot/sentiment records as a zoomable bubble chart inside a list-item
 * holder, and opens a stock detail page when a bubble is tapped. setContent sorts the records and
 * wraps them into a BubbleChartManager off the main thread. It then hands that manager to the
 * chart wrapper on the main thread and installs axis and label formatters plus a zoom listener.
 * The zoom listener and the tap handler depend on each other: labels and tap highlighting switch
 * on only once the chart is zoomed past a threshold, so detail navigation is reachable only when
 * zoomed in. mDate, stored by setContent, is read later by the tap handler.
 */
package com.calnetor.iia.paper.morning.main.positivestrength.tab01;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_chart.common.chart.bubble.DYBubbleChart;
import com.calnetor.common_chart.common.chart.bubble.DYBubbleChartWrapper;
import com.calnetor.common_chart.listener.OnChartZoomListener;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.bean.CommonSingleBean;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.beans.response.PaperDistributionBean;
import com.calnetor.iia.paper.morning.main.positivestrength.PositiveStrengthBean;
import com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart.BubbleChartManager;
import com.calnetor.iia.paper.morning.main.positivestrength.tab01.chart.PositiveStrengthChartSettings;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Tab01Holder extends BaseHolder<PositiveStrengthBean> {

    /**
     * Multiplier on the manager's scale factor; with scaleFactor = maxScale / 10, the zoom
     * threshold works out to maxScale / 4 on each axis.
     */
    private static final float STATE_CHANGED_VALUE = 2.5f;

    DYBubbleChartWrapper mChartWrapper;
    TextView mTvDesc;

    /**
     * Date of the most recently bound data; it is read at tap time, so a tap navigates with
     * whatever date the latest setContent call stored.
     */
    private String mDate;

    public Tab01Holder(Context context, View itemView) {
        super(context, itemView);
        mChartWrapper = itemView.findViewById(R.id.positive_strength_chart_wrapper);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        // init uses both views, so it must run after they are looked up.
        init();
    }

    private void init() {
        PositiveStrengthChartSettings settings = new PositiveStrengthChartSettings();
        settings.setShowZeroLimitLine(false);
        mChartWrapper.init(settings);
        // Each bubble entry carries its source record as entry data (set in
        // BubbleChartManager.createBubble), and this listener casts that record back to build the
        // detail route.
        mChartWrapper.getChart().setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries with no y value are ignored rather than navigated.
                if (Float.isNaN(e.getY())) {
                    return;
                }
                // The instanceof check also rules out null; anything else attached to an entry is
                // ignored.
                if (e.getData() != null && e.getData() instanceof PaperDistributionBean.SentimentHotListBean) {
                    PaperDistributionBean.SentimentHotListBean data = (PaperDistributionBean.SentimentHotListBean) e.getData();
                    ARouter.getInstance().build("/paper/morning/goodnewshot/detail")
                            .withString("secId", data.getStockId())
                            .withString("date", mDate)
                            .navigation();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The span offsets below are character indices into this text: 17 to 26 covers the
        // pinch-to-zoom sentence without its closing full stop, so rewording anything before or
        // inside it means moving both pairs of offsets.
        SpannableString span = new SpannableString("* 利好强度值越高，利好偏向越强。双指缩放可查看详情。利好强度基于大数据分析生成，仅供参考，具体个股需要具体分析，投资需谨慎。");

        // highlight the pinch-to-zoom hint
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_H20)), 17, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 17, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvDesc.setText(span);
    }

    @Override
    protected void setContent(Context context, PositiveStrengthBean data) {
        // Null data leaves the chart as it was; mDate is stored before the empty-list check, so an
        // empty list still updates the date but not the chart.
        if (data == null) return;
        mDate = data.getDate();
        List<PaperDistributionBean.SentimentHotListBean> sentimentHotListBeans = data.getSentimentHotBeans();
        if (CollectionUtils.isEmpty(sentimentHotListBeans)) {
            return;
        }
        // Sorting and bean conversion run inside map, which observableIoToMain moves off the main
        // thread; the chart is only touched in subscribe, back on the main thread.
        Observable.just(sentimentHotListBeans).map(new Function<List<PaperDistributionBean.SentimentHotListBean>, BubbleChartManager>() {
            @Override
            public BubbleChartManager apply(List<PaperDistributionBean.SentimentHotListBean> list) {
                // Sorts the bean's own list in place, ascending by hot value, so the bubbles are
                // built in that order.
                Collections.sort(list, new Comparator<PaperDistributionBean.SentimentHotListBean>() {
                    @Override
                    public int compare(PaperDistributionBean.SentimentHotListBean o1, PaperDistributionBean.SentimentHotListBean o2) {
                        return Double.compare(o1.getHot(), o2.getHot());
                    }
                });
                List<CommonSingleBean> singleBeans = new ArrayList<>();

                for (PaperDistributionBean.SentimentHotListBean bean : list) {
                    // Hot becomes the x (index) and sentiment the y (value); the record itself
                    // rides along as the object that ends up as each entry's data.
                    singleBeans.add(new CommonSingleBean.Builder()
                            .setIndex(((float) bean.getHot()))
                            .setValue(((float) bean.getSentiment()))
                            .setLabel(bean.getStockName())
                            .setObject(bean).build());
                }
                return new BubbleChartManager(context, singleBeans);
            }
        }).compose(RxJavaUtils.observableIoToMain())
                .subscribe(new Consumer<BubbleChartManager>() {
                    @Override
                    public void accept(final BubbleChartManager manager) {

                        mChartWrapper.show(manager);
                        final DYBubbleChart chart = mChartWrapper.getChart();
                        // Divides out the x stretch BubbleChartManager may apply, so ticks show
                        // original hot values; e.g. with a scale of 20, a tick at x = 5 is
                        // formatted from 0.25.
                        chart.getXAxis().setValueFormatter((value, axis) -> NumberFormatUtils.anyNumber2StringWithUnit(value / manager.getScale()));
                        // zoomX and zoomY apply the same rule and ignore their argument, reading
                        // the chart's current scale on both axes instead, so the state always
                        // depends on both axes whichever one changed.
                        chart.setOnChartZoomListener(new OnChartZoomListener() {
                            @Override
                            public void zoomX(float zoomX) {
                                // Above the threshold on both axes, stock names are drawn and
                                // highlighting is enabled, which lets taps reach onValueSelected;
                                // below it both are turned off again, matching the bubbles'
                                // initial hidden, non-highlightable state.
                                if (chart.getScaleX() > manager.getScaleFactor() * STATE_CHANGED_VALUE && chart.getScaleY() > manager.getScaleFactor() * STATE_CHANGED_VALUE) {
                                    ((BubbleData) chart.getData()).setDrawValues(true);
                                    ((BubbleData) chart.getData()).setHighlightEnabled(true);
                                } else {
                                    ((BubbleData) chart.getData()).setDrawValues(false);
                                    ((BubbleData) chart.getData()).setHighlightEnabled(false);
                                }
                            }

                            @Override
                            public void zoomY(float zoomY) {
                                // Same test as zoomX, so a pinch that changes only the y scale can
                                // also cross the threshold.
                                if (chart.getScaleX() > manager.getScaleFactor() * STATE_CHANGED_VALUE && chart.getScaleY() > manager.getScaleFactor() * STATE_CHANGED_VALUE) {
                                    ((BubbleData) chart.getData()).setDrawValues(true);
                                    ((BubbleData) chart.getData()).setHighlightEnabled(true);
                                } else {
                                    ((BubbleData) chart.getData()).setDrawValues(false);
                                    ((BubbleData) chart.getData()).setHighlightEnabled(false);
                                }
                            }
                        });
                        ((BubbleData) chart.getData()).setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                            // Value labels are the stock name of the entry's record; any entry
                            // without such a record gets an empty label.
                            String label = "";
                            if (entry.getData() != null && entry.getData() instanceof PaperDistributionBean.SentimentHotListBean) {
                                PaperDistributionBean.SentimentHotListBean bean = (PaperDistributionBean.SentimentHotListBean) entry.getData();
                                if (bean != null) {
                                    label = bean.getStockName();
                                }
                            }
                            return label;
                        });

                        XAxis xAxis = chart.getXAxis();
                        // Pads the x axis by 10% of its current range on each side so edge bubbles
                        // are not cut off; e.g. a range of 40 leaves 4 units of space at both
                        // ends.
                        xAxis.setSpaceMax(xAxis.mAxisRange * 0.1f);
                        xAxis.setSpaceMin(xAxis.mAxisRange * 0.1f);
                        // The spacing and new formatters take effect only when the axis bounds are
                        // recalculated, which this refresh triggers.
                        mChartWrapper.getChart().notifyDataSetChanged();
                    }
                });
    }

}
