package com.calnetor.iia.search.v2.fund

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.search.v2.common.provider.SearchSectionProvider
import com.calnetor.iia.search.v2.common.provider.funds.FundsItemProvider
import com.calnetor.iia.search.v2.common.provider.funds.FundsSimpleItemProvider

/**
 * The fund tab's list: the section title, the best match in full and the other funds on one line
 * each.
 */
class FundsSearchRvAdapter : MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        finishInitialize()
    }

    override fun getViewType(t: MultiItemEntity) = t.itemType

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SearchSectionProvider())
        mProviderDelegate.registerProvider(FundsItemProvider())
        mProviderDelegate.registerProvider(FundsSimpleItemProvider())
    }
}
