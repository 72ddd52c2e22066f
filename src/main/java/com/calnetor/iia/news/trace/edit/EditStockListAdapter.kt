/*
 * Binds each AdapterItemBean to a row. The row shows the stock's name and code, and the select
 * icon switches between the blue selected and unselected drawables according to the item's flag.
 */
package com.calnetor.iia.news.trace.edit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.news.R

class EditStockListAdapter(layoutResId: Int) : BaseQuickAdapter<AdapterItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: AdapterItemBean) {
        helper.setText(R.id.news_tv_title, item.stock.name)
                .setText(R.id.news_tv_desc, item.stock.code)
                .addOnClickListener(R.id.news_cl_item_root)
                .setImageResource(R.id.news_iv_trace_edit_select,
                        if (item.selected) R.drawable.news_ic_rect_blue_select else R.drawable.news_ic_rect_blue_unselect)
    }
}
