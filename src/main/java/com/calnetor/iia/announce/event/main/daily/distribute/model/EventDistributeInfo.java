/*
 * A plain mutable bean filled through setters. Its fields are independent, and nothing here checks
 * or links them. Each stays null or 0 until set. The pie tab reads the two totals, the per-type
 * list and the chart data loader. The tree-map tab reads the from and to texts and the block list.
 * Lists and the loader are stored and returned by reference.
 */
package com.calnetor.iia.announce.event.main.daily.distribute.model;

import com.calnetor.iia.announce.event.main.daily.distribute.widget.EventChartDataLoader;

import java.util.List;

/**
 * What the event distribution cards show: the day's totals and per-type counts (first tab, pie
 * chart), or the period and the tree-map blocks of the types' returns (second tab).
 */
public class EventDistributeInfo {
    /**
     * Totals as plain ints. An unset total reads as 0, the same as a real zero.
     */
    private int totalCompanyCount;
    private int totalEventCount;
    /**
     * The per-type entries, kept in the order given and returned without a copy.
     */
    private List<ItemEventInfo> originalList;
    /**
     * The loader for the pie chart's data, kept with the info so the view receives it together
     * with the counts.
     */
    private EventChartDataLoader chartDataLoader;
    /**
     * Period bounds as display text only; no date is parsed or checked here.
     */
    private String fromTimeText;
    private String toTimeText;
    /**
     * Tree-map blocks in the announcement cards' model type, ready for the tree-map layout.
     */
    private List<RectTreeMapModel> rectModelList;

    public int getTotalCompanyCount() {
        return totalCompanyCount;
    }

    public void setTotalCompanyCount(int totalCompanyCount) {
        this.totalCompanyCount = totalCompanyCount;
    }

    public int getTotalEventCount() {
        return totalEventCount;
    }

    public void setTotalEventCount(int totalEventCount) {
        this.totalEventCount = totalEventCount;
    }

    public List<ItemEventInfo> getOriginalList() {
        return originalList;
    }

    public void setOriginalList(List<ItemEventInfo> originalList) {
        this.originalList = originalList;
    }

    public EventChartDataLoader getChartDataLoader() {
        return chartDataLoader;
    }

    public void setChartDataLoader(EventChartDataLoader chartDataLoader) {
        this.chartDataLoader = chartDataLoader;
    }

    public String getFromTimeText() {
        return fromTimeText;
    }

    public void setFromTimeText(String fromTimeText) {
        this.fromTimeText = fromTimeText;
    }

    public String getToTimeText() {
        return toTimeText;
    }

    public void setToTimeText(String toTimeText) {
        this.toTimeText = toTimeText;
    }

    public List<RectTreeMapModel> getRectModelList() {
        return rectModelList;
    }

    public void setRectModelList(List<RectTreeMapModel> rectModelList) {
        this.rectModelList = rectModelList;
    }

    /**
     * One event type of the day: its name, how many companies and announcements; a count of -1
     * marks a type the server did not list.
     */
    public static class ItemEventInfo {
        /**
         * The type's numeric code, kept apart from its display name.
         */
        private int eventType;
        private String eventName;
        /**
         * Both counts default to 0 when never set. -1 is a separate value that a setter has to
         * store.
         */
        private int companyCount;
        private int eventCount;

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public int getCompanyCount() {
            return companyCount;
        }

        public void setCompanyCount(int companyCount) {
            this.companyCount = companyCount;
        }

        public int getEventCount() {
            return eventCount;
        }

        public void setEventCount(int eventCount) {
            this.eventCount = eventCount;
        }
    }
}
