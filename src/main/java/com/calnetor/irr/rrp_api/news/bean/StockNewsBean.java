/*
 * Wraps a page's count and article list in an information-list holder that may itself be null.
 */
package com.calnetor.irr.rrp_api.news.bean;

import java.util.List;

/**
 * A page of a stock's news (stock/article): the page's count and its articles.
 */
public class StockNewsBean {
    private InformationListBean informationList;

    public InformationListBean getInformationList() {
        return informationList;
    }

    public static class InformationListBean {
        /**
         * count is kept apart from information, so it need not match that list's size.
         */
        private int count;
        private List<InformationBean> information;

        public int getCount() {
            return count;
        }

        public List<InformationBean> getInformation() {
            return information;
        }
    }

    /** One article: its id and link, publish time (ms), source, title, reads and picture. */
    public static class InformationBean {
        private long infoId;
        private String infoUrl;
        /**
         * Boxed, so it can be null; infoId and readCount are primitives that default to 0.
         */
        private Long publishTimestamp;
        private String source;
        private String title;
        private long readCount;
        private String imageUrl;
        private boolean copyrightLock;

        public long getInfoId() {
            return infoId;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public Long getPublishTimestamp() {
            return publishTimestamp;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public long getReadCount() {
            return readCount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isCopyrightLock() {
            return copyrightLock;
        }
    }
}
