package com.calnetor.iia.servicestock.service.kline;

import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean;

/**
 * Reply holding the current (today's) K-line bar of a period.
 */
public class TodayKlineBean {
    private boolean success;
    private KLineBean.DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public KLineBean.DataBean getData() {
        return data;
    }
}
