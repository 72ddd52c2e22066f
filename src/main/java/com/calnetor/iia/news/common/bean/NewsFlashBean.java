/*
 * Holds a flash-news response as a tree of plain mutable holders. NewsFlashBean carries the
 * more-items flag and a list of NewsAggrListBean day groups; each group holds a date and its
 * NewsListBean items, and each item lists StockListBean and ThemeListBean entries. None of these
 * classes has logic: each setter stores the given value or list reference, and each getter returns
 * it unchanged. Fields keep Java defaults (0, false, null) until set, so readers must allow for
 * null lists.
 */
package com.calnetor.iia.news.common.bean;

import java.util.List;

/**
 * The 7x24 flash news (data of a BaseRoboBean): items grouped by day, newest first, and
 * whether older ones follow.
 */
public class NewsFlashBean {
    /**
     * Defaults to false, so a bean whose flag was never set reports that no older items follow.
     */
    private boolean hasMore;
    /**
     * Null until setNewsAggrList is called. The groups keep whatever order the given list has,
     * because nothing in this class sorts them.
     */
    private List<NewsAggrListBean> newsAggrList;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean too.
     */
    public List<NewsAggrListBean> getNewsAggrList() {
        return newsAggrList;
    }

    public void setNewsAggrList(List<NewsAggrListBean> newsAggrList) {
        this.newsAggrList = newsAggrList;
    }

    /**
     * The items of one day (date in milliseconds).
     */
    public static class NewsAggrListBean {
        /**
         * Primitive, so it reads 0 when never set rather than null.
         */
        private long date;
        /**
         * Null until set. A day group can therefore hold either a null list or an empty one, and
         * callers must handle both.
         */
        private List<NewsListBean> newsList;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<NewsListBean> newsList) {
            this.newsList = newsList;
        }

        /**
         * One flash item with up to a few related stocks and themes.
         */
        public static class NewsListBean {
            /**
             * Primitive long, so an unset id reads as 0, which is indistinguishable from a real id
             * of 0.
             */
            private long newsId;
            private String newsTitle;
            private String newsSummary;
            private String newsUrl;
            private String newsSource;
            private long newsEffectiveTime;
            private boolean copyrightLock;
            /**
             * A float keeps about seven significant digits, so large popularity values lose their
             * low digits.
             */
            private float popularity;
            /**
             * This list and themeList are both null until their setters run, independently of each
             * other.
             */
            private List<StockListBean> stockList;
            private List<ThemeListBean> themeList;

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

            public String getNewsSummary() {
                return newsSummary;
            }

            public void setNewsSummary(String newsSummary) {
                this.newsSummary = newsSummary;
            }

            public String getNewsUrl() {
                return newsUrl;
            }

            public void setNewsUrl(String newsUrl) {
                this.newsUrl = newsUrl;
            }

            public String getNewsSource() {
                return newsSource;
            }

            public void setNewsSource(String newsSource) {
                this.newsSource = newsSource;
            }

            public long getNewsEffectiveTime() {
                return newsEffectiveTime;
            }

            public void setNewsEffectiveTime(long newsEffectiveTime) {
                this.newsEffectiveTime = newsEffectiveTime;
            }

            public boolean isCopyrightLock() {
                return copyrightLock;
            }

            public void setCopyrightLock(boolean copyrightLock) {
                this.copyrightLock = copyrightLock;
            }

            public float getPopularity() {
                return popularity;
            }

            public void setPopularity(float popularity) {
                this.popularity = popularity;
            }

            public List<StockListBean> getStockList() {
                return stockList;
            }

            public void setStockList(List<StockListBean> stockList) {
                this.stockList = stockList;
            }

            public List<ThemeListBean> getThemeList() {
                return themeList;
            }

            public void setThemeList(List<ThemeListBean> themeList) {
                this.themeList = themeList;
            }

            /**
             * A related stock: its change in percent (0.01 = 1%) and suspension (1 = suspended).
             */
            public static class StockListBean {
                private String stockId;
                private String stockName;
                /**
                 * Example: a stored 0.0235 reads as 2.35%, and -0.015 reads as a 1.5% fall.
                 */
                private double chgPct;
                /**
                 * Boxed, so null means never set and is distinct from 0. Unboxing a null into an
                 * int throws NullPointerException, whereas comparing with
                 * Integer.valueOf(1).equals(...) does not.
                 */
                private Integer suspension;

                public String getStockId() {
                    return stockId;
                }

                public void setStockId(String stockId) {
                    this.stockId = stockId;
                }

                public String getStockName() {
                    return stockName;
                }

                public void setStockName(String stockName) {
                    this.stockName = stockName;
                }

                public double getChgPct() {
                    return chgPct;
                }

                public void setChgPct(double chgPct) {
                    this.chgPct = chgPct;
                }

                public Integer getSuspension() {
                    return suspension;
                }

                public void setSuspension(Integer suspension) {
                    this.suspension = suspension;
                }

            }

            /**
             * A related theme.
             */
            public static class ThemeListBean {
                /**
                 * Primitive, so a theme without an id reads as 0.
                 */
                private long themeId;
                private String themeName;

                public long getThemeId() {
                    return themeId;
                }

                public void setThemeId(long themeId) {
                    this.themeId = themeId;
                }

                public String getThemeName() {
                    return themeName;
                }

                public void setThemeName(String themeName) {
                    this.themeName = themeName;
                }

            }
        }
    }
}
