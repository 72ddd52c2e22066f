/*
 * Distribution of events by type: overall company and announcement counts, plus a per-type
 * breakdown in details.
 */
package com.calnetor.irr.rrp_api.announce.bean.event;

import java.util.List;

/**
 * 各类事件的分布。
 */
public class EventDistributeBean {
    private int totalCompanyCount;
    private int totalAnnouncementCount;
    private List<ItemEventBean> details;

    public int getTotalCompanyCount() {
        return totalCompanyCount;
    }

    public int getTotalAnnouncementCount() {
        return totalAnnouncementCount;
    }

    public List<ItemEventBean> getDetails() {
        return details;
    }

    /**
     * One type's row. type is an int code, and all three counts default to 0 when absent, so a
     * zero cannot be told apart from a missing value.
     */
    public static class ItemEventBean {
        private int type;
        private int companyCount;
        private int announcementCount;

        public int getType() {
            return type;
        }

        public int getCompanyCount() {
            return companyCount;
        }

        public int getAnnouncementCount() {
            return announcementCount;
        }
    }
}
