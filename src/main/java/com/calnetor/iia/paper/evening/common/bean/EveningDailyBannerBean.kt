/*
 * Holds one banner item from the list that fetchDailyBanner returns.
 */
package com.calnetor.iia.paper.evening.common.bean

data class EveningDailyBannerBean(
    val id:Long,
    val imgUrl:String?,
    val linkUrl:String?,
    val title:String?,
    val type:String?
   )
