package com.calnetor.common_cloud.webmail;

/**
 * The web mail styles (the server's style keys are the names).
 */
public enum NotificationEnum {
    INVESTMENT_CLUE,
    OPTIONAL_STOCK_NEWS,
    OPTIONAL_STOCK_WATCH,
    ACTIVITY_NOTICE,
    FINANCIAL_REPORT,
    CALENDAR_REMIND,
    DATA_REMIND,
    INDU_ROTATE
}
