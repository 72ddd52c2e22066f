/*
 * Plain data holder for the hot news list. Each field has one getter and one setter, and nothing
 * else is checked or derived. NewsRecommonBean extends this class and adds a total count, so both
 * replies share the same item type.
 */
package com.calnetor.iia.news.common.bean;

import java.util.List;

/**
 * The hot news list (data of a BaseRoboBean).
 */
public class PopularityNewsNetBean {
    /**
     * Null until set. The setter stores the given list reference itself, so changes made to that
     * list later are visible through the getter.
     */
    private List<NewsListBean> newsList;

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * One hot news item; bigVId is set when an author (big V) wrote it.
     */
    public static class NewsListBean {
        private long newsId;
        private String newsTitle;
        private String newsUrl;
        private String newsSite;
        private long newsEffectiveTime;
        /**
         * May be null or empty. The list is handed back as stored and never copied.
         */
        private List<String> imgUrlsList;
        private List<String> tags;
        private boolean copyrightLock;
        /**
         * Boxed so it can stay null when no author is attached. A caller that unboxes it into a
         * long without a null check gets a NullPointerException.
         */
        private Long bigVId;
        /**
         * Meant to be read together with bigVId. The bean itself does nothing to keep the name and
         * photo in step with the id.
         */
        private String bigVName;
        private String bigVPhoto;

        public long getNewsId() {
            return newsId;
        }

        public void setNewsId(long newsId) {
            this.newsId = newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public String getNewsSite() {
            return newsSite;
        }

        public void setNewsSite(String newsSite) {
            this.newsSite = newsSite;
        }

        public long getNewsEffectiveTime() {
            return newsEffectiveTime;
        }

        public void setNewsEffectiveTime(long newsEffectiveTime) {
            this.newsEffectiveTime = newsEffectiveTime;
        }

        public List<String> getImgUrlsList() {
            return imgUrlsList;
        }

        public void setImgUrlsList(List<String> imgUrlsList) {
            this.imgUrlsList = imgUrlsList;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public boolean isCopyrightLock() {
            return copyrightLock;
        }

        public void setCopyrightLock(boolean copyrightLock) {
            this.copyrightLock = copyrightLock;
        }

        public Long getBigVId() {
            return bigVId;
        }

        public void setBigVId(Long bigVId) {
            this.bigVId = bigVId;
        }

        public String getBigVName() {
            return bigVName;
        }

        public void setBigVName(String bigVName) {
            this.bigVName = bigVName;
        }

        public String getBigVPhoto() {
            return bigVPhoto;
        }

        public void setBigVPhoto(String bigVPhoto) {
            this.bigVPhoto = bigVPhoto;
        }

    }
}
