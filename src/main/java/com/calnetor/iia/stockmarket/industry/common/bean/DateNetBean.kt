package com.calnetor.iia.stockmarket.industry.common.bean

/**
 * Reply of whitelist/industryRotation/updateDate: when each page's data was last updated
 * (timestamps in milliseconds; week 1 is Sunday through 7 Saturday).
 */
data class DateNetBean(
    val dailyDate: Long? = null,
    val dailyWeek: Int? = null,
    val weeklyDate: Long? = null,
    val weeklyWeek: Int? = null,
    val prosperityDate: Long? = null,
    val prosperityWeek: Int? = null,
    val prosperity: Long? = null
)
