/*
 * Names the single and multiple marker modes.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.marker;

public enum EMarkerType {
    MARKER_SINGLE,
    MARKER_MULTIPLE,
}
