/*
 * Turns a list of time distribution beans into one bar series. Each bean becomes a bar at its list
 * index, with its count as the height, and gets a label built from its item with 月 appended. The
 * left axis runs from zero to the ceiled maximum.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.distribute.time;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.components.data.DefaultBar;
import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.manager.BaseBarChartManager;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.common_chart.data.MPMaxMinPairs;
import com.calnetor.iia.announce.R;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.DistributionOnTimeBean;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 预告时间分布图
 */
class BarChartManager extends BaseBarChartManager<List<DistributionOnTimeBean>> {

    BarChartManager(Context context, List<DistributionOnTimeBean> data) {
        super(context, data);
    }

    @Override
    protected IBar createBar(List<DistributionOnTimeBean> data) {
        List<BarEntry> entries = new ArrayList<>();
        int x = 0;
        for (DistributionOnTimeBean bean : data) {
            // x is the list index, so five beans occupy x = 0 to 4, and their counts set the bar
            // heights.
            entries.add(new BarEntry(x++, bean.getCount()));
        }

        // Highlighting is switched off, so tapping this chart selects nothing.
        MPBar bar = new MPBar.Builder()
                .setValues(entries)
                .setHighlightEnable(false)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_R5))
                .build();

        DefaultBar defaultBar = new DefaultBar();
        defaultBar.setBar(bar);

        return defaultBar;
    }

    @Override
    public IExtra createExtra(List<DistributionOnTimeBean> data) {
        List<MPExtra> extras = new ArrayList<>();
        int x = 0;
        for (DistributionOnTimeBean bean : data) {
            // An item of "3" yields the label "3月"; each label shares its bar's x position.
            extras.add(new MPExtra(x++, bean.getItem() + "月"));
        }

        return new DefaultExtra(extras);
    }

    @Override
    protected void afterMaxMinInit() {
        // Same rule as the industry chart: the left axis starts at zero and ends at the ceiled
        // maximum.
        setLeftMinMax(new MPMaxMinPairs(getAllMaxMin().getCeilMax(), 0f));
    }
}
