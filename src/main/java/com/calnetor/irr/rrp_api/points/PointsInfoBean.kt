/*
 * Points summary with all-nullable fields. rankPercentStr sits outside the constructor, so equals,
 * hashCode and copy ignore it.
 */
package com.calnetor.irr.rrp_api.points

data class PointsInfoBean(
    val principal: String?,
    val rankPercent: Double?,
    val uncollectedPoints: Long?,
    val userId: Long?,
    val userPoints: Long?
) {
    var rankPercentStr: String? = null
}
