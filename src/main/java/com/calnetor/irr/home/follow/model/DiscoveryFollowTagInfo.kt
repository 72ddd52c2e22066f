/*
 * Carries one tag row for the multi-type list, with view type 1 and feedCount defaulting to 0.
 */
package com.calnetor.irr.home.follow.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DiscoveryFollowTagInfo(
    val name: String,
    val icon: String,
    val id: Long,
    val status: Boolean,
    val feedCount: Int = 0
) : MultiItemEntity {
    override fun getItemType() = 1
}
