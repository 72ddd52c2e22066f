/*
 * Holds a time-sharing bean together with the particular-change data loader made from it. Both are
 * set only in the constructor, so a cached instance can be shown again unchanged.
 */
package com.calnetor.iia.robotmarket.cards;

import com.calnetor.iia.module_chart.particularchange.ParticularChangeDataLoader;
import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

public class ChangeCardBean {


    private TimeSharingBean bean;
    private ParticularChangeDataLoader loader;

    public ChangeCardBean(TimeSharingBean bean, ParticularChangeDataLoader loader) {
        this.bean = bean;
        this.loader = loader;
    }

    public TimeSharingBean getBean() {
        return bean;
    }

    public ParticularChangeDataLoader getLoader() {
        return loader;
    }

}
