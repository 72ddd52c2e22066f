/*
 * Holds the daily promote text from fetchDailyPromote, and all of its fields are nullable.
 */
package com.calnetor.iia.paper.evening.common.bean

data class EveningDailyPromoteBean(
    val content:String?,
    val nickName:String?,
    val subTitle:String?,
    val title:String?
)
