package com.calnetor.iia.announce.event;

/**
 * The performance forecast types a notice carries and whether each is good news (1), bad news
 * (-1); a type not listed here is neutral (0). The same grouping colours the forecast type in the
 * performance-notice stock list.
 */
public enum EForecastType {
    PROFIT_INCREASE("盈利增加", 1),
    PROFIT_EXPECTED("预计盈利", 1),
    PERFORMANCE_UP("业绩上升", 1),
    LOSS_DECREASE("亏损减少", 1),
    PROFIT_DECREASE("盈利减少", -1),
    LOSS_EXPECTED("预计亏损", -1),
    PERFORMANCE_DOWN("业绩下降", -1),
    LOSS_INCREASE("亏损增加", -1);

    private final String mForecastType;
    private final int mProperty;

    EForecastType(String forecastType, int property) {
        mForecastType = forecastType;
        mProperty = property;
    }

    public String getForecastType() {
        return mForecastType;
    }

    public int getProperty() {
        return mProperty;
    }

    public static int getPropertyByForecastType(String forecastType) {
        for (EForecastType type : values()) {
            if (type.mForecastType.equals(forecastType)) {
                return type.mProperty;
            }
        }
        return 0;
    }
}
