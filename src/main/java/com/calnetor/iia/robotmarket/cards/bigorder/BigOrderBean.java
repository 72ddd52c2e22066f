package com.calnetor.iia.robotmarket.cards.bigorder;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * A big order on a watched stock. Field names are the short keys of the pushed data.
 */
public class BigOrderBean extends BaseCardBean<BigOrderBean.DataBean> {

    public static class DataBean {
        /** ticker */
        private String t;
        /** short name */
        private String sn;
        /** buy or sell */
        private String bs;
        /** volume, in shares */
        private String vo;
        /** value */
        private String va;

        public String getT() {
            return t;
        }

        public String getSn() {
            return sn;
        }

        public String getBs() {
            return bs;
        }

        public String getVo() {
            return vo;
        }

        public String getVa() {
            return va;
        }
    }
}
