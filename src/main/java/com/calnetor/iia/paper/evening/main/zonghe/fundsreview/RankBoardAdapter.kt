/*
 * Renders the rank board list as a multi-type adapter. The init block registers every
 * RankBoardEnum constant, using its ordinal as the view type and its layout, so each row's
 * getItemType picks its layout. Only content rows are bound with text; header and more rows show
 * their layouts as inflated.
 */
package com.calnetor.iia.paper.evening.main.zonghe.fundsreview

import android.graphics.Color
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.paper.R

class RankBoardAdapter(
        dataList: List<MultiItemEntity>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {

    init {
        RankBoardEnum.values().forEach {
            addItemType(it.ordinal, it.layoutId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is RankBoardContentInfo -> {
                helper.setText(R.id.tvStockName, item.stockName)
                        .setText(R.id.tvNetValue, item.netValue)
                        .setText(R.id.tvBuyCount, item.buyCount)
                        .setText(R.id.tvSellCount, item.sellCount)

                // Alternate rows are striped: even adapter positions get a faint translucent white
                // and odd ones stay transparent. Positions include header rows. The transparent
                // branch is needed because a recycled holder keeps its old background.
                if (helper.adapterPosition % 2 == 0) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#08FFFFFF"))
                } else {
                    helper.itemView.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }


}
