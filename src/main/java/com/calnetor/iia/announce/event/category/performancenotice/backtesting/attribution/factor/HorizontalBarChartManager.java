/*
 * Turns a list of factor beans into one horizontal bar series and a matching list of labels for
 * the card's chart. The list is reversed first, and each bean's value becomes a bar at its index,
 * coloured by sign, while its Chinese factor name becomes the label at the same index.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.attribution.factor;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnetor.common_chart.common.components.data.DefaultBar;
import com.calnetor.common_chart.common.components.data.DefaultExtra;
import com.calnetor.common_chart.common.components.manager.BaseHorizontalBarChartManager;
import com.calnetor.common_chart.data.IBar;
import com.calnetor.common_chart.data.IExtra;
import com.calnetor.common_chart.data.MPBar;
import com.calnetor.common_chart.data.MPExtra;
import com.calnetor.iia.announce.R;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.EventFactorNetBean;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HorizontalBarChartManager extends BaseHorizontalBarChartManager<List<EventFactorNetBean>> {
    /**
     * Read by EventFactorCardView for the right axis label count.
     */
    public static final int LABEL_COUNT = 7;

    HorizontalBarChartManager(Context context, List<EventFactorNetBean> beans) {
        super(context, beans);
    }

    @Override
    protected void dataConvert(List<EventFactorNetBean> beans) {
        // Reverses the given list in place before the base conversion, so the caller's list itself
        // is reordered.
        Collections.reverse(beans);
        super.dataConvert(beans);
    }

    @Override
    protected IBar createBar(List<EventFactorNetBean> beans) {
        // A null or empty list yields no bar at all.
        if (beans == null || beans.isEmpty()) {
            return null;
        }
        List<BarEntry> values = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        int index = 0;
        for (EventFactorNetBean bean : beans) {
            values.add(new BarEntry(index++, bean.getFactorValue()));
            // A strictly positive value gets R5, and zero or a negative value gets G5, e.g. 0.3 is
            // R5 while 0 and -0.1 are G5.
            if (bean.getFactorValue() > 0) {
                colorList.add(ContextCompat.getColor(getContext(), R.color.color_R5));
            } else {
                colorList.add(ContextCompat.getColor(getContext(), R.color.color_G5));
            }
        }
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
    public IExtra createExtra(List<EventFactorNetBean> beanExtras) {
        if (beanExtras == null || beanExtras.isEmpty()) {
            return null;
        }
        DefaultExtra extra = new DefaultExtra();
        List<MPExtra> extras = new ArrayList<>();
        // Indexes start at 0 as in createBar, so label i names bar i.
        int index = 0;
        for (EventFactorNetBean bean : beanExtras) {
            extras.add(new MPExtra(index++, bean.getFactorNameCN()));
        }
        extra.setExtras(extras);
        return extra;
    }

    @Override
    protected void afterMaxMinInit() {
        setRightMinMax(null);
    }
}
