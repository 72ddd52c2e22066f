/*
 * Binds the one-line fund row from a FundsSimpleInfo; the fund tab uses it for every fund after
 * the first.
 */
package com.calnetor.iia.search.v2.common.provider.funds

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.common.SearchItemEnum
import com.calnetor.iia.search.v2.common.info.funds.FundsSimpleInfo

/**
 * Another fund of the fund search, on one line: name, code and type.
 */
class FundsSimpleItemProvider : BaseItemProvider<FundsSimpleInfo, BaseViewHolder>() {
    override fun layout() = R.layout.search_item_funds_simple_layout
    /**
     * Must match FundsSimpleInfo's item type so the adapter routes those rows here.
     */
    override fun viewType() = SearchItemEnum.FUNDS_SIMPLE_ITEM.ordinal

    override fun convert(helper: BaseViewHolder, data: FundsSimpleInfo, position: Int) {
        // A fund without a code shows an empty code text rather than "--".
        helper.setText(R.id.tv_fund_name, data.name)
            .setText(R.id.tv_fund_code, data.ticker ?: "")
            .setText(R.id.tv_fund_type, data.fundType)
    }
}
