/*
 * Maps the year choices for the new-fortune filter, found at commonResultInfo, then dataList, then
 * each item's text. Any level can be null when the reply leaves it out.
 */
package com.calnetor.irr.gongyong.modules.report.rank.bean.net;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * Reply of the new-fortune year filter: the years that can be chosen, as texts.
 */
public class YearBean extends BaseNetBean {

    private CommonResultInfoBean commonResultInfo;

    public CommonResultInfoBean getCommonResultInfo() {
        return commonResultInfo;
    }

    public void setCommonResultInfo(CommonResultInfoBean commonResultInfo) {
        this.commonResultInfo = commonResultInfo;
    }

    public static class CommonResultInfoBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * This nested class shadows the package's DataListBean inside CommonResultInfoBean, so
         * dataList here holds year texts and not ranked winners.
         */
        public static class DataListBean {
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
