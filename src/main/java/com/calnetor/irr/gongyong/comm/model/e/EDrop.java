/*
 * Deprecated drop direction with two values, up and down.
 */
package com.calnetor.irr.gongyong.comm.model.e;

@Deprecated
public enum EDrop {
    DROP_UP,
    DROP_DOWN
}
