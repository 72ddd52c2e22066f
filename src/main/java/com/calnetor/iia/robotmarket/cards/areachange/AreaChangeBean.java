package com.calnetor.iia.robotmarket.cards.areachange;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * A sector move. Field names are the short keys of the pushed data.
 */
public class AreaChangeBean extends BaseCardBean<AreaChangeBean.DataBean> {

    public static class DataBean {
        /** sector code */
        private String ad;
        /** sector name */
        private String an;
        /** the move, e.g. 大涨 */
        private String tp;
        /** when the move began */
        private long pt;
        /** when it was told */
        private long ct;

        public String getAd() {
            return ad;
        }

        public String getAn() {
            return an;
        }

        public String getTp() {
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
