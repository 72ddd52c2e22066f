package com.calnetor.iia.robotmarket.cards.signal;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * A signal of a watched stock over several days, told as a sentence (des). Field names are the short keys of the pushed data.
 */
public class MultiDaysSignalBean extends BaseCardBean<MultiDaysSignalBean.DataBean> {

    public static class DataBean {
        /** ticker */
        private String t;
        /** short name */
        private String sn;
        /** the sentence */
        private String des;

        public String getT() {
            return t;
        }

        public String getSn() {
            return sn;
        }

        public String getDes() {
            return des;
        }
    }
}
