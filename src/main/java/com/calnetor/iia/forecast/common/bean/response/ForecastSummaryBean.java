package com.calnetor.iia.forecast.common.bean.response;

/**
 * The forecast summary of a type (intelligentWatch/forecast?type=); no caller reads its members.
 */
public class ForecastSummaryBean {
}
