/*
 * Response wrapper for price rules: a success flag and a list of DataBean rules. Each rule holds
 * an id, an int s, four double values and an EBean of two strings.
 * IRobotMarketStockService.getPriceRules yields the DataBean list itself rather than this wrapper.
 */
package com.calnetor.irr.rrp_api.robotmarket.bean;

import java.util.List;

public class PriceRuleBean {
    private List<DataBean> data;
    /**
     * success is a primitive boolean, so a missing flag reads as false; data may be null.
     */
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
    public static class DataBean {
        private long id;
        private EBean e;
        private int s;
        /**
         * The four doubles read 0.0 when absent, so a zero cannot be told apart from an unset
         * value.
         */
        private double cp;
        private double cr;
        private double fp;
        private double fr;

        public long getId() {
            return id;
        }

        public EBean getE() {
            return e;
        }

        public int getS() {
            return s;
        }

        public double getCp() {
            return cp;
        }

        public double getCr() {
            return cr;
        }

        public double getFp() {
            return fp;
        }

        public double getFr() {
            return fr;
        }


        public static class EBean {
            private String t;
            private String e;

            public String getT() {
                return t;
            }

            public String getE() {
                return e;
            }

        }
    }
}
