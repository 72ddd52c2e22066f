/*
 * Platform subtype whose name defaults to "RRP" and is passed to Platform.
 */
package com.calnetor.modulehighpoint.common.bean

data class PRR(val appName: String = "RRP") : Platform(appName)
