/*
 * Enumerates the two marker kinds: a single value, or a list of item rows.
 */
package com.calnetor.common_chart.marker;

public enum EMarkerType {
    MARKER_SINGLE,
    MARKER_MULTIPLE,
}
