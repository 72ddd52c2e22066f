/*
 * Nests three levels: the response with its code and message wraps indicatorListDataInfo, which
 * wraps dataInfoItems, one per indicator. Each item carries metadata, a default visual and a list
 * of supported ones, an update flag, two change figures and a list of time-value points. No field
 * is initialised, so every reference level can be null and a reader has to check response, info
 * bean and item list in turn before walking down.
 */
package com.calnetor.irr.rrp_api.indic.bean;

import java.util.List;

/**
 * 一组指标的默认数据明细（服务端 JSON，字段名即键名）：code 不小于 0 为成功；每个指标一项，
 * 字段与 DataDetailNewList 同名，可直接转成它。
 */
public class DataListResponse {
    /**
     * Primitive int, so a code that was never set reads as 0 and passes as success under the rule
     * above.
     */
    private int code;
    private String message;
    private IndicatorListDataInfoBean indicatorListDataInfo;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public IndicatorListDataInfoBean getIndicatorListDataInfo() {
        return indicatorListDataInfo;
    }

    public static class IndicatorListDataInfoBean {
        private List<DataInfoItemsBean> dataInfoItems;

        public List<DataInfoItemsBean> getDataInfoItems() {
            return dataInfoItems;
        }

        public static class DataInfoItemsBean {
            private String frequency;
            private String dataUnit;
            private String dataSource;
            private String name;
            private String indicId;
            private String periodDate;
            /**
             * Primitive boolean, so an unset value reads as false.
             */
            private boolean hasPrivilege;
            private List<DataDetailBean> dataDetail;
            private String currency;
            private int defaultVisual;
            private List<Integer> supportedVisual;
            private boolean isUpdate;
            /**
             * qoq and yoy are the only fields in this file with setters, so callers may fill or
             * overwrite them after the response arrives. As doubles they default to 0.0, which
             * looks the same as a real zero.
             */
            private double qoq;
            private double yoy;

            public String getFrequency() {
                return frequency;
            }

            public String getDataUnit() {
                return dataUnit;
            }

            public String getDataSource() {
                return dataSource;
            }

            public String getName() {
                return name;
            }

            public String getIndicId() {
                return indicId;
            }

            public String getPeriodDate() {
                return periodDate;
            }

            public boolean isHasPrivilege() {
                return hasPrivilege;
            }

            public List<DataDetailBean> getDataDetail() {
                return dataDetail;
            }

            public String getCurrency() {
                return currency;
            }

            public int getDefaultVisual() {
                return defaultVisual;
            }

            public List<Integer> getSupportedVisual() {
                return supportedVisual;
            }

            public boolean isUpdate() {
                return isUpdate;
            }

            public double getQoq() {
                return qoq;
            }

            public void setQoq(double qoq) {
                this.qoq = qoq;
            }

            public double getYoy() {
                return yoy;
            }

            public void setYoy(double yoy) {
                this.yoy = yoy;
            }

            /**
             * One point: a long timestamp and a double value, both 0 when unset.
             */
            public static class DataDetailBean {
                private long timestamp;
                private double dataValue;

                public long getTimestamp() {
                    return timestamp;
                }

                public double getDataValue() {
                    return dataValue;
                }
            }
        }
    }
}
