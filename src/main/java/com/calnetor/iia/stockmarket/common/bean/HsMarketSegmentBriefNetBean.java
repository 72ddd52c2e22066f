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

    /**
     * A plate: its short name, code and change (a fraction: 0.01 is 1%); in the sorted statistics
     * also its leading stock (consShortNM, consChgPct), the counts of its rising, falling, limit-up
     * and limit-down stocks, its turnover rate (a fraction), volume (shares) and value (yuan).
     */
    public static class Bean {
        private String shortNM;
        private String ticker;
        private double chgPct;
        private String consShortNM;
        private Double consChgPct;
        private int upCount;
        private int downCount;
        private int upLimitCount;
        private int downLimitCount;
        private Double turnoverRate;
        private Double volume;
        private Double value;

        public String getShortNM() {
            return shortNM;
        }

        public String getTicker() {
            return ticker;
        }

        public double getChgPct() {
            return chgPct;
        }

        public String getConsShortNM() {
            return consShortNM;
        }

        public Double getConsChgPct() {
            return consChgPct;
        }

        public int getUpCount() {
            return upCount;
        }

        public int getDownCount() {
            return downCount;
        }

        public int getUpLimitCount() {
            return upLimitCount;
        }

        public int getDownLimitCount() {
            return downLimitCount;
        }

        public Double getTurnoverRate() {
            return turnoverRate;
        }

        public Double getVolume() {
            return volume;
        }

        public Double getValue() {
            return value;
        }
    }
}
