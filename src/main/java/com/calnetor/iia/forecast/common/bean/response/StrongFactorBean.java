package com.calnetor.iia.forecast.common.bean.response;

import java.util.List;

/**
 * The strong style factors (close/strongFactor) by period, the short- and long-term view and the data date.
 */
public class StrongFactorBean {
    private long date;
    private String shortTerm;
    private String longTerm;
    private StrongFactorMapBean strongFactorMap;

    public long getDate() {
        return date;
    }

    public String getShortTerm() {
        return shortTerm;
    }

    public String getLongTerm() {
        return longTerm;
    }

    public StrongFactorMapBean getStrongFactorMap() {
        return strongFactorMap;
    }

    /**
     * The strong factors' names of each period.
     */
    public static class StrongFactorMapBean {
        private List<String> day;
        private List<String> week;
        private List<String> month;
        private List<String> quarter;

        public List<String> getDay() {
            return day;
        }

        public List<String> getWeek() {
            return week;
        }

        public List<String> getMonth() {
            return month;
        }

        public List<String> getQuarter() {
            return quarter;
        }
    }
}
