/*
 * Holds one recommended column row for a multi-type list; item type 1 marks it as a column card,
 * and only followStatus can change after creation.
 */
package com.calnetor.irr.home.main.clue.follow.cards.recommend

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.irr.rrp_api.feed.bean.LecturerBean

data class RecommendColumnInfo constructor(
    val columnId: Long,
    val name: String, //专栏名称
    val intro: String,//专栏简介
    val followStr: String, //关注人数
    val iconUrl: String,
    val lecturer: LecturerBean?,//专栏讲师
    var followStatus: Boolean = false
) : MultiItemEntity {
    override fun getItemType(): Int {
        return 1
    }
}
