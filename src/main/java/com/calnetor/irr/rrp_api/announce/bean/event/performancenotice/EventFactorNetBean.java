/*
 * One attribution factor: a Chinese display name and a float value that reads 0 when absent.
 */
package com.calnetor.irr.rrp_api.announce.bean.event.performancenotice;

/**
 * 业绩预告事件的收益归因因子。
 */
public class EventFactorNetBean {
    private String factorNameCN;
    private float factorValue;

    public String getFactorNameCN() {
        return factorNameCN;
    }

    public float getFactorValue() {
        return factorValue;
    }
}
