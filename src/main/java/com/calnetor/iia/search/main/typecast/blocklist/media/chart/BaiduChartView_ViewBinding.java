/*
 * Finds the BaiduIndexChartWrapper with id wrapper_chart in source and assigns it to the chart
 * view's field. unbind clears it and throws on a second call.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.chart;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.common.chart.baidu.BaiduIndexChartWrapper;

/**
 * Binds the chart of BaiduChartView.
 */
public class BaiduChartView_ViewBinding implements Unbinder {
    private BaiduChartView target;

    public BaiduChartView_ViewBinding(BaiduChartView target, View source) {
        this.target = target;

        // The lookup throws if the view is missing or is not a BaiduIndexChartWrapper.
        target.mChartWrapper = Utils.findRequiredViewAsType(source, R.id.wrapper_chart, "field 'mChartWrapper'", BaiduIndexChartWrapper.class);
    }

    @Override
    public void unbind() {
        BaiduChartView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChartWrapper = null;
    }
}
