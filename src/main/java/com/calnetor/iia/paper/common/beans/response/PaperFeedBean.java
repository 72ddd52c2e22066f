/*
 * Holds a day's feed as plain mutable data. PaperFeedBean wraps a list of FeedItemBean, and each
 * item carries two lists of TargetBean for the sides it takes. No method computes anything: each
 * getter returns the stored field and each setter replaces it, so the lists are shared by
 * reference with whoever passed them in.
 */
package com.calnetor.iia.paper.common.beans.response;

import java.util.List;

/**
 * 投资足迹: the feed items of the day.
 */
public class PaperFeedBean {
    /**
     * Null until setFeedList runs; no empty list is created here, so readers must check for null
     * as well as for an empty list.
     */
    private List<FeedItemBean> feedList;

    public List<FeedItemBean> getFeedList() {
        return feedList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up through getFeedList.
     */
    public void setFeedList(List<FeedItemBean> feedList) {
        this.feedList = feedList;
    }

    /**
     * One feed item; longDocType/longDocId are set for long documents.
     */
    public static class FeedItemBean {
        private long id;
        private int type;
        private String title;
        private String content;
        /**
         * Declared as a long while type is an int. With no setter call it stays 0, and longDocId
         * stays null.
         */
        private long longDocType;
        private String longDocId;
        /**
         * Either list may be null or empty. Nothing here ties bullish and bearish together, so one
         * item can name targets on both sides.
         */
        private List<TargetBean> bullish;
        private List<TargetBean> bearish;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getLongDocType() {
            return longDocType;
        }

        public void setLongDocType(long longDocType) {
            this.longDocType = longDocType;
        }

        public String getLongDocId() {
            return longDocId;
        }

        public void setLongDocId(String longDocId) {
            this.longDocId = longDocId;
        }

        public List<TargetBean> getBullish() {
            return bullish;
        }

        public void setBullish(List<TargetBean> bullish) {
            this.bullish = bullish;
        }

        public List<TargetBean> getBearish() {
            return bearish;
        }

        public void setBearish(List<TargetBean> bearish) {
            this.bearish = bearish;
        }

        /**
         * A stock, industry or topic the item is bullish or bearish on.
         */
        public static class TargetBean {
            private String targetId;
            private String targetName;
            /**
             * Independent of FeedItemBean.type; the two int fields share a name and nothing else.
             */
            private int type;

            public String getTargetId() {
                return targetId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public String getTargetName() {
                return targetName;
            }

            public void setTargetName(String targetName) {
                this.targetName = targetName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
