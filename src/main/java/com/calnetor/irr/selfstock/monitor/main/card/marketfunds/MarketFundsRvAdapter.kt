/*
 * Binds market fund rows in a multi-type list, choosing a layout from each item's type and sizing
 * a bar by shifting one of its margins according to the item's percent.
 */
package com.calnetor.irr.selfstock.monitor.main.card.marketfunds

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.irr.selfstock.R

class MarketFundsRvAdapter(dataList: List<MarketFundsItemInfo?> = ArrayList())
    : BaseMultiItemQuickAdapter<MarketFundsItemInfo, BaseViewHolder>(dataList){
    init {
        //type 0 和 type 1 分别对应正、负两种布局
        addItemType(
            0,
            R.layout.selfstock_item_morning_funds_positive_layout
        )
        addItemType(
            1,
            R.layout.selfstock_item_morning_funds_negative_layout
        )

    }
    /**
     * Minimum margin in pixels, computed once on the first bind.
     */
    private val defaultMarginTop: Int by lazy {
        ScreenUtils.dp2px(26f)
    }

    override fun convert(helper: BaseViewHolder, item: MarketFundsItemInfo) {
        helper
            .setText(R.id.tvStockName, item.stockName)
            .setText(R.id.tvValue, item.curValue)
            .setText(R.id.tvLastValue, item.lastValue)
        helper.getView<View>(R.id.barView)?.let {
            it.visibility = View.VISIBLE
            val layoutParams = it.layoutParams
            if(layoutParams is ViewGroup.MarginLayoutParams){
                // The margin runs from 26dp at percent 1 to 78dp at percent 0, e.g. percent 0.5
                // gives 26 + 52 * 0.5 = 52dp; a percent outside 0..1 gives a margin outside this
                // range.
                val marginLength = ((ScreenUtils.dp2px(78F) - defaultMarginTop) * (1f - item.percent)) + defaultMarginTop
                // Type 1 sets the bottom margin and every other type sets the top margin, so the
                // bar is offset from opposite ends.
                if(item.type == 1){
                    layoutParams.bottomMargin = marginLength.toInt()
                }else{
                    layoutParams.topMargin = marginLength.toInt()
                }
            }
        }


    }

}
