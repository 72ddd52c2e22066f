/*
 * Holds the parsed result of a report search as plain data. The top-level bean wraps one
 * SearchResultDetailBean, which carries query metadata and a list of ExternalReportBean entries;
 * each entry can point to a StockInfoBean and a list of AuthorListBean authors. Every class is a
 * mutable holder with a no-argument constructor and paired getters and setters, and no method
 * validates, copies or derives anything. Setters store the given reference directly, so a list
 * passed in and later changed elsewhere is what the getter returns. Unset object fields read as
 * null, and unset numeric or boolean fields read as zero or false.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * Adds only the search detail to whatever BaseNetBean supplies. Callers must check
 * getSearchResultDetail for null, since nothing here creates it.
 */
public class ResReportNetBean extends BaseNetBean{
    private SearchResultDetailBean searchResultDetail;

    public SearchResultDetailBean getSearchResultDetail() {
        return searchResultDetail;
    }

    public void setSearchResultDetail(SearchResultDetailBean searchResultDetail) {
        this.searchResultDetail = searchResultDetail;
    }

    /**
     * Declared static, so it can be built without an enclosing ResReportNetBean instance and then
     * assigned through setSearchResultDetail.
     */
    public static class SearchResultDetailBean {
        private boolean strongMatch;
        private String type;
        private String query;
        /**
         * Kept separately from externalReportSearchResult, and no code here ties it to the list
         * size. A count of 20 can sit beside a list of 10 entries or a null list.
         */
        private int externalReportSearchCount;
        /**
         * Null until set. The setter keeps the caller's list instance rather than a copy, so
         * callers sharing that list see each other's changes.
         */
        private List<ExternalReportBean> externalReportSearchResult;
        private String requestId;
        private String algorithmId;
        public boolean isStrongMatch() {
            return strongMatch;
        }

