/*
 * Maps the new-fortune analyst ranking reply: the year, then prize groups, each holding a name and
 * its ranked winners. Winners are this package's DataListBean, a BaseCellBean with rank,
 * organisation and authors, so they can go straight into the list rows. The organisation reply has
 * the same shape but its own nested classes, so the two cannot be swapped.
 */
package com.calnetor.irr.gongyong.modules.report.rank.bean.net;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * Reply of the new-fortune 分析师 list: the year and, per prize group, its ranked winners.
 */
public class NewFortuneAnalystBean extends BaseNetBean {

    private OrderForNewFortuneInfoBean orderForNewFortuneInfo;

    public OrderForNewFortuneInfoBean getOrderForNewFortuneInfo() {
        return orderForNewFortuneInfo;
    }

    public void setOrderForNewFortuneInfo(OrderForNewFortuneInfoBean orderForNewFortuneInfo) {
        this.orderForNewFortuneInfo = orderForNewFortuneInfo;
    }

    public static class OrderForNewFortuneInfoBean {
        /**
         * Kept as the text the reply sends, with no parsing into a number.
         */
        private String year;
        private List<GroupListBean> groupList;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListBean> groupList) {
            this.groupList = groupList;
        }

        /**
         * One prize. Its name becomes a section title and its winners become the rows under it.
         */
        public static class GroupListBean {
            private String prizeName;
            /**
             * The entries are ordered as the reply sends them; their own rank field says where
             * each one stands.
             */
            private List<DataListBean> dataList;

            public String getPrizeName() {
                return prizeName;
            }

            public void setPrizeName(String prizeName) {
                this.prizeName = prizeName;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }
        }
    }
}
