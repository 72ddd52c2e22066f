package com.calnetor.iia_indic.chart.theme;

import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.chart.IndicChart;

/**
 * Look of the IndicChart in theme 2: grey grid and dark grey labels without label backgrounds, on a white card (the default look in these colours).
 */
public class Theme2Settings extends DefaultSettings {

    public Theme2Settings(IndicChart chart) {
        super(chart, R.color.color_H3, R.color.color_H9);
    }
}
