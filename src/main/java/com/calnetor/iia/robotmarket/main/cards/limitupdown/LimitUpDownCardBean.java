/*
 * Pairs the fetched time-sharing response with the chart loader built from it; the limit-up/down
 * card caches these so a chart can be redrawn without fetching again.
 */
package com.calnetor.iia.robotmarket.main.cards.limitupdown;

import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

public class LimitUpDownCardBean {
    private TimeSharingBean bean;
    private TimeSharingDataLoader loader;

    LimitUpDownCardBean(TimeSharingBean bean, TimeSharingDataLoader loader) {
        this.bean = bean;
        this.loader = loader;
    }

    public TimeSharingBean getBean() {
        return bean;
    }

    public TimeSharingDataLoader getLoader() {
        return loader;
    }
}
