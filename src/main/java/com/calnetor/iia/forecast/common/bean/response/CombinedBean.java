package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * The pre-market hot points (before/marketHotPoint): one rectangle per item and the time of the update.
 */
public class CombinedBean {
    private List<DataBean> detail;
    private long updateTime;

    public List<DataBean> getDetail() {
        return detail;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * One hot point: its title, description, sub-title and value (the value picks the rectangle's look).
     */
    public static class DataBean {
        private String title;
        private String desc;
        private String subTitle;
        private int value;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getValue() {
            return value;
        }
    }
}
