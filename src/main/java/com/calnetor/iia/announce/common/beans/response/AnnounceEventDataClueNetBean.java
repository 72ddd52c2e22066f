/*
 * Holds one page of the clue feed as a list of ListBean items, each carrying a feed's id, title,
 * publish time, column name and logo, and picture address.
 */
package com.calnetor.iia.announce.common.beans.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the announcement-event clue feed (whitelist/announcement/event/feed).
 */
public class AnnounceEventDataClueNetBean {

    /**
     * Starts as an empty list, so a new bean reports no feeds instead of null; setList stores
     * whatever it is given, null included.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One feed of the page: its id, title, publish time (ms), column and picture.
     */
    public static class ListBean {
        /**
         * A long, so ids beyond the int range fit; 0 until set.
         */
        private long feedId;
        private String feedTitle;
        private long feedPublishTime;
        private String columnName;
        private String columnLogo;
        /**
         * Defaults to the empty string rather than null, unlike the other string fields, so a feed
         * whose picture is never set gives callers an empty address.
         */
        private String feedImageUrl = "";

        public long getFeedId() {
            return feedId;
        }

        public void setFeedId(long feedId) {
            this.feedId = feedId;
        }

        public String getFeedTitle() {
            return feedTitle;
        }

        public void setFeedTitle(String feedTitle) {
            this.feedTitle = feedTitle;
        }

        public long getFeedPublishTime() {
            return feedPublishTime;
        }

        public void setFeedPublishTime(long feedPublishTime) {
            this.feedPublishTime = feedPublishTime;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getColumnLogo() {
            return columnLogo;
        }

        public void setColumnLogo(String columnLogo) {
            this.columnLogo = columnLogo;
        }

        public String getFeedImageUrl() {
            return feedImageUrl;
        }

        public void setFeedImageUrl(String feedImageUrl) {
            this.feedImageUrl = feedImageUrl;
        }
    }
}
