/*
 * Holds one page of a style's letters as WebMailManager.getWebMailListByType returns it, using the
 * code and message inherited from BaseNetBean, where code 1 is success. ContentBean nests the
 * page. Each NewListBean in it is one letter. Callers should read code before trusting content.
 */
package com.calnetor.common_cloud.webmail.bean;

import java.util.List;

/**
 * One page of a style's letters: content holds the total count and the letters (subject, text,
 * the link it opens and when it came).
 */
public class WebMailBean extends BaseNetBean {

    /**
     * Stays null when the answer carries no content, so a failed answer needs a check before
     * getContent() is used.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * The total is a separate number from the list, so it need not equal newList's size. Both
         * stay at their defaults (0 and null) when the answer leaves them out.
         */
        private int totalcount;
        private List<NewListBean> newList;

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public List<NewListBean> getNewList() {
            return newList;
        }

        public void setNewList(List<NewListBean> newList) {
            this.newList = newList;
        }

        public static class NewListBean {

            private long id;
            private String style;
            private String subject;
            private String content;
            private String url;
            /**
             * The letter's state as text, the same kind of value that
             * WebMailManager.setAllWebMailReaded sends for a whole style.
             */
            private String status;
            /**
             * A primitive long, so a letter without a time reads as 0 rather than null.
             */
            private long receiveTimestamp;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public long getReceiveTimestamp() {
                return receiveTimestamp;
            }

            public void setReceiveTimestamp(long receiveTimestamp) {
                this.receiveTimestamp = receiveTimestamp;
            }
        }
    }
}
