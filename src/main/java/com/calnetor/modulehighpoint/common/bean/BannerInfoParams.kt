/*
 * Holds banner request values; appName and shouldShowCountDown are required, and location may be
 * null.
 */
package com.calnetor.modulehighpoint.common.bean

data class BannerInfoParams(
    var appName: String,
    var location: String? = null,
    var shouldShowCountDown:Boolean,
)
