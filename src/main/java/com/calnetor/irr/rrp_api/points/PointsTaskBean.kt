/*
 * Points task record in which every field is nullable, so readers must handle absent values. The
 * nested ExtraInfoBean holds only an optional description and is reached through extraInfo.
 */
package com.calnetor.irr.rrp_api.points

data class PointsTaskBean(
    val activityType: Int?,
    val executedCount: Int?,        //已完成次数
    val extraData: String?,
    val extraInfo: ExtraInfoBean?,
    val hasUncollectedPoints: Boolean?, //是否有积分未领取
    val maxTime: Int?,              //最大完成次数
    val name: String?,
    val point: Int?,                //可得积分
    val realId: String?,
    val realType: Int?,
    val rewardId: Long?,
    val rewardType: Int?,
    val taskId: Long?,
    val type: Int?,
    val validateType: Int?,
    val linkUrl: String?
) {
    data class ExtraInfoBean(
        val desc: String?
    )
}
