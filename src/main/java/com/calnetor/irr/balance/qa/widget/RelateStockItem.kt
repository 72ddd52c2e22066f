/*
 * Shows a related stock as its code and name side by side, with a close button that runs whatever
 * block is set.
 */
package com.calnetor.irr.balance.qa.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.calnetor.irr.balance.databinding.BalanceItemRefStocksBinding
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

class RelateStockItem(context: Context): LinearLayout(context) {
    /**
     * Inflates straight into this LinearLayout, which becomes the parent of the item layout.
     */
    private val binding: BalanceItemRefStocksBinding = BalanceItemRefStocksBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Until a block is assigned, tapping close does nothing.
     */
    var block: (() -> Unit)? = null

    init {
        binding.ivClose.setOnClickListener { block?.invoke() }
    }

    /**
     * A null stock leaves the previous text in place.
     */
    fun bindData(data: StockBean?) {
        data?.run {
            binding.tvStockName.text = "$code $name"
        }
    }
}
