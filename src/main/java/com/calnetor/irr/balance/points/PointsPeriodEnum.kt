/*
 * Fixed point ranges, each pairing lower and upper bounds with a display label; ALL and the top
 * range end at Int.MAX_VALUE, and neighbouring ranges share their boundary values.
 */
package com.calnetor.irr.balance.points

enum class PointsPeriodEnum(val minNum: Int, val maxNum: Int, val intro: String) {
    ALL(0, Int.MAX_VALUE, "全部积分"),
    POINT_0_UNTIL_1000(0, 1000, "0-1000"),
    POINT_1000_UNTIL_3000(1000, 3000, "1000-3000"),
    POINT_3000_UNTIL_9000(3000, 9000, "3000-9000"),
    POINT_than_9000(9000, Int.MAX_VALUE, "9000以上");
}
