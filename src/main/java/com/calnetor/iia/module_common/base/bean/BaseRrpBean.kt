package com.calnetor.iia.module_common.base.bean

/**
 * The reply envelope of the app's gateway services: code 1 is success (some callers take 0 and
 * above), message explains a failure and data carries the payload; requestId names the request on
 * the gateway.
 */
open class BaseRrpBean<out T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T,
    val requestId: String = ""
) {
    /** True when the service did what was asked (code 1). */
    val isSucceed: Boolean
        get() = code == 1
}
