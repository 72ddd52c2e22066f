/*
 * Pairs a label with a checked flag; type and pointsType stay outside equals and copy.
 */
package com.calnetor.irr.balance.common.beans

import com.calnetor.irr.balance.points.PointsPeriodEnum
import com.calnetor.irr.balance.points.RewardTypeEnum

data class FilterItemInfo(var intro: String, var isChecked: Boolean) {
    var type: RewardTypeEnum? = null
    var pointsType: PointsPeriodEnum? = null
}
