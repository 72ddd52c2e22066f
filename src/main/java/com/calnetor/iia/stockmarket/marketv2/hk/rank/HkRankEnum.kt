package com.calnetor.iia.stockmarket.marketv2.hk.rank

import androidx.annotation.LayoutRes
import com.calnetor.iia.stockmarket.R

/**
 * The HK rank lists. Declaration order is the tab order of HkRankHeaderCard's tab layout; the
 * ordinal is the row's item type. NET_FLOW, INC_HOLD and HEAVY_HOLD go to the hold-rank request,
 * which takes the name as its type.
 */
enum class HkRankEnum(val title: String, @LayoutRes val layoutResId: Int) {
    CHANGE_PCT_RISE("涨幅榜", R.layout.stockmarket_item_stock_rank_layout),
    ACTIVE("活跃股", R.layout.stockmarket_item_hk_rank_4_layout),
    NET_FLOW("净买入", R.layout.stockmarket_item_stock_rank_layout),
    INC_HOLD("增持榜", R.layout.stockmarket_item_hk_rank_4_layout),
    HEAVY_HOLD("重仓榜", R.layout.stockmarket_item_hk_rank_4_layout)
}
