/*
 * Increase after each event type over the window from fromTimestamp to toTimestamp, with one
 * ItemEventIncreaseBean per type in details.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

import java.util.List;

/**
 * 各类事件发生后的涨幅。
 */
public class EventIncreaseBean {
    private long fromTimestamp;
    private long toTimestamp;
    private List<ItemEventIncreaseBean> details;

    public long getFromTimestamp() {
        return fromTimestamp;
    }

    public long getToTimestamp() {
        return toTimestamp;
    }

    public List<ItemEventIncreaseBean> getDetails() {
        return details;
    }

    public static class ItemEventIncreaseBean {
        /**
         * A primitive double, so a missing increase reads 0.0, the same as a flat result.
         * announcementCount sits beside it for the same type.
         */
        private double increase;
        private int type;
        private int announcementCount;

        public double getIncrease() {
            return increase;
        }

        public int getType() {
            return type;
        }

        public int getAnnouncementCount() {
            return announcementCount;
        }
    }
}
