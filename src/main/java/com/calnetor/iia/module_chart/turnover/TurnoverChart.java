package com.calnetor.iia.module_chart.turnover;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.module_chart.areachange.AreaChangeChart;

/**
 * Intraday turnover lines (the summary card's chart_turnover): the same 241-slot intraday axes,
 * dashed base line and line styling as the area change chart.
 */
public class TurnoverChart extends AreaChangeChart {

    public TurnoverChart(Context context) {
        super(context);
    }

    public TurnoverChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
