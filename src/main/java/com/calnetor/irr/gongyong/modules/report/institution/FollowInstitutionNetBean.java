/*
 * Maps the followed-institutions reply. It adds one nested path to BaseNetBean: commonResultInfo,
 * then its dataList, then each item's text. Each of these stays null when the reply leaves it out,
 * so readers check each level.
 */
package com.calnetor.irr.gongyong.modules.report.institution;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

/**
 * Reply of the followed institutions: each item's text is the institution's name.
 */
public class FollowInstitutionNetBean extends BaseNetBean {

    private CommonResultInfoBean commonResultInfo;

    public CommonResultInfoBean getCommonResultInfo() {
        return commonResultInfo;
    }

    public void setCommonResultInfo(CommonResultInfoBean commonResultInfo) {
        this.commonResultInfo = commonResultInfo;
    }

    /**
     * Wraps the list the way the reply nests it; the class adds no fields of its own.
     */
    public static class CommonResultInfoBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One name only. A screen that shows followed institutions builds its own rows from this
         * text.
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
