package com.calnetor.irr.rrp_api.news.bean;

public class SearchNewsBean {
    public static class SearchResultDetailBean {
        public static class SearchNewsResultBean {
            public static class SearchNewsItemListBean {
            }
        }
    }
}
