package com.calnetor.iia.forecast.summaryhistroy;

/**
 * The history screens of the closing summary (MarketSummaryHistoryActivity's "type" extra, also
 * the request's key): 1 the break-issue/net and new-high/low proportions, 2 the limit-up rates
 * against the index change.
 */
public enum ESummaryHistoryType {
    BREAK_AND_CREATE(1),
    CHANGE_PCT(2);

    private final int type;

    ESummaryHistoryType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
