/*
 * Shows each StockBean as a row with its name and code, plus an add icon whose image depends on
 * whether the stock's secid is already a self-stock. The self-stock service is looked up lazily
 * through ARouter the first time a row is bound. Taps on the icon are reported to the host as
 * child clicks.
 */
package com.calnetor.iia.stockmarket.foresight.search

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnetor.iia.stockmarket.R
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

class StockDiagnoseRvAdapter(layoutResId: Int = R.layout.stockmarket_item_stock_diagnose_layout) :
    BaseQuickAdapter<StockBean, BaseViewHolder>(layoutResId) {

    private val selfStockService: ISelfStockService? by lazy {
        ARouter.getInstance().navigation(ISelfStockService::class.java)
    }

    override fun convert(helper: BaseViewHolder, item: StockBean) {
        // The == true check treats a null service or a null answer as not contained, so the
        // unselected icon is shown.
        val resId =
            if (selfStockService?.isContainsSelfStock(item.secid) == true) R.drawable.common_ic_add_selected else R.drawable.common_ic_add_unselected_2
        helper.setText(R.id.tv_stock_name, item.name)
            .setText(R.id.tv_ticker, item.code)
            .addOnClickListener(R.id.iv_add)
            .setImageResource(R.id.iv_add, resId)
    }

}
