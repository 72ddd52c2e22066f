/*
 * Reward categories, each pairing a numeric type code with a display label.
 */
package com.calnetor.irr.balance.points

enum class RewardTypeEnum(val type: Int, val intro: String) {
    ALL(0, "全部"),
    BONUS(1, "奖励金"),
    MATERIAL_OBJECT(4, "实物礼品"),
    VIRTUAL_PRODUCT(5, "工具课程"),
    RIGHTS(6, "权益");
}
