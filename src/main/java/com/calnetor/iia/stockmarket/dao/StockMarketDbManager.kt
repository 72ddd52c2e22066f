/*
 * Keeps one greenDAO session on the dy_stockmarket database and hands out its superpose time-share
 * DAO. init only looks up TimeShareSuperposeService through ARouter and discards the returned
 * instance.
 */
package com.calnetor.iia.stockmarket.dao

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.servicestock.superpose.TimeShareSuperposeService

object StockMarketDbManager  {

    private const val DB_NAME = "dy_stockmarket"

    /**
     * Built lazily, so the database opens on the first getSuperposeDao call rather than when the
     * object loads.
     */
    private val daoSession: DaoSession by lazy {
        DaoMaster(CalnetorDATABASE
                .getInstance(ContextUtils.getAppContext(), DbHelper.getInstance(), DB_NAME).writableDb).newSession()
    }

    fun getSuperposeDao(): SuperposeTimeShareEntityDao = daoSession.superposeTimeShareEntityDao

    fun init(app: Application) {
        ARouter.getInstance().navigation(TimeShareSuperposeService::class.java)
    }
}
