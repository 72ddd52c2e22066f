/*
 * The seven sub-chart kinds that KLineSettingsService stores for each chart.
 */
package com.calnetor.irr.rrp_api.servicestock.setting;

public enum EKlineSubChart {
    VOLUME,
    VALUE,
    MACD,
    KDJ,
    BOLL,
    RSI,
    BIAS;
}
