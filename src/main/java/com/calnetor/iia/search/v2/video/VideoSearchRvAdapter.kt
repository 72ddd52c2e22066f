/*
 * Lays out the video results tab as a mixed list. Each item's own item type is its view type, and
 * that type picks which of the three providers registered here builds and fills the row.
 */
package com.calnetor.iia.search.v2.video

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.search.v2.common.provider.SearchSectionProvider
import com.calnetor.iia.search.v2.common.provider.video.LiveItemProvider
import com.calnetor.iia.search.v2.common.provider.video.VideoItemProvider

/**
 * The video tab's list: section titles, live shows and videos, each bound by its provider.
 */
class VideoSearchRvAdapter : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // Must run during construction: it registers the providers below and readies the delegate,
        // and rows cannot be bound before that. Passing null starts the list empty.
        finishInitialize()
    }

    override fun getViewType(t: MultiItemEntity) = t.itemType

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SearchSectionProvider())
        mProviderDelegate.registerProvider(LiveItemProvider())
        mProviderDelegate.registerProvider(VideoItemProvider())
    }
}
