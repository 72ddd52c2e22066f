package com.calnetor.iia.forecast.summaryhistroy;

import com.calnetor.iia.forecast.R;

/**
 * The curves of the summary history: the key (the reply's desc) of each and its colour. The
 * Shanghai index's change is drawn on the right axis.
 */
public enum EGraphType {
    BREAK_ISSUE("breakIssue", R.color.color_B14),
    BREAK_NET("breakNet", R.color.color_Y8),
    CREATE_HIGH("createHigh", R.color.color_R5),
    CREATE_LOW("createLow", R.color.color_G5),
    STOP_RATE("stopRate", R.color.color_B14),
    CONTINUE_RATE("continueRate", R.color.color_Y8),
    SZZZ_CHANGE_PCT("szzsChangePct", R.color.color_P1);

    private final String graphKey;
    private final int colorRes;

    EGraphType(String graphKey, int colorRes) {
        this.graphKey = graphKey;
        this.colorRes = colorRes;
    }

    public String getGraphKey() {
        return graphKey;
    }

    public int getColorRes() {
        return colorRes;
    }

    /** The curve of the key; null for an unknown key. */
    public static EGraphType typeOf(String graphKey) {
        for (EGraphType type : values()) {
            if (type.graphKey.equals(graphKey)) {
                return type;
            }
        }
        return null;
    }
}
