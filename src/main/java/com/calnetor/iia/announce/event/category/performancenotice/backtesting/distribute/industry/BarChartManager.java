/*
 * Turns a list of industry distribution beans into one bar series for the chart framework.
 * createBar makes one bar per bean, using its score as the height, and createExtra makes a
 * matching label per bean from its industry. Both loops number the beans from zero in list order,
 * so a bean's x position equals its list index. IndustryCard relies on this to map a tapped bar
 * back to its bean.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.distribute.industry;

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
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.DistributionOnIndustryBean;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

class BarChartManager extends BaseBarChartManager<List<DistributionOnIndustryBean>> {

    BarChartManager(Context context, List<DistributionOnIndustryBean> data) {
        super(context, data);
    }

    @Override
    protected IBar createBar(List<DistributionOnIndustryBean> data) {
        List<BarEntry> entries = new ArrayList<>();
        int x = 0;
        for (DistributionOnIndustryBean bean : data) {
            // The bean is attached as the entry's data, and x is its list index, so the third bean
            // sits at x = 2.
            entries.add(new BarEntry(x++, bean.getScore(), bean));
        }

        // Highlighting is given zero alpha rather than being switched off as in the time chart, so
        // selecting a bar draws nothing visible.
        MPBar bar = new MPBar.Builder()
                .setValues(entries)
                .setHighlightAlpha(0)
                .setColor(ContextCompat.getColor(getContext(), R.color.color_B17))
                .build();

        DefaultBar defaultBar = new DefaultBar();
        defaultBar.setBar(bar);

        return defaultBar;
    }

    @Override
    public IExtra createExtra(List<DistributionOnIndustryBean> data) {
        DefaultExtra extra = new DefaultExtra();
        List<MPExtra> extras = new ArrayList<>();
        int x = 0;
        for (DistributionOnIndustryBean bean : data) {
            extras.add(new MPExtra(x++, bean.getIndustry()));
        }
        extra.setExtras(extras);

        return extra;
    }

    @Override
    protected void afterMaxMinInit() {
        // Replaces the left-axis range with one built from the ceiled overall maximum and 0f, so
        // the bars are measured from zero.
        setLeftMinMax(new MPMaxMinPairs(getAllMaxMin().getCeilMax(), 0f));
    }
}
