/*
 * Wraps a StockBean with a superpose flag as a list entity whose item type is always 1.
 */
package com.calnetor.iia.stockmarket.marketv3.superpose.search

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

data class StockItemBean(val stockBean: StockBean, var isSuperpose: Boolean = false) :
    MultiItemEntity {

    override fun getItemType() = 1
}
