package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * One group of the message aspect (messageAspect/news): hot, ... with its news.
 */
public class MessagePlaneBean {
    private String group;
    private List<NewsListBean> newsList;

    public String getGroup() {
        return group;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    /**
     * One news item of a group.
     */
    public static class NewsListBean {
        private long newsId;
        private String title;
        private String abs;
        private String infoUrl;
        /**
         * Boxed, so the getter returns null when the flag was never set; unboxing it straight into
         * a boolean would then throw a NullPointerException.
         */
        private Boolean copyrightLock;

        public long getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getAbs() {
            return abs;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public Boolean getCopyrightLock() {
            return copyrightLock;
        }
    }
}
