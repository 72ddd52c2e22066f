/*
 * Holds the decoded response for hot-research statistics. It is a BaseNetBean subclass that wraps
 * one stat-info object, and that object holds a list of per-item rows. Each row carries a key, a
 * display name, two integer counts and a double. Every field is a plain get/set pair with no
 * checks, so a field that is never set stays null for the list and strings, and zero for the
 * numbers.
 */
package com.calnetor.irr.gongyong.modules.report.hot;

import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import java.util.List;

public class HotResearchNetBean extends BaseNetBean {

    /**
     * Null until set, so callers reading the nested list must check both this field and
     * getStatItems for null.
     */
    private ExternalReportHotStatInfoBean externalReportHotStatInfo;

    public ExternalReportHotStatInfoBean getExternalReportHotStatInfo() {
        return externalReportHotStatInfo;
    }

    public void setExternalReportHotStatInfo(ExternalReportHotStatInfoBean externalReportHotStatInfo) {
        this.externalReportHotStatInfo = externalReportHotStatInfo;
    }

    public static class ExternalReportHotStatInfoBean {
        private List<StatItemsBean> statItems;

        public List<StatItemsBean> getStatItems() {
            return statItems;
        }

        public void setStatItems(List<StatItemsBean> statItems) {
            this.statItems = statItems;
        }

        /**
         * One statistics row; orgNum and resReportNum default to 0 and applies to 0.0 when they
         * are never set.
         */
        public static class StatItemsBean {
            private String statKey;
            private String statName;
            private int orgNum;
            private int resReportNum;
            private double applies;

            public String getStatKey() {
                return statKey;
            }

            public void setStatKey(String statKey) {
                this.statKey = statKey;
            }

            public String getStatName() {
                return statName;
            }

            public void setStatName(String statName) {
                this.statName = statName;
            }

            public int getOrgNum() {
                return orgNum;
            }

            public void setOrgNum(int orgNum) {
                this.orgNum = orgNum;
            }

            public int getResReportNum() {
                return resReportNum;
            }

            public void setResReportNum(int resReportNum) {
                this.resReportNum = resReportNum;
            }

            public double getApplies() {
                return applies;
            }

            public void setApplies(double applies) {
                this.applies = applies;
            }
        }
    }
}
