package com.calnetor.irr.rrp_api.base

/**
 * The server's reply envelope: code 1 (or 0 and above for some services) is success, message
 * explains a failure and data carries the payload. T is covariant, so a reply typed
 * BaseRoboBean<Int> can be read as BaseRoboBean<Int?>.
 */
open class BaseRoboBean<out T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T
) {
    /** The payload read as the type the caller names (for a reply held as BaseRoboBean<*>). */
    @Suppress("UNCHECKED_CAST")
    @JvmName("castData")
    fun <R> getData(): R? = data as R?
}
