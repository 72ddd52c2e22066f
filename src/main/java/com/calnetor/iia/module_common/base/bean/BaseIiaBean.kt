package com.calnetor.iia.module_common.base.bean

/**
 * The reply envelope of the market-robot services: a code of 0 or above is success, message
 * explains a failure and data carries the payload.
 */
open class BaseIiaBean<out T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T
) {
    fun isSuccess(): Boolean = code >= 0
}
