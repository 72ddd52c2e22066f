/*
 * The reply of IStockService.getCoefficient: an int code plus a data wrapper whose list pairs each
 * security's short name with a coefficient. It has only getters, so its fields stay at 0 and null
 * unless set reflectively.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

public class CoefficientBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
    public static class DataBean {
        private java.util.List<DataListBean> dataList;

        public java.util.List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String secShortName;
            private double coefficient;

            public String getSecShortName() {
                return secShortName;
            }

            public double getCoefficient() {
                return coefficient;
            }
        }
    }
}
