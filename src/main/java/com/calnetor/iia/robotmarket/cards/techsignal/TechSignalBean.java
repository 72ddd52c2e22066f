package com.calnetor.iia.robotmarket.cards.techsignal;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * A technical signal of a watched stock (crossing its MA5, KDJ or MACD crosses, breaking the Bollinger band). Field names are the short keys of the pushed data.
 */
public class TechSignalBean extends BaseCardBean<TechSignalBean.DataBean> {

    public static class DataBean {
        /** ticker */
        private String t;
        /** short name */
        private String sn;
        /** the signal, e.g. up_ma5, kdj_golden_cross */
        private String tp;

        public String getT() {
            return t;
        }

        public String getSn() {
            return sn;
        }

        public String getTp() {
            return tp;
        }
    }
}
