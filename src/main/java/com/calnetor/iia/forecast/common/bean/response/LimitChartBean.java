package com.calnetor.iia.forecast.common.bean.response;

/**
 * One point of the limit-up/limit-down chart (limitChart); no caller reads its members.
 */
public class LimitChartBean {
}
