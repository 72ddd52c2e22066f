/*
 * Marker placement choices; BaseMarkerView starts at MARKER_POS_DEFAULT.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.marker;

public enum EMarkerPosition {
    MARKER_POS_DEFAULT,
    MARKER_POS_BOTTOM,
    MARKER_POS_LEFT,
    MARKER_POS_RIGHT,
}
