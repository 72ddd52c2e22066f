/*
 * Holds two series. firstFiveDays is a list of date and close entries. afterFiveDays wraps a
 * List<Double> of close prices, and unboxing a null element from that list throws
 * NullPointerException.
 */
package com.calnetor.irr.rrp_api.servicestock.bean;

import java.util.List;

public class ShortUpBean {
    private List<FirstFiveDaysBean> firstFiveDays;
    private AfterFiveDaysBean afterFiveDays;

    public List<FirstFiveDaysBean> getFirstFiveDays() {
        return firstFiveDays;
    }

    public AfterFiveDaysBean getAfterFiveDays() {
        return afterFiveDays;
    }
    public static class FirstFiveDaysBean {
        private String date;
        private double close;

        public String getDate() {
            return date;
        }

        public double getClose() {
            return close;
        }
    }
    public static class AfterFiveDaysBean {
        private List<Double> afterFiveDaysClosePrice;

        public List<Double> getAfterFiveDaysClosePrice() {
            return afterFiveDaysClosePrice;
        }
    }
}
