/*
 * Behaves like the common line controller with the third argument fixed to false, and turns
 * isLightTheme on after the parent's beforeInit.
 */
package com.calnetor.common_chart_v2.controller_calnetor.commonline

import com.github.mikephil.charting.charts.CombinedChart

open class LightLineChartController(chart: CombinedChart?, defaultMarker: Boolean) :
        CommonLineChartController(chart, defaultMarker, false) {

    override fun beforeInit() {
        super.beforeInit()
        isLightTheme = true
    }


}
