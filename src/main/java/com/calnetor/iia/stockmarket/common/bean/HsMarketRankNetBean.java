/*
 * Holds a stock ranking reply. The outer bean carries the status code and message, Data holds the
 * list and its size, and each DataBean is one stock. Only DataBean's four display fields have
 * setters. A caller can fill value1, value2 and their colour names on the parsed objects, while
 * every value from the server stays read-only.
 */
package com.calnetor.iia.stockmarket.common.bean;

import java.util.List;

/**
 * Reply of mobile/whitelist/stock/ranking (and the hk ranking): code 1 is success, the ranked
 * stocks in data.list.
 */
public class HsMarketRankNetBean {

    /**
     * data is a plain field with no default, so it is null when the reply has none; check it as
     * well as code.
     */
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Read from the reply as sent; nothing here ties it to the length of list.
         */
        private int size;
        private List<DataBean> list;

        public int getSize() {
            return size;
        }

        public List<DataBean> getList() {
            return list;
        }
    }

    /**
     * One ranked stock. value1/value2 are the two values a sort card shows as text, themeColor1/2
     * the skin colour names they are drawn in.
     */
    public static class DataBean {
        private String name;
        private String ticker;
        private double lastPrice;
        private double changePct;
        private double changeSpeed;
        /**
         * Boxed, unlike the other numbers, so a stock without a score reads as null rather than
         * 0.0.
         */
        private Double score;
        private String industry;
        private double turnoverRate;
        /**
         * The primitive numbers default to 0 when the reply leaves them out, which looks the same
         * as a true zero.
         */
        private long volume;
        private double value;
        private double vr;
        private double peTtm;
        private double marketValue;
        private double negMarketValue;
        /**
         * Null until a caller sets them; nothing here derives them from the numeric fields.
         */
        private String value1;
        private String value2;
        private String themeColor1;
        private String themeColor2;
        private boolean isNew;

        public String getName() {
            return name;
        }

        public String getTicker() {
            return ticker;
        }

        public double getLastPrice() {
            return lastPrice;
        }

        public double getChangePct() {
            return changePct;
        }

        public double getChangeSpeed() {
            return changeSpeed;
        }

        public Double getScore() {
            return score;
        }

        public String getIndustry() {
            return industry;
        }

        public double getTurnoverRate() {
            return turnoverRate;
        }

        public long getVolume() {
            return volume;
        }

        public double getValue() {
            return value;
        }

        public double getVr() {
            return vr;
        }

        public double getPeTtm() {
            return peTtm;
        }

        public double getMarketValue() {
            return marketValue;
        }

        public double getNegMarketValue() {
            return negMarketValue;
        }

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }

        public String getThemeColor1() {
            return themeColor1;
        }

        public String getThemeColor2() {
            return themeColor2;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }

        public void setValue2(String value2) {
            this.value2 = value2;
        }

        public void setThemeColor1(String themeColor1) {
            this.themeColor1 = themeColor1;
        }

        public void setThemeColor2(String themeColor2) {
            this.themeColor2 = themeColor2;
        }

        /**
         * Named isIsNew so that, by the bean getter convention, the boolean property it exposes is
         * isNew.
         */
        public boolean isIsNew() {
            return isNew;
        }
    }
}
