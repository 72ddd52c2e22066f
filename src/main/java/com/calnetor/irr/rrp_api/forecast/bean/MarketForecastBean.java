package com.calnetor.irr.rrp_api.forecast.bean;

public class MarketForecastBean {
    public static class NextWeekBean {
    }
    public static class NextMonthBean {
    }
}
