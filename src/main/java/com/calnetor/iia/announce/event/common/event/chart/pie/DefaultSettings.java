package com.calnetor.iia.announce.event.common.event.chart.pie;

import com.calnetor.iia.module_chart.pie.CommonPieChart;
import com.calnetor.iia.module_chart.pie.IPieSettings;

/**
 * The announcement pies' look: no rotation, no highlight on tap (the label mask sits over the pie).
 */
class DefaultSettings implements IPieSettings {

    @Override
    public void settings(CommonPieChart chart) {
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
    }
}
