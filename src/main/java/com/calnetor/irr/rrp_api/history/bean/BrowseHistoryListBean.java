package com.calnetor.irr.rrp_api.history.bean;

import java.util.List;

public class BrowseHistoryListBean {
    private int total;
    private List<ItemBean> list;

    public int getTotal() {
        return total;
    }

    public List<ItemBean> getList() {
        return list;
    }

    public static class ItemBean {
        private String originId;
        private String title;
        private String sourceName;
        private long publishTime;
        private int type;
        private String infoUrl;
        /**
         * Boxed Boolean, so it can be null; unboxing a null into a boolean throws
         * NullPointerException.
         */
        private Boolean copyrightLock;

        public String getOriginId() {
            return originId;
        }

        public String getTitle() {
            return title;
        }

        public String getSourceName() {
            return sourceName;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getType() {
            return type;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public Boolean getCopyrightLock() {
            return copyrightLock;
        }

    }
}
