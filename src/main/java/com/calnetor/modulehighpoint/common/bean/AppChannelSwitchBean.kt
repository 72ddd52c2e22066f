/*
 * Carries one success flag, which is false when not supplied.
 */
package com.calnetor.modulehighpoint.common.bean

data class AppChannelSwitchBean(val success: Boolean = false)
