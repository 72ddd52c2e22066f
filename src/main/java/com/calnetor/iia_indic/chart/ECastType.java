package com.calnetor.iia_indic.chart;

import com.calnetor.common_chart.ChartTheme;

/**
 * Where an indicator chart is shown, which gives its look: the indicator chart of a stock's
 * finance analysis (theme 1) or its finance chart (theme 2).
 */
public enum ECastType {
    INDIC(ChartTheme.THEME_1),
    FINANCE(ChartTheme.THEME_2);

    private final ChartTheme mTheme;

    ECastType(ChartTheme theme) {
        mTheme = theme;
    }

    public ChartTheme getTheme() {
        return mTheme;
    }
}
