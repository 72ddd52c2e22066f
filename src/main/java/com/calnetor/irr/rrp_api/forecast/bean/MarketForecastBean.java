/*
 * Holds a forecast reading: its result, probability, accuracy, date, timestamp and text. It also
 * holds nested next-week and next-month results, each with begin and end date strings.
 */
package com.calnetor.irr.rrp_api.forecast.bean;

/** Public fields: the home card reads it with fastjson, which fills no private field that has no setter. */
public class MarketForecastBean {
    public double forecastAccuracy;
    /**
     * This field is boxed, so it can be null. Both nested forecastResult fields are primitive int
     * and read 0 when unset.
     */
    public Integer forecastResult;
    /**
     * This is a boxed Double, unlike the primitive forecastAccuracy above, which reads 0.0 when
     * unset instead of null.
     */
    public Double probability;
    public String dataDate;
    public long ts;
    public String forecastDesc;
    public boolean isTradeDay;
    public NextWeekBean nextWeek;
    public NextMonthBean nextMonth;

    public double getForecastAccuracy() {
        return forecastAccuracy;
    }

    public Integer getForecastResult() {
        return forecastResult;
    }

    public Double getProbability() {
        return probability;
    }

    public String getDataDate() {
        return dataDate;
    }

    public long getTs() {
        return ts;
    }

    public String getForecastDesc() {
        return forecastDesc;
    }

    /**
     * The getter is named isIsTradeDay after the field isTradeDay, so by JavaBeans rules the
     * property is isTradeDay, the same name as the public field.
     */
    public boolean isIsTradeDay() {
        return isTradeDay;
    }

    public NextWeekBean getNextWeek() {
        return nextWeek;
    }

    public NextMonthBean getNextMonth() {
        return nextMonth;
    }
    public static class NextWeekBean {
        public int forecastResult;

        public int getForecastResult() {
            return forecastResult;
        }

        public String beginDate;
        public String endDate;

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
    public static class NextMonthBean {
        public String beginDate;
        public String endDate;
        public int forecastResult;

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getForecastResult() {
            return forecastResult;
        }

    }
}
