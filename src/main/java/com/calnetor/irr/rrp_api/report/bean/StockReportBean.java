/*
 * Read-only shape of a report search response, nested three levels deep: a status code, then a
 * detail holding a count and a list of report results, then the authors of each report. There are
 * only getters and no setters or constructors, so values come only from whatever fills the private
 * fields. Every reference field stays null otherwise.
 */
package com.calnetor.irr.rrp_api.report.bean;

import java.util.List;

public class StockReportBean {
    /**
     * The code is a primitive int, so a missing code reads as 0 rather than null.
     */
    private int code;

    public int getCode() {
        return code;
    }

    private SearchResultDetailBean searchResultDetail;

    public SearchResultDetailBean getSearchResultDetail() {
        return searchResultDetail;
    }
    public static class SearchResultDetailBean {
        /**
         * The count is kept apart from the result list, and nothing here ties it to the list's
         * size; the list itself may be null.
         */
        private int externalReportSearchCount;
        private List<ExternalReportSearchResultBean> externalReportSearchResult;

        public int getExternalReportSearchCount() {
            return externalReportSearchCount;
        }

        public List<ExternalReportSearchResultBean> getExternalReportSearchResult() {
            return externalReportSearchResult;
        }

        public static class ExternalReportSearchResultBean {
            /**
             * The timestamp is a primitive long, so it reads as 0 when absent.
             */
            private long publishTimeStm;

            public long getPublishTimeStm() {
                return publishTimeStm;
            }

            private long erId;
            private String orgName;
            private String title;
            private String reportType;
            private String ratingContent;
            /**
             * vip is a primitive boolean, so an absent flag reads as false.
             */
            private boolean vip;
            private List<AuthorListBean> authorList;
            private int pageCount;

            public long getErId() {
                return erId;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getTitle() {
                return title;
            }

            public String getReportType() {
                return reportType;
            }

            public String getRatingContent() {
                return ratingContent;
            }

            public boolean isVip() {
                return vip;
            }

            public List<AuthorListBean> getAuthorList() {
                return authorList;
            }

            public int getPageCount() {
                return pageCount;
            }
            /**
             * One author of a report: a name and a numeric aid, which reads 0 when absent.
             */
            public static class AuthorListBean {
                private String authorName;
                private long aid;

                public String getAuthorName() {
                    return authorName;
                }

                public long getAid() {
                    return aid;
                }
            }
        }
    }
}
