/*
 * Turns a map of curve key to daily GraphBeans into line chart data. createLine makes one line per
 * map entry, coloured by its EGraphType. createExtra takes MM-dd labels from the first non-null
 * series, afterMaxMinInit sets the left and right ranges from the non-NaN values, and setAxisExtra
 * puts a chosen subset of those labels on the BaseXAxis. isRight and isRightAxisExist share one
 * rule: the index change curve goes on the right only when the map has more than one entry, so a
 * chart of that curve alone uses the left axis. Lines and labels follow the map's iteration order.
 */
package com.calnetor.iia.forecast.summaryhistroy.chart;

import android.content.Context;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTool;
import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.data.DefaultLine;
import com.calnetor.common_chart.common.components.manager.BaseLineChartManager;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.MarketHistoryBean;
import com.calnetor.iia.forecast.summaryhistroy.EGraphType;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The summary history chart: one line per curve of the map (keyed by EGraphType's keys, in the
 * map's order), x the day's index; the Shanghai index's change on the right axis when other curves
 * share the chart, the others on the left; the dates (MM-dd) as x labels.
 */
public class SummaryHistoryManager extends BaseLineChartManager<Map<String, List<MarketHistoryBean.GraphBean>>> {

    public SummaryHistoryManager(Context context, Map<String, List<MarketHistoryBean.GraphBean>> data) {
        super(context, data);
    }

    /** Whether the index's change has its own (right) axis. */
    public boolean isRightAxisExist() {
        Map<String, List<MarketHistoryBean.GraphBean>> data = getRawData();
        // Null data reads as having no right axis. The size check is the same as in isRight, so
        // the answer matches where createLine put the curve.
        return data != null && data.size() > 1 && data.containsKey(EGraphType.SZZZ_CHANGE_PCT.getGraphKey());
    }

    private static boolean isRight(Map<String, List<MarketHistoryBean.GraphBean>> data, String key) {
        // Expects non-null data; both callers iterate over the map before calling it.
        return data.size() > 1 && EGraphType.SZZZ_CHANGE_PCT.getGraphKey().equals(key);
    }

    @Override
    protected ILine createLine(Map<String, List<MarketHistoryBean.GraphBean>> data) {
        List<MPLine> lines = new ArrayList<>();
        for (Map.Entry<String, List<MarketHistoryBean.GraphBean>> item : data.entrySet()) {
            List<Entry> entries = new ArrayList<>();
            int x = 0;
            // A null series gives an empty line. x restarts at 0 for each series, so curves line
            // up only by position in their lists.
            if (item.getValue() != null) {
                for (MarketHistoryBean.GraphBean bean : item.getValue()) {
                    entries.add(new Entry(x++, bean.getValue()));
                }
            }
            // An unknown key is still drawn and named by its key, using the fallback colour
            // color_B14.
            EGraphType type = EGraphType.typeOf(item.getKey());
            int color = ContextCompat.getColor(getContext(), type != null ? type.getColorRes() : R.color.color_B14);
            lines.add(new MPLine.Builder()
                    .setName(item.getKey())
                    .setValues(entries)
                    .setColor(color)
                    .setHighlightEnable(false)
                    .setDependency(isRight(data, item.getKey()) ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT)
                    .build());
        }
        return new DefaultLine(lines);
    }

    @Override
    public IExtra createExtra(Map<String, List<MarketHistoryBean.GraphBean>> data) {
        List<MPExtra> extras = new ArrayList<>();
        // Only the first non-null series is read (see the break below), so its length sets the
        // number of x labels. For example, {a: null, b: [three days]} gives labels 0 to 2 from b.
        for (List<MarketHistoryBean.GraphBean> list : data.values()) {
            if (list == null) {
                continue;
            }
            int x = 0;
            for (MarketHistoryBean.GraphBean bean : list) {
                extras.add(new MPExtra(x++, IiaTimeManager.INSTANCE.format(Locale.CHINA, "MM-dd", bean.getTs())));
            }
            break;
        }
        return new DefaultExtra(extras);
    }

    @Override
    protected void afterMaxMinInit() {
        Map<String, List<MarketHistoryBean.GraphBean>> data = getRawData();
        // Two pairs of inverted sentinels, one pair for each axis, each replaced by the first
        // value that falls on its side.
        float leftMax = -Float.MAX_VALUE, leftMin = Float.MAX_VALUE;
        float rightMax = -Float.MAX_VALUE, rightMin = Float.MAX_VALUE;
        for (Map.Entry<String, List<MarketHistoryBean.GraphBean>> item : data.entrySet()) {
            if (item.getValue() == null) {
                continue;
            }
            boolean right = isRight(data, item.getKey());
            for (MarketHistoryBean.GraphBean bean : item.getValue()) {
                float v = bean.getValue();
                // NaN values are skipped because Math.max and Math.min return NaN when either
                // argument is NaN, which would ruin the whole range.
                if (Float.isNaN(v)) {
                    continue;
                }
                if (right) {
                    rightMax = Math.max(rightMax, v);
                    rightMin = Math.min(rightMin, v);
                } else {
                    leftMax = Math.max(leftMax, v);
                    leftMin = Math.min(leftMin, v);
                }
            }
        }
        // An axis that received no value keeps the range the base computed; this is checked
        // separately for the left and the right axis.
        if (leftMax >= leftMin) {
            setLeftMinMax(new MPMaxMinPairs(leftMax, leftMin));
        }
        if (rightMax >= rightMin) {
            setRightMinMax(new MPMaxMinPairs(rightMax, rightMin));
        }
    }

    @Override
    public void setAxisExtra(Chart chart) {
        IExtra extra = getExtra();
        // With no labels there is nothing to place, and the x axis is left as it is.
        if (extra == null || extra.getExtras() == null || extra.getExtras().isEmpty()) {
            return;
        }
        // The chart's x axis must be a BaseXAxis for the cast below to succeed.
        List<MPExtra> extras = extra.getExtras();
        SparseArray<String> labels = new SparseArray<>();
        // The positions come from ChartTool for the label count and a target of 5. Each position
        // is read straight from extras, so every one must be below extras.size().
        int[] xPosition = ChartTool.getShowingLabelsPosition(extras.size(), 5, 0);
        for (int position : xPosition) {
            labels.put(position, extras.get(position).getDesc());
        }
        ((BaseXAxis) chart.getXAxis()).setLabels(labels);
    }
}
