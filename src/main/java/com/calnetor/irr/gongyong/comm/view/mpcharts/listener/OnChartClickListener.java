/*
 * Callback for single and double clicks on a chart.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.listener;

public interface OnChartClickListener {
    void onSingleClick();
    void onDoubleClick();
}
