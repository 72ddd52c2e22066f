/*
 * Holds the figures of one market-watch card as private fields, each with a plain getter and
 * setter, so a JSON parser can fill it by property name; the nested snapshot bean holds the
 * index's price figures the same way, and no method computes anything.
 */
package com.calnetor.irr.home.common.bean;

/**
 * The content of a market-watch card (feed card 12): rise/fall counts of the market and the
 * index snapshot, parsed from the feed item's JSON content with fastjson.
 */
public class MarketWatch12Bean {

    /**
     * Null when the JSON carries no summary.
     */
    private String summary;
    /**
     * The four counts stay 0 when their key is absent, so a missing count reads the same as a real
     * zero.
     */
    private int upNum;
    private int downNum;
    private int upLimitNum;
    private int downLimitNum;
    /**
     * Stays null when the JSON has no snapshot object, so readers of getSnapshotDTO must check for
     * null before reading prices.
     */
    private SnapshotDTOBean snapshotDTO;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public int getUpLimitNum() {
        return upLimitNum;
    }

    public void setUpLimitNum(int upLimitNum) {
        this.upLimitNum = upLimitNum;
    }

    public int getDownLimitNum() {
        return downLimitNum;
    }

    public void setDownLimitNum(int downLimitNum) {
        this.downLimitNum = downLimitNum;
    }

    public SnapshotDTOBean getSnapshotDTO() {
        return snapshotDTO;
    }

    public void setSnapshotDTO(SnapshotDTOBean snapshotDTO) {
        this.snapshotDTO = snapshotDTO;
    }

    /**
     * Static, so the parser can create it without an instance of the outer bean.
     */
    public static class SnapshotDTOBean {
        /**
         * The three price figures default to 0.0 when absent.
         */
        private double lastPrice;
        private double change;
        private double changePct;

        public double getLastPrice() {
            return lastPrice;
        }

        public void setLastPrice(double lastPrice) {
            this.lastPrice = lastPrice;
        }

        public double getChange() {
            return change;
        }

        public void setChange(double change) {
            this.change = change;
        }

        public double getChangePct() {
            return changePct;
        }

        public void setChangePct(double changePct) {
            this.changePct = changePct;
        }
    }
}
