/*
 * Carries one column row for a multi-type list adapter, whose view type is the constant 2 returned
 * below.
 */
package com.calnetor.irr.home.follow.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.irr.rrp_api.feed.bean.LecturerBean

data class DiscoveryFollowColumnInfo(
    val name: String,
    val icon: String,
    val id: Long,
    val followStr: String,
    val intro: String,
    val status: Boolean,
    val lecturer: LecturerBean?,
) : MultiItemEntity {
    override fun getItemType() = 2
}
