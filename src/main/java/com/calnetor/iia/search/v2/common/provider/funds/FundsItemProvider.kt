/*
 * Fills the full fund row from a FundsItemInfo whose texts are already formatted; only the colors
 * of the two change texts are worked out here, from their numeric values.
 */
package com.calnetor.iia.search.v2.common.provider.funds

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.common.SearchItemEnum
import com.calnetor.iia.search.v2.common.info.funds.FundsItemInfo

/**
 * The fund search's best match: name, code, type, net value with its date, and the day's and the
 * year's change in red (up), green (down) or gray.
 */
class FundsItemProvider : BaseItemProvider<FundsItemInfo, BaseViewHolder>() {
    override fun layout() = R.layout.search_item_funds_layout
    override fun viewType() = SearchItemEnum.FUNDS_ITEM.ordinal

    override fun convert(helper: BaseViewHolder, data: FundsItemInfo, position: Int) {
        // A null ticker becomes an empty text, so the code view shows nothing.
        helper.setText(R.id.tv_fund_name, data.name)
            .setText(R.id.tv_fund_code, data.ticker ?: "")
            .setText(R.id.tv_fund_type, data.fundType)
            .setText(R.id.tv_net_value, data.netValue)
            .setText(R.id.tv_trade_date, data.tradeDate)
            .setText(R.id.tv_day_change, data.dayChange)
            .setText(R.id.tv_year_change, data.yearChange)
            .setTextColor(R.id.tv_day_change, changeColor(data.dayChangeValue))
            .setTextColor(R.id.tv_year_change, changeColor(data.yearChangeValue))
    }

    /**
     * Maps a change to a color resource and resolves it with the adapter's context: 0.012 gives
     * color_R7, -0.3 color_G1, and null or 0.0 color_H9.
     */
    private fun changeColor(value: Double?): Int {
        val colorRes = when {
            // Null is tested first, so the later comparison with 0 only sees a number.
            value == null || value == 0.0 -> R.color.color_H9
            value > 0 -> R.color.color_R7
            else -> R.color.color_G1
        }
        return ContextCompat.getColor(mContext, colorRes)
    }
}
