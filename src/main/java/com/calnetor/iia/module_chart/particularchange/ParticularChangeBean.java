package com.calnetor.iia.module_chart.particularchange;

import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

/**
 * An intraday chart's data with the span of a price change to mark: the bar times (HH:mm) where
 * it starts and ends.
 */
public class ParticularChangeBean {

    private final TimeSharingBean mBean;
    private final String mStart;
    private final String mEnd;

    public ParticularChangeBean(TimeSharingBean bean, String start, String end) {
        mBean = bean;
        mStart = start;
        mEnd = end;
    }

    public TimeSharingBean getBean() {
        return mBean;
    }

    public String getStart() {
        return mStart;
    }

    public String getEnd() {
        return mEnd;
    }
}
