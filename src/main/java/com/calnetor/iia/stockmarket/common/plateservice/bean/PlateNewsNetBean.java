/*
 * Holds the parsed reply of a plate news request, in which a status code and message wrap a
 * DataBean. The DataBean's list carries one page of news items, and its totalCount gives how many
 * items there are in all. The fields have only getters, so callers read the values and never set
 * them.
 */
package com.calnetor.iia.stockmarket.common.plateservice.bean;

import java.util.List;

/**
 * Reply of mobile/whitelist/news/plate: one page of a plate's news (list, newest first) and how
 * many there are (totalCount). Code 1 is success.
 */
public class PlateNewsNetBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The id and timestamp are boxed Longs, so they stay null unless the reply sets them,
             * and they must be checked before unboxing.
             */
            private Long id;
            private String title;
            private String siteName;
            private Long timestamp;
            private String infoUrl;
            private boolean copyrightLock;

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

            public boolean isCopyrightLock() {
                return copyrightLock;
            }
        }
    }
}
