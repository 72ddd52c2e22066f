/*
 * Builds one line from time distribution beans, with one point per bean at its list index and its
 * count as y. createExtra derives short labels from the first four characters of each item.
 * setAxisExtra then puts a subset of those labels onto the BaseXAxis as a sparse map from position
 * to text, with the positions chosen by ChartTool. The left axis is fixed to run from zero to the
 * ceiled maximum, and the x-axis renderer is set to avoid clipping.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.distribute.time;

import android.content.Context;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.data.DefaultLine;
import com.calnetor.common_chart.common.components.manager.BaseLineChartManager;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.ILine;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPLine;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.common_chart.renderer.BaseXAxisRenderer;
import com.calnetor.iia.announce.R;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.DistributionOnTimeBean;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 历史分布
 */
class LineChartManager extends BaseLineChartManager<List<DistributionOnTimeBean>> {

    LineChartManager(Context context, List<DistributionOnTimeBean> data) {
        super(context, data);
    }

    @Override
    protected ILine createLine(List<DistributionOnTimeBean> data) {
        List<Entry> entries = new ArrayList<>();
        int x = 0;
        for (DistributionOnTimeBean bean : data) {
            // Points run from x = 0 in list order, so the fourth bean plots at x = 3.
            entries.add(new Entry(x++, bean.getCount()));
        }

        MPLine line = new MPLine.Builder()
                .setValues(entries)
                .setHighlightEnable(false)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_R5))
                .build();

        DefaultLine defaultLine = new DefaultLine();
        defaultLine.setLine(line);

        return defaultLine;
    }

    @Override
    public IExtra createExtra(List<DistributionOnTimeBean> data) {
        List<MPExtra> extras = new ArrayList<>();
        int x = 0;
        for (DistributionOnTimeBean bean : data) {
            String desc = bean.getItem();
            // Items shorter than four characters get no label, and x advances only for items that
            // get one. An item of six characters keeps its first four and takes the next label
            // index.
            if (desc.length() >= 4) {
                desc = desc.substring(0, 4);
                extras.add(new MPExtra(x++, desc));
            }
        }

        return new DefaultExtra(extras);
    }



    @Override
    protected void afterMaxMinInit() {
        setLeftMinMax(new MPMaxMinPairs(getAllMaxMin().getCeilMax(), 0f));
    }

    @Override
    public void setAxisExtra(Chart chart) {
        // The cast needs the chart's x axis to be a BaseXAxis; any other type throws
        // ClassCastException.
        BaseXAxis xAxis = (BaseXAxis) chart.getXAxis();

        SparseArray<String> labels = new SparseArray<>();
        IExtra extra = getExtra();
        // With a null or empty extra list, the axis labels are left untouched.
        if (extra != null && extra.getExtras() != null && !extra.getExtras().isEmpty()) {
            List<MPExtra> extras = extra.getExtras();
            // Each returned position serves both as the x key and as the index into extras, so
            // every position must be below extras.size().
            int[] xPosition = ChartTool.getShowingLabelsPosition(extras.size(), 8, 0);
            for (int i = 0; i < xPosition.length; i++) {
                labels.put(xPosition[i], extras.get(xPosition[i]).getDesc());
            }

            xAxis.setLabels(labels);
        }
    }

    @Override
    public void setAxisRenderer(BaseXAxisRenderer xAxisRenderer, YAxisRenderer[] leftYAxisRenderers, YAxisRenderer[] rightYAxisRenderers) {
        super.setAxisRenderer(xAxisRenderer, leftYAxisRenderers, rightYAxisRenderers);
        // Turns on the renderer's avoid-clipping option after the base class has configured the
        // renderers.
        xAxisRenderer.setAvoidClipping(true);
    }
}
