/*
 * Pairs one TimeSharingBean response with a time-sharing loader and a trading loader built from
 * it, so a chart view can draw both panes from one object. The constructor does all the work, and
 * the getters only return its results.
 */
package com.calnetor.iia.stockmarket.common.bean;

import android.content.Context;

import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.iia.module_chart.trading.TradingWithTimeSharingDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

public class TimeSharingChartBean {
    private TimeSharingBean mBean;
    private TimeSharingDataLoader mTimeSharingDataLoader;
    private TradingWithTimeSharingDataLoader mTradingWithTimeSharingDataLoader;

    public TimeSharingChartBean(Context context, TimeSharingBean bean) {
        super();
        mBean = bean;
        // Both loaders get the same bean and the same constant 241, so changing it in only one
        // would build the two panes from different arguments.
        mTimeSharingDataLoader = new TimeSharingDataLoader(context, bean, 241);
        mTradingWithTimeSharingDataLoader = new TradingWithTimeSharingDataLoader(context, bean, 241);
    }

    public TimeSharingDataLoader getTimeSharingDataLoader() {
        return mTimeSharingDataLoader;
    }

    public TradingWithTimeSharingDataLoader getTradingWithTimeSharingDataLoader() {
        return mTradingWithTimeSharingDataLoader;
    }

    public TimeSharingBean getBean() {
        return mBean;
    }
}
