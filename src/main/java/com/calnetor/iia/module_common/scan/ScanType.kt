/*
 * String constants for ScanResultBean.type: parse produces html or string, while JSON payloads
 * supply their own type value.
 */
package com.calnetor.iia.module_common.scan

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ScanType {
    companion object {
        const val TYPE_REPORT = "POINT_RES_REPORT"
        const val TYPE_STRING = "string"
        const val TYPE_HTML = "html"
    }
}
