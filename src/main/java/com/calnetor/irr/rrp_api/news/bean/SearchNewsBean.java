package com.calnetor.irr.rrp_api.news.bean;

import java.util.List;

public class SearchNewsBean {
    private SearchResultDetailBean searchResultDetail;
    private int code;

    public SearchResultDetailBean getSearchResultDetail() {
        return searchResultDetail;
    }

    public int getCode() {
        return code;
    }
    public static class SearchResultDetailBean {
        private SearchNewsResultBean searchNewsResult;

        public SearchNewsResultBean getSearchNewsResult() {
            return searchNewsResult;
        }

        public static class SearchNewsResultBean {
            private int count;
            /**
             * The element type is spelled by its full nested path, which names the same
             * SearchNewsItemListBean declared below.
             */
            private List<SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean> searchNewsItemList;

            public int getCount() {
                return count;
            }

            public List<SearchResultDetailBean.SearchNewsResultBean.SearchNewsItemListBean> getSearchNewsItemList() {
                return searchNewsItemList;
            }
            public static class SearchNewsItemListBean {
                private String title;
                private Long publishTime;
                private String source;
                private long RNewsId;
                private String url;
                private boolean copyrightLock;
                private String highlightTitle;
                /**
                 * The body comes as a list of fragments, while the title is a single string.
                 */
                private List<String> highlightBody;
                private String bigVPhoto;
                private String bigVName;

                public String getTitle() {
                    return title;
                }

                public Long getPublishTime() {
                    return publishTime;
                }

                public String getSource() {
                    return source;
                }

                public long getRNewsId() {
                    return RNewsId;
                }

                public String getUrl() {
                    return url;
                }

                public boolean isCopyrightLock() {
                    return copyrightLock;
                }

                public String getHighlightTitle() {
                    return highlightTitle;
                }

                public List<String> getHighlightBody() {
                    return highlightBody;
                }

                public String getBigVPhoto() {
                    return bigVPhoto;
                }

                public String getBigVName() {
                    return bigVName;
                }
            }
        }
    }
}