        public void setStrongMatch(boolean strongMatch) {
            this.strongMatch = strongMatch;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public int getExternalReportSearchCount() {
            return externalReportSearchCount;
        }

        public void setExternalReportSearchCount(int externalReportSearchCount) {
            this.externalReportSearchCount = externalReportSearchCount;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean's state.
         */
        public List<ExternalReportBean> getExternalReportSearchResult() {
            return externalReportSearchResult;
        }

        public void setExternalReportSearchResult(List<ExternalReportBean> externalReportSearchResult) {
            this.externalReportSearchResult = externalReportSearchResult;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getAlgorithmId() {
            return algorithmId;
        }

        public void setAlgorithmId(String algorithmId) {
            this.algorithmId = algorithmId;
        }

        /**
         * Describes a single report entry in the search result list. The fields are independent of
         * one another, so companyName and stockInfo, for example, can each be set or left empty on
         * their own.
         */
        public static class ExternalReportBean {
            private String industryName;
            private String reportType;
            private String orgName;
            private String author;
            private String s3Url;
            private String title;
            private String imgUrl;
            private String abstractText;
            private int partyID;
            /**
             * Stored as a long, so values beyond the int range survive. It reads 0 when never
             * assigned.
             */
            private long erId;
            /**
             * This class does no conversion or formatting of the value, and an unset value reads
             * as 0.
             */
            private long publishTimeStm;
            private String focusType;
            private String companyName;
            /**
             * This nested object stays null when absent, so callers need a null check before
             * reading any StockInfoBean field.
             */
            private StockInfoBean stockInfo;
            private String highlightTitle;
            /**
             * Held as a list of strings, unlike highlightTitle. Both a null list and an empty list
             * are possible, and no code here treats them differently.
             */
            private List<String> highlightAbstract;
            private List<AuthorListBean> authorList;
            private String ratingContent;

            /**
             * Declared apart from the other fields but behaves the same way: a plain int that
             * reads 0 until setPageCount is called.
             */
            private int pageCount;

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public String getReportType() {
                return reportType;
            }

            public void setReportType(String reportType) {
                this.reportType = reportType;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getIndustryName() {
                return industryName;
            }

            public void setIndustryName(String industryName) {
                this.industryName = industryName;
            }

            public String getS3Url() {
                return s3Url;
            }

            public void setS3Url(String s3Url) {
                this.s3Url = s3Url;
            }

            public String getAbstractText() {
                return abstractText;
            }

            public void setAbstractText(String abstractText) {
                this.abstractText = abstractText;
            }

            public int getPartyID() {
                return partyID;
            }

            public void setPartyID(int partyID) {
                this.partyID = partyID;
            }

            public long getErId() {
                return erId;
            }

            public void setErId(long erId) {
                this.erId = erId;
            }

            public long getPublishTimeStm() {
                return publishTimeStm;
            }

            public void setPublishTimeStm(long publishTimeStm) {
                this.publishTimeStm = publishTimeStm;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHighlightTitle() {
                return highlightTitle;
            }

            public void setHighlightTitle(String highlightTitle) {
                this.highlightTitle = highlightTitle;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getRatingContent() {
                return ratingContent;
            }

            public void setRatingContent(String ratingContent) {
                this.ratingContent = ratingContent;
            }

            public String getFocusType() {
                return focusType;
            }

            public void setFocusType(String focusType) {
                this.focusType = focusType;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public StockInfoBean getStockInfo() {
                return stockInfo;
            }

            public void setStockInfo(StockInfoBean stockInfo) {
                this.stockInfo = stockInfo;
            }

            public List<String> getHighlightAbstract() {
                return highlightAbstract;
            }

            /**
             * Stores the reference as given, and passing null clears the field.
             */
            public void setHighlightAbstract(List<String> highlightAbstract) {
                this.highlightAbstract = highlightAbstract;
            }

            public List<AuthorListBean> getAuthorList() {
                return authorList;
            }

            public void setAuthorList(List<AuthorListBean> authorList) {
                this.authorList = authorList;
            }


            /**
             * Market figures for the entry's stock. The double fields all default to 0.0, so
             * reading an unset value cannot tell it apart from a real zero.
             */
            public static class StockInfoBean {
                private double pe;
                private double marketValue;
                private double eps;
                private String stockName;
                private String secId;
                private double negMarketValue;
                private String stockId;
                /**
                 * Set independently of the numeric fields. Nothing here clears pe, eps or the
                 * market values when it is false.
                 */
                private boolean hasMarketData;




                public String getStockName() {
                    return stockName;
                }

                public void setStockName(String stockName) {
                    this.stockName = stockName;
                }

                public double getPe() {
                    return pe;
                }

                public void setPe(double pe) {
                    this.pe = pe;
                }

                public String getStockId() {
                    return stockId;
                }

                public void setStockId(String stockId) {
                    this.stockId = stockId;
                }

                public double getNegMarketValue() {
                    return negMarketValue;
                }

                public void setNegMarketValue(double negMarketValue) {
                    this.negMarketValue = negMarketValue;
                }

                /**
                 * The getter is named isHasMarketData because it pairs with the field
                 * hasMarketData under the is-prefix convention for booleans.
                 */
                public boolean isHasMarketData() {
                    return hasMarketData;
                }

                public void setHasMarketData(boolean hasMarketData) {
                    this.hasMarketData = hasMarketData;
                }

                public double getMarketValue() {
                    return marketValue;
                }

                public void setMarketValue(double marketValue) {
                    this.marketValue = marketValue;
                }

                public double getEps() {
                    return eps;
                }

                public void setEps(double eps) {
                    this.eps = eps;
                }

                public String getSecId() {
                    return secId;
                }

                public void setSecId(String secId) {
                    this.secId = secId;
                }
            }

            /**
             * One author record for a report. An ExternalReportBean can carry several of these
             * through its authorList field.
             */
            public static class AuthorListBean {
                private long aid;
                private String authorName;
                private boolean isNewFortune;

                public long getAid() {
                    return aid;
                }

                public void setAid(long aid) {
                    this.aid = aid;
                }

                public String getAuthorName() {
                    return authorName;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                /**
                 * Named isIsNewFortune by adding the boolean is-prefix to the field name
                 * isNewFortune, with setIsNewFortune as its pair.
                 */
                public boolean isIsNewFortune() {
                    return isNewFortune;
                }

                public void setIsNewFortune(boolean isNewFortune) {
                    this.isNewFortune = isNewFortune;
                }
            }

        }
    }
}
