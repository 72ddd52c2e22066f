/*
 * Data class with a nullable date as Long, its string form and a hold type.
 */
package com.calnetor.iia.stockmarket.common.bean

data class Chart(
        var date: Long?,
        var dateStr: String?,
        var holdType: String?
)
