/*
 * Builds the data of one net inflow line chart from a FundFlowWrapperBean. createLine turns each
 * point's total net inflow into an entry, createExtra gives no x labels, and afterMaxMinInit
 * replaces the left axis range with the extremes of the real points. The wrapper is handed to the
 * base manager in the constructor, and the hooks read that same wrapper, either as their argument
 * or through getRawData().
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary03.chart.line;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.data.DefaultLine;
import com.calnetor.common_chart.common.components.manager.BaseLineChartManager;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.NSCapitalNetInflowBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A net inflow chart of the summary's fund card: one line of the direction's total net inflow
 * (yuan) by point of the day, x the point's index; north in the up colour, south in blue.
 */
public class FundFlowManager extends BaseLineChartManager<FundFlowWrapperBean> {

    public FundFlowManager(Context context, FundFlowWrapperBean data) {
        super(context, data);
    }

    @Override
    protected ILine createLine(FundFlowWrapperBean data) {
        List<Entry> entries = new ArrayList<>();
        List<NSCapitalNetInflowBean.NetInflowItemBean> list = data.getList();
        if (list != null) {
            int x = 0;
            for (NSCapitalNetInflowBean.NetInflowItemBean bean : list) {
                // A null point or a null total becomes NaN instead of being dropped, so x stays
                // the point's position in the list: for totals [100, null, 300] the entries are
                // (0,100), (1,NaN), (2,300). The Long is widened to float here.
                Long total = bean != null ? bean.getTotalNetInflow() : null;
                entries.add(new Entry(x++, total != null ? total : Float.NaN));
            }
        }
        List<MPLine> lines = new ArrayList<>();
        lines.add(new MPLine.Builder()
                .setName(data.isSouth() ? "南向资金" : "北向资金")
                .setValues(entries)
                .setColor(ContextCompat.getColor(getContext(), data.isSouth() ? R.color.color_B14 : R.color.color_R3))
                .setHighlightEnable(false)
                .setDependency(YAxis.AxisDependency.LEFT)
                .build());
        return new DefaultLine(lines);
    }

    @Override
    public IExtra createExtra(FundFlowWrapperBean data) {
        // An empty extra list means this manager supplies no x axis labels for the chart.
        return new DefaultExtra(new ArrayList<MPExtra>());
    }

    @Override
    protected void afterMaxMinInit() {
        List<NSCapitalNetInflowBean.NetInflowItemBean> list = getRawData().getList();
        // The sentinels start inverted so that the first real value replaces both of them.
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        if (list != null) {
            for (NSCapitalNetInflowBean.NetInflowItemBean bean : list) {
                if (bean == null || bean.getTotalNetInflow() == null) {
                    continue;
                }
                float v = bean.getTotalNetInflow();
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
        }
        // When no point has a total, max is still below min, so the range the base computed is
        // kept. A single total of 500 gives max == min, which passes as (500, 500). MPMaxMinPairs
        // takes max first.
        if (max >= min) {
            setLeftMinMax(new MPMaxMinPairs(max, min));
        }
    }
}
