package com.calnetor.iia.robotmarket.cards.pricechange;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * A quick price move of a watched stock between two times. Field names are the short keys of the pushed data.
 */
public class PriceChangeBean extends BaseCardBean<PriceChangeBean.DataBean> {

    public static class DataBean {
        /** ticker */
        private String t;
        /** short name */
        private String sn;
        /** the move */
        private int tp;
        /** when the move began */
        private long pt;
        /** when it was told */
        private long ct;

        public String getT() {
            return t;
        }

        public String getSn() {
            return sn;
        }

        public int getTp() {
            return tp;
        }

        public long getPt() {
            return pt;
        }

        public long getCt() {
            return ct;
        }
    }
}
