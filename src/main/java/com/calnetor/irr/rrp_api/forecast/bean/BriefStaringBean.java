package com.calnetor.irr.rrp_api.forecast.bean;

import java.util.List;

public class BriefStaringBean {
    private double chgPct;
    private int chgPrice;
    private double price;
    private List<Object> chgData;

    public double getChgPct() {
        return chgPct;
    }

    public int getChgPrice() {
        return chgPrice;
    }

    public double getPrice() {
        return price;
    }

    public List<Object> getChgData() {
        return chgData;
    }
    public static class ChgDataBean {
        private String ts;
        private int v1;
        private int v2;

        public String getTs() {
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
