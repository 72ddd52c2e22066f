/*
 * Data holder for a single nullable signature string.
 */
package com.calnetor.iia.report.common.bean

data class DfgsSignatureBean(
    val signature: String?,
)
