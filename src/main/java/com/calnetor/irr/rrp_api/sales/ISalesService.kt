/*
 * ARouter provider contract for sales info: fetch and cache it by principal, read or clear the
 * cache, record shares, and rewrite share paths, share JSON and URLs with a sales key. newInstance
 * looks the implementation up through ARouter and may yield null.
 */
package com.calnetor.irr.rrp_api.sales

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.sales.bean.SalesInfoBean

/**
 * 销售（推广）信息。
 */
interface ISalesService : IProvider {

    suspend fun fetchAndCacheSalesInfo(principal: String?): SalesInfoBean?

    fun getCacheSalesInfo(): SalesInfoBean?

    fun clearCache()

    fun recordSalesShare(originId: String, type: ShareContentEnum)

    fun getSaleProgramPath(shareUrl: String?): String

    fun onShareIntercept(shareJson: String?): String?

    fun appendSalesKey(url: String?): String?

    companion object {
        /** The implementation registered in the route tables. */
        fun newInstance(): ISalesService? = ARouter.getInstance().navigation(ISalesService::class.java)
    }
}
