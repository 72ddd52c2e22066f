/*
 * Data class holding two nullable, mutable name strings, compared by value.
 */
package com.calnetor.iia.stockmarket.common.bean

data class DiagnoseFinanceIndustryBean(
        var nameCn: String?,
        var nameEn: String?
)
