package com.calnetor.irr.rrp_api.report.bean;

public class StockReportBean {
    public static class SearchResultDetailBean {
        public static class ExternalReportSearchResultBean {
            public static class AuthorListBean {
            }
        }
    }
}
