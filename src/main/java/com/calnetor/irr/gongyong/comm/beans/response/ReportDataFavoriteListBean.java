/*
 * The reply keeps one page under data. DataBean holds the page's tables (list), the count in total
 * and the last-page flag, and ListBean holds one table. Every member is a plain field with a
 * getter and a setter; nothing is computed or checked here.
 */
package com.calnetor.irr.gongyong.comm.beans.response;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * One page of the favourite research-report data tables (GET {subServer}/mobile/favorite/resTable):
 * the tables, their total and whether this is the last page.
 */
public class ReportDataFavoriteListBean extends BaseNetBean {

    /**
     * Null until set, so a reply without a data member leaves getData() null, and callers must
     * check it before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, which is not the same as an empty page. total is stored on its own and
         * is not taken from this list's size.
         */
        private List<ListBean> list;
        private int total;
        private boolean isLastPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The accessor pair of isLastPage is isIsLastPage and setIsLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        /** A favourite table: its title and source, its picture and report addresses, page and id. */
        public static class ListBean {
            private long tableID;
            private String title;
            private String titleSource;
            private String tableAddress;
            private String rrAddress;
            private int pageNum;
            /**
             * A boxed Long, so it stays null when no time was set, unlike the primitive fields,
             * which default to 0. Unboxing a null value to long throws NullPointerException.
             */
            private Long publishTimeStm;

            public long getTableID() {
                return tableID;
            }

            public void setTableID(long tableID) {
                this.tableID = tableID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleSource() {
                return titleSource;
            }

            public void setTitleSource(String titleSource) {
                this.titleSource = titleSource;
            }

            public String getTableAddress() {
                return tableAddress;
            }

            public void setTableAddress(String tableAddress) {
                this.tableAddress = tableAddress;
            }

            public String getRrAddress() {
                return rrAddress;
            }

            public void setRrAddress(String rrAddress) {
                this.rrAddress = rrAddress;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public Long getPublishTimeStm() {
                return publishTimeStm;
            }

            public void setPublishTimeStm(Long publishTimeStm) {
                this.publishTimeStm = publishTimeStm;
            }
        }
    }
}
