/*
 * Events between two timestamps, grouped into EventsBean buckets by an int type; each bucket holds
 * ListBean items from this package.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

import java.util.List;

/**
 * 事件集锦：一段时间内的事件。
 */
public class EventCollectionBean {
    private long fromTimestamp;
    private long toTimestamp;
    private List<EventsBean> events;

    public long getFromTimestamp() {
        return fromTimestamp;
    }

    public long getToTimestamp() {
        return toTimestamp;
    }

    public List<EventsBean> getEvents() {
        return events;
    }

    public static class EventsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Declared after its getter, but field order has no effect. Reads 0 when absent.
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
