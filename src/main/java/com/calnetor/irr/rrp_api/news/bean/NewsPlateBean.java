package com.calnetor.irr.rrp_api.news.bean;

import java.util.List;

public class NewsPlateBean {
    private Integer total;
    private List<NewsInfoBean> list;

    public Integer getTotal() {
        return total;
    }

    public List<NewsInfoBean> getList() {
        return list;
    }
    /**
     * Every field is boxed, so one the reply leaves out stays null rather than 0 or false; unbox
     * only after a null check.
     */
    public static class NewsInfoBean {
        private Long id;
        private String title;
        private String siteName;
        private Long timestamp;
        private String infoUrl;
        private Boolean copyrightLock;

        public Long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSiteName() {
            return siteName;
        }

        public Long getTimestamp() {
            return timestamp;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public Boolean getCopyrightLock() {
            return copyrightLock;
        }
    }
}
