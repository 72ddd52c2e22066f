/*
 * Reply of the help/list call, which asks for a page by pageNow and pageSize: a status code and
 * message around DataBeanX. DataBeanX holds a total and this page's entries, each with an id,
 * title and subtitle.
 */
package com.calnetor.common_cloud.help.bean;

import java.util.List;

/**
 * One page of help articles: data holds the total and the page's articles (id, title and a short
 * subtitle).
 */
public class HelpListBean {

    private int code;
    private String message;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * There are two levels named data: the reply's data is this object, and its own data is the
     * list of the page's entries.
     */
    public static class DataBeanX {

        /**
         * Kept as the server reports it; nothing here checks it against the size of the list.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One list entry, a separate type from HelpDetailBean.DataBean: it carries a subtitle in
         * place of the article's content.
         */
        public static class DataBean {

            private int id;
            private String title;
            private String subtitle;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }
        }
    }
}
