package com.calnetor.iia.robotmarket.cards.announce;

import com.calnetor.iia.robotmarket.cards.BaseCardBean;

/**
 * An important announcement of a watched stock. Field names are the short keys of the pushed data.
 */
public class ImportAnnounceBean extends BaseCardBean<ImportAnnounceBean.DataBean> {

    public static class DataBean {
        /** ticker */
        private String t;
        /** short name */
        private String sn;
        /** the announcement kind */
        private String tp;
        /** its abstract */
        private String abs;
        /** the announcement, opened on a tap */
        private long reportId;

        public String getT() {
            return t;
        }

        public String getSn() {
            return sn;
        }

        public String getTp() {
            return tp;
        }

        public String getAbs() {
            return abs;
        }

        public long getReportId() {
            return reportId;
        }
    }
}
