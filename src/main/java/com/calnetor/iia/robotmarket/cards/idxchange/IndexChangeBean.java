package com.calnetor.iia.robotmarket.cards.idxchange;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * An index move. Field names are the short keys of the pushed data.
 */
public class IndexChangeBean extends BaseCardBean<IndexChangeBean.DataBean> {

    public static class DataBean {
        /** index code */
        private String xd;
        /** index name */
        private String xn;
        /** the move: 指数大涨 or a fall */
        private String tp;
        /** when the move began */
        private long pt;
        /** when it was told */
        private long ct;

        public String getXd() {
            return xd;
        }

        public String getXn() {
            return xn;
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
