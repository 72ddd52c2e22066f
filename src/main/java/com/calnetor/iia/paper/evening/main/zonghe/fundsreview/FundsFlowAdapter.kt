/*
 * Binds fund-flow rows to one of two row layouts, chosen by the item's type: 0 is blue, 1 is
 * yellow. convert fills four text fields, then sizes a bar by setting a margin derived from
 * percent. Type 1 rows set the bottom margin; all others set the top margin.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.paper.R

class FundsFlowAdapter(dataList: MutableList<FundsFlowInfo> = mutableListOf())
    : BaseMultiItemQuickAdapter<FundsFlowInfo, BaseViewHolder>(dataList) {


    init {
        addItemType(0, R.layout.paper_item_funds_flow_blue_layout)
        addItemType(1, R.layout.paper_item_funds_flow_yellow_layout)
    }

    override fun convert(helper: BaseViewHolder, item: FundsFlowInfo) {
        helper.setText(R.id.tvStockName, item.stockName)
            .setText(R.id.tvValue, item.curValue)
            .setText(R.id.tvLastValue, item.lastValue)
            .setText(R.id.tvRank, item.rank)
        // Only MarginLayoutParams carry margins, so any other params leave the bar at its layout
        // size. For example, percent 0.5 gives 26dp + (78dp - 26dp) × 0.5 = 52dp; percent 1 gives
        // 26dp and percent 0 gives 78dp, all in pixels.
        helper.getView<View>(R.id.barView)?.layoutParams?.let {
            if(it is ViewGroup.MarginLayoutParams){
                // Bar length scales with percent inside the 78dp track, never shorter than the default margin
                val margin = defaultMarginTop + (ScreenUtils.dp2px(78f) - defaultMarginTop) * (1 - item.percent)
                if(item.type == 1){
                    it.bottomMargin = margin.toInt()
                }else{
                    it.topMargin = margin.toInt()
                }
            }
        }
    }

    /**
     * The lazy delegate computes this on first use in convert.
     */
    private val defaultMarginTop by lazy {
        ScreenUtils.dp2px(26f)
    }
}
