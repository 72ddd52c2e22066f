/*
 * Turns one period's FactorResBean into the pieces the base horizontal bar chart draws. createBar
 * and createExtra walk the factor list in the same order with their own counters from 0, so bar i
 * and label i always belong to the same factor. getDataSize reports how many there are. A null
 * bean or a null or empty list gives a size of 0 and null for both the bar and the labels.
 */
package com.calnetor.iia.forecast.factor;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.components.data.DefaultBar;
import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.manager.BaseHorizontalBarChartManager;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.bean.response.MarketFactorBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The market factors of one period as horizontal bars: one bar per factor, red for a positive
 * value and green otherwise, labelled with the factor's name.
 */
public class HorizontalBarChartManager extends BaseHorizontalBarChartManager<MarketFactorBean.FactorResMapBean.FactorResBean> {

    public HorizontalBarChartManager(Context context, MarketFactorBean.FactorResMapBean.FactorResBean data) {
        super(context, data);
    }

    /**
     * The number of bars, which sets the chart's height.
     */
    public int getDataSize() {
        MarketFactorBean.FactorResMapBean.FactorResBean data = getRawData();
        // A null bean or factor list counts as zero bars rather than throwing.
        return data == null || data.getFactorList() == null ? 0 : data.getFactorList().size();
    }

    @Override
    protected IBar createBar(MarketFactorBean.FactorResMapBean.FactorResBean data) {
        // Returning null here means no bar is built for a period without factors.
        if (data == null || data.getFactorList() == null || data.getFactorList().isEmpty()) {
            return null;
        }
        List<BarEntry> values = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        // The index is each bar's position on the category axis, 0, 1, 2 … in list order, matching
        // the label positions in createExtra.
        int index = 0;
        for (MarketFactorBean.FactorResMapBean.FactorResBean.EventFactorBean bean : data.getFactorList()) {
            values.add(new BarEntry(index++, bean.getFactorValue()));
            // Only a strictly positive value gets color_R3; zero and negatives both get color_G3,
            // so a value of 0.0 is drawn in color_G3.
            colorList.add(ContextCompat.getColor(getContext(), bean.getFactorValue() > 0 ? R.color.color_R3 : R.color.color_G3));
        }
        // Each color in colorList lines up with the entry at the same index. The bars hang on the
        // right axis and cannot be highlighted by touch.
        MPBar bar = new MPBar.Builder()
                .setValues(values)
                .setHighlightEnable(false)
                .setColorList(colorList)
                .setDependency(YAxis.AxisDependency.RIGHT)
                .build();
        DefaultBar iBar = new DefaultBar();
        iBar.setBar(bar);
        return iBar;
    }

    @Override
    public IExtra createExtra(MarketFactorBean.FactorResMapBean.FactorResBean data) {
        if (data == null || data.getFactorList() == null || data.getFactorList().isEmpty()) {
            return null;
        }
        DefaultExtra extra = new DefaultExtra();
        List<MPExtra> extras = new ArrayList<>();
        // This counter restarts at 0, like the one in createBar, so each name lands at its own
        // bar's index.
        int index = 0;
        for (MarketFactorBean.FactorResMapBean.FactorResBean.EventFactorBean bean : data.getFactorList()) {
            // The label is the factor's Chinese name, tied to the bar's x index.
            extras.add(new MPExtra(index++, bean.getFactorNameCN()));
        }
        extra.setExtras(extras);
        return extra;
    }
}
