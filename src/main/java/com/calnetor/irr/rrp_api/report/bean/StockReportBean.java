package com.calnetor.irr.rrp_api.report.bean;

import java.util.List;

public class StockReportBean {
    private SearchResultDetailBean searchResultDetail;

    public SearchResultDetailBean getSearchResultDetail() {
        return searchResultDetail;
    }
    public static class SearchResultDetailBean {
        public static class ExternalReportSearchResultBean {
            private long erId;
            private String orgName;
            private String title;
            private String reportType;
            private String ratingContent;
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
