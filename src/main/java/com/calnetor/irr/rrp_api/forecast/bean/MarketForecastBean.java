package com.calnetor.irr.rrp_api.forecast.bean;

public class MarketForecastBean {
    private double forecastAccuracy;
    private Integer forecastResult;
    private Double probability;
    private String dataDate;
    private long ts;
    private String forecastDesc;
    private boolean isTradeDay;
    private NextWeekBean nextWeek;
    private NextMonthBean nextMonth;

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
        private int forecastResult;

        public int getForecastResult() {
            return forecastResult;
        }

        private String beginDate;
        private String endDate;

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
    public static class NextMonthBean {
        private String beginDate;
        private String endDate;
        private int forecastResult;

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
