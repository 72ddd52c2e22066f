package com.calnetor.irr.rrp_api.forecast.bean;

import java.util.List;

/**
 * The Shanghai index's intraday snapshot (foresight/market/mktBriefStaring): its price, its change
 * (points and a fraction) and the day's limit-up (v1) and limit-down (v2) counts by minute.
 */
public class BriefStaringBean {
    private double chgPct;
    private double chgPrice;
    private double price;
    private List<ChgDataBean> chgData;

    public double getChgPct() {
        return chgPct;
    }

    public double getChgPrice() {
        return chgPrice;
    }

    public double getPrice() {
        return price;
    }

    public List<ChgDataBean> getChgData() {
        return chgData;
    }

    public static class ChgDataBean {
        private long ts;
        private int v1;
        private int v2;

        public long getTs() {
            return ts;
        }

        public int getV1() {
            return v1;
        }

        public int getV2() {
            return v2;
        }
    }
}
