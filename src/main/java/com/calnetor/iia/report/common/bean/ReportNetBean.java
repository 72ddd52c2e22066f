/*
 * A read-only holder with getters only. The AI stock list screen checks getCode and passes getData
 * straight to its list wrapper.
 */
package com.calnetor.iia.report.common.bean;

import java.util.List;

/**
 * The selected reports of the home page (`mobile/whitelist/homepage/briefResearchReport`): code
 * (0 or more is success) and one row per report with its stock, title, target gain and labels.
 */
public class ReportNetBean {

    private int code;
    private String message;
    /**
     * Null when the reply omits it; a success code does not by itself make the list non-null.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long reportId;
        private String stockNM;
        private String ticker;
        private String reportTitle;
        /**
         * Boxed, so a report without a target gain stays null rather than 0.0; unboxing it without
         * a check throws a NullPointerException.
         */
        private Double targetChgPct;
        /**
         * Null when the report has no labels in the reply.
         */
        private List<LabelListBean> labelList;

        public long getReportId() {
            return reportId;
        }

        public String getStockNM() {
            return stockNM;
        }

        public String getTicker() {
            return ticker;
        }

        public String getReportTitle() {
            return reportTitle;
        }

        public Double getTargetChgPct() {
            return targetChgPct;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public static class LabelListBean {
            private String labelNM;

            public String getLabelNM() {
                return labelNM;
            }
        }
    }
}
