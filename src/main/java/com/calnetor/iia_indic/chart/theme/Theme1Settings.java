package com.calnetor.iia_indic.chart.theme;

import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.chart.IndicChart;

/**
 * Look of the IndicChart in theme 1: grey grid and labels on a white card (the default look in these colours).
 */
public class Theme1Settings extends DefaultSettings {

    public Theme1Settings(IndicChart chart) {
        super(chart, R.color.color_H3, R.color.color_H7);
    }
}
