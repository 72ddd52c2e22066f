package com.calnetor.iia.robotmarket.cards.updownstop;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * A limit-board event of a watched stock (the board weakening, opened or sealed). Field names are the short keys of the pushed data.
 */
public class UpDownStopBean extends BaseCardBean<UpDownStopBean.DataBean> {

    public static class DataBean {
        /** ticker */
        private String t;
        /** short name */
        private String sn;
        /** the event: 1 the seal weakening, 2 a limit up opened, 3 a limit down opened, 4/5 opened with big buys/sells, 6 limit up sealed, 7 limit down sealed */
        private int tp;
        /** price */
        private double p;
        /** change, a fraction */
        private double r;

        public String getT() {
            return t;
        }

        public String getSn() {
            return sn;
        }

        public int getTp() {
            return tp;
        }

        public double getP() {
            return p;
        }

        public double getR() {
            return r;
        }
    }
}
