package com.calnetor.iia.forecast.common.bean.response;

/**
 * The north/south capital inflow read as one object (close/NSCapitalInflow); no caller reads its members.
 */
public class FundInflowChartBean {
}
