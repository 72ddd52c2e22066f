/*
 * Plain holder for the recent-announcements response: a count and a list of per-type groups, each
 * read and written through getters and setters with no checks.
 */
package com.calnetor.iia.paper.common.beans.response;

import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import java.util.List;

/**
 * 近期重要公告: the covered stock count and the events, grouped by event type.
 */
public class PaperAnnouncementEventBean {
    /**
     * 0 until set.
     */
    private int stockCount;
    /**
     * null until set; getEvents returns the list held, not a copy.
     */
    private List<EventsBean> events;

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public List<EventsBean> getEvents() {
        return events;
    }

    public void setEvents(List<EventsBean> events) {
        this.events = events;
    }

    /**
     * The announcements of one event type.
     */
    public static class EventsBean {
        /**
         * Event type as an int code, 0 until set.
         */
        private int type;
        private List<ListBean> list;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }
}
