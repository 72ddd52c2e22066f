package com.calnetor.common_chart;

/**
 * The look a chart is built with: each chart picks its settings (colours, label alpha, fills)
 * by it. THEME_DEFAULT is the dark look a chart has when no theme is given.
 */
public enum ChartTheme {
    THEME_DEFAULT,
    THEME_LIGHT,
    THEME_1,
    THEME_2
}
