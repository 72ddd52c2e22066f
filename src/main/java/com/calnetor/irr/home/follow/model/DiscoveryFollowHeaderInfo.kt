/*
 * Marks a section header row in the multi-type list; its view type is fixed at 0.
 */
package com.calnetor.irr.home.follow.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.irr.home.main.search.model.DiscoveryDataEnum

data class DiscoveryFollowHeaderInfo(
    val type: DiscoveryDataEnum,
) : MultiItemEntity {
    override fun getItemType() = 0
}
