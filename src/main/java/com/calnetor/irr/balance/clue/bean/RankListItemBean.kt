/*
 * Holds one rank list row, with nullable stats from the constructor and mutable display fields
 * that default to null.
 */
package com.calnetor.irr.balance.clue.bean

data class RankListItemBean(
    val stockDescPos: String?,
    val hotValue: Double?,
    val abnormalWinRate: Double?,
    val bullsRatio: Double?,
    val abnormalReturn: Double?,
    val stockCount: Int?,
    val feedId: Long?,
    val feedsName: String?
) {
    /**
     * These are declared outside the constructor, so equals, hashCode, copy and toString ignore
     * them.
     */
    var title: String? = null
    var tips: String? = null
    var url: String? = null
    var type: Int? = null
    var abnormalWinRateStr: String? = null
    var abnormalReturnStr: String? = null
    var bullsRatioStr: String? = null
    var hotValueStr: String? = null
}
