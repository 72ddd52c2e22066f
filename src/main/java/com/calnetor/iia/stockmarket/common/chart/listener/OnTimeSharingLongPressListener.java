/*
 * Callback interface pairing change, which receives a time-sharing point bean and a double value,
 * with end, which takes no arguments.
 */
package com.calnetor.iia.stockmarket.common.chart.listener;

import com.calnetor.irr.rrp_api.servicestock.bean.TimeSharingBean;

public interface OnTimeSharingLongPressListener {
    void change(TimeSharingBean.DataBean.PointsBean pointsBean, double value);

    void end();
}
