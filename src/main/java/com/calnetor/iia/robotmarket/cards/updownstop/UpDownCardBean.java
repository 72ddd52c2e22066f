/*
 * Pairs a fetched time-sharing response with the chart loader built from it, so the up/down-stop
 * cache can keep both under one key; the package-private constructor limits creation to this
 * package.
 */
package com.calnetor.iia.robotmarket.cards.updownstop;

import com.calnetor.iia.module_chart.timesharing.TimeSharingDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

public class UpDownCardBean {
    private TimeSharingBean bean;
    private TimeSharingDataLoader loader;

    UpDownCardBean(TimeSharingBean bean, TimeSharingDataLoader loader) {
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
