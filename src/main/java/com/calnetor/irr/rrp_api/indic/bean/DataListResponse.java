package com.calnetor.irr.rrp_api.indic.bean;

public class DataListResponse {
    public static class IndicatorListDataInfoBean {
        public static class DataInfoItemsBean {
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
