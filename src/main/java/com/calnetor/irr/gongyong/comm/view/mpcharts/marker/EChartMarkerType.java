/*
 * Names the kinds of marker a chart can show.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.marker;

public enum EChartMarkerType {
    COMMON_MARKER,

    FINANCE_MARKER,

    SLOT_MULTI_AXIS_MARKER,

}
