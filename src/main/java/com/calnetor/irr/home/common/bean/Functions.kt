/*
 * Only color has a default (Color.WHITE); every other field must be passed explicitly, possibly as
 * null.
 */
package com.calnetor.irr.home.common.bean

import android.graphics.Color

data class Functions(
    val color: Int = Color.WHITE,
    val defaultTag: String?,
    val funcId: String?,
    val img: String?,
    val remoteTag: String?,
    val routePath: String?,
    val title: String?
)
