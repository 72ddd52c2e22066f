package com.calnetor.common_chart.renderer;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The y-axis renderer of the common_chart charts: gongyong's mpcharts BaseYAxisRenderer (plain or
 * stock labels, unit, base value, label background, label colours and alpha), under the name
 * these charts import.
 */
public class BaseYAxisRenderer extends com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseYAxisRenderer {

	public BaseYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
		super(viewPortHandler, yAxis, trans);
	}
}
