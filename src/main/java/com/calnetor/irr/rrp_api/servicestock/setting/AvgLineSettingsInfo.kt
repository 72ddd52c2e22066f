/*
 * Mutable holder for an off flag and a minute count.
 */
package com.calnetor.irr.rrp_api.servicestock.setting

data class AvgLineSettingsInfo(var settingsOff: Boolean, var settingsMinute: Int)
