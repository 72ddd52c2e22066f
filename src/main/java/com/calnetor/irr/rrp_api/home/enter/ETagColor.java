/*
 * Two tag colours that a HomeEnterBean carries in its tagColor field.
 */
package com.calnetor.irr.rrp_api.home.enter;

public enum ETagColor {
    COLD,
    WARM;
}
