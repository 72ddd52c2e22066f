/*
 * Stores a list of StockBeans as their comma-joined secids and rebuilds the list by querying each
 * id through the IStockTableService obtained through ARouter.
 */
package com.calnetor.iia.stockmarket.dao.converter

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import org.greenrobot.greendao.converter.PropertyConverter

class StockListConverter : PropertyConverter<List<StockBean>, String?> {

    private val stockService: IStockTableService? by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<StockBean> {
        // Ids the service can't resolve are dropped, so "A,B" with only A known gives a one-item
        // list. A null service or null text yields an empty list.
        return databaseValue?.split(",")?.mapNotNull { secId ->
            stockService?.query(secId)
        }
                ?: emptyList()
    }

    override fun convertToDatabaseValue(entityProperty: List<StockBean>?): String? {
        // A null list and an empty list are both stored as an empty string.
        return entityProperty?.joinToString(",") { it.secid } ?: ""
    }
}
