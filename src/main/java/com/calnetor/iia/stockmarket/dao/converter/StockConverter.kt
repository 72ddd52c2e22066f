/*
 * Stores a StockBean column as its secid string and rebuilds the bean by querying the
 * IStockTableService obtained through ARouter.
 */
package com.calnetor.iia.stockmarket.dao.converter

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import org.greenrobot.greendao.converter.PropertyConverter

class StockConverter : PropertyConverter<StockBean?, String?> {

    private val stockService: IStockTableService? by lazy {
        ARouter.getInstance().navigation(IStockTableService::class.java)
    }

    override fun convertToEntityProperty(databaseValue: String?): StockBean? {
        // Null or empty text gives null. A missing service also yields null rather than throwing.
        return if (databaseValue.isNullOrEmpty()) null else stockService?.query(databaseValue)
    }

    override fun convertToDatabaseValue(entityProperty: StockBean?): String? {
        // A null bean is written as an empty string, which reads back as null.
        return entityProperty?.secid ?: ""
    }
}
