/*
 * Three settings, read and written through KLineSettingsService's Chufuquan methods.
 */
package com.calnetor.irr.rrp_api.servicestock.setting;

public enum ChufuquanEnum {
    BEFORE,
    NONE,
    AFTER;
}
