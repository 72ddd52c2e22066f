/*
 * Supplies the placeholder row, view type 1, for the multi-type stock clue list. Each bind shows
 * either the empty message or the loading text, depending on the item's isEmpty().
 */
package com.calnetor.iia.news.stockclue.main.providers

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.calnetor.iia.news.R
import com.calnetor.iia.news.databinding.NewsItemStockMonitorEmptyLayoutBinding
import com.calnetor.iia.news.stockclue.main.infos.EmptyClueItemInfo

class EmptyClueItemProvider : BaseItemProvider<EmptyClueItemInfo, BaseViewHolder>() {

    override fun layout(): Int {
        return R.layout.news_item_stock_monitor_empty_layout
    }

    override fun viewType(): Int {
        return 1
    }


    override fun convert(
        helper: BaseViewHolder,
        data: EmptyClueItemInfo,
        position: Int,
    ) {
        val binding = NewsItemStockMonitorEmptyLayoutBinding.bind(helper.itemView)
        // Each branch sets both views, so exactly one of them is visible after every bind, even in
        // a recycled holder.
        if (data.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.tvLoading.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.tvLoading.visibility = View.VISIBLE
        }
    }
}
