package com.calnetor.iia.stockmarket.common.bean;

import java.util.List;

/**
 * Reply of mobile/whitelist/market/plate/briefStatistics: the plates that rose most (up) and fell
 * most (down).
 */
public class HsMarketSegmentBriefNetBean {

    private List<Bean> up;
    private List<Bean> down;

    public List<Bean> getUp() {
        return up;
    }

    public List<Bean> getDown() {
        return down;
    }

    /** A plate: its short name, code and change (a fraction: 0.01 is 1%). */
    public static class Bean {
        private String shortNM;
        private String ticker;
        private double chgPct;

        public String getShortNM() {
            return shortNM;
        }

        public String getTicker() {
            return ticker;
        }

        public double getChgPct() {
            return chgPct;
        }
    }
}
