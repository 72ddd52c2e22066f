package com.calnetor.iia.forecast.common.bean.response;

/**
 * Capital income of the day (capitalIncome); no caller reads its members.
 */
public class CapitalIncomeBean {
}
