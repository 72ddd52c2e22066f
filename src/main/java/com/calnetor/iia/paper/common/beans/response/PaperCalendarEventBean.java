/*
 * Plain holder for the event-calendar response: the range bounds and the events are strings and a
 * list stored as given, with no parsing or checks.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 * 未来事件日历: the date range and its events.
 */
public class PaperCalendarEventBean {
    /**
     * Kept as text; nothing here parses either bound or checks that beginDate comes before
     * endDate.
     */
    private String beginDate;
    private String endDate;
    /**
     * null until set; the getter returns the list held, not a copy.
     */
    private List<EventItemBean> eventList;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<EventItemBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventItemBean> eventList) {
        this.eventList = eventList;
    }

    /**
     * One event of a stock on a day (eventDate yyyy-MM-dd).
     */
    public static class EventItemBean {
        /**
         * The stock's code and short name, both kept as text.
         */
        private String ticker;
        private String secShortName;
        /**
         * Stored as text, so a reader that sorts or groups by day must parse it.
         */
        private String eventDate;
        /**
         * Free description text of the event, null until set.
         */
        private String eventDesc;

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getSecShortName() {
            return secShortName;
        }

        public void setSecShortName(String secShortName) {
            this.secShortName = secShortName;
        }

        public String getEventDate() {
            return eventDate;
        }

        public void setEventDate(String eventDate) {
            this.eventDate = eventDate;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }
    }
}
