package com.calnetor.iia.stockmarket.common.bean.response;

/**
 * A plate's returns next to the CSI 300's (the index stare tab's profit table): for each, the
 * change over the last week, month, three months and year, as fractions.
 */
public class PlatDetailBean {

    private TableBean curPlat;

    private TableBean hushen300;

    public TableBean getCurPlat() {
        return curPlat;
    }

    public TableBean getHushen300() {
        return hushen300;
    }

    public static class TableBean {
        private double lastWeek;
        private double lastMonth;
        private double threeMonth;
        private double year;

        public double getLastWeek() {
            return lastWeek;
        }

        public double getLastMonth() {
            return lastMonth;
        }

        public double getThreeMonth() {
            return threeMonth;
        }

        public double getYear() {
            return year;
        }
    }
}
