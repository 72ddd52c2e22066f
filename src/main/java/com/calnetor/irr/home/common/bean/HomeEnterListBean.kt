/*
 * Wraps an optional list of Functions with a version number that defaults to 0.
 */
package com.calnetor.irr.home.common.bean

data class HomeEnterListBean(
    val functionsList: List<Functions>?,
    val version: Int = 0
)
