/*
 * Platform subtype whose name defaults to "WMS" and is passed to Platform.
 */
package com.calnetor.modulehighpoint.common.bean

data class WMS(val appName: String = "WMS") : Platform(appName)
