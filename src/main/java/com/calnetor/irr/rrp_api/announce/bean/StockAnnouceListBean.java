/*
 * Response of the stock announcement list call: a status code and message, plus one page holding a
 * total and the items, each with an id, title and publish time. Every field is read-only, since
 * the class has no setters.
 */
package com.calnetor.irr.rrp_api.announce.bean;

import java.util.List;

/**
 * 个股公告列表的应答。
 */
public class StockAnnouceListBean {
    private int code;
    private String message;
    private AnnouncementPageBean announcementPage;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AnnouncementPageBean getAnnouncementPage() {
        return announcementPage;
    }

    public static class AnnouncementPageBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private long aid;
            private String title;
            /**
             * A boxed Long, so it is null when missing and unboxing it without a check throws.
             * aid, by contrast, falls back to 0.
             */
            private Long publishDate;

            public long getAid() {
                return aid;
            }

            public String getTitle() {
                return title;
            }

            public Long getPublishDate() {
                return publishDate;
            }
        }
    }
}
