/*
 * Enumerates the five position choices a marker can be given, the default first.
 */
package com.calnetor.common_chart.marker;

public enum EMarkerPosition {
    MARKER_POS_DEFAULT,
    MARKER_POS_CENTER,
    MARKER_POS_BOTTOM,
    MARKER_POS_LEFT,
    MARKER_POS_RIGHT,
}
