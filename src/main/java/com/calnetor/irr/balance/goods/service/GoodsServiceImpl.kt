/*
 * Implements the goods service by requesting the goods pop-up data from the shared API at the
 * configured sub URL and unwrapping each response to its data field. init does nothing.
 */
package com.calnetor.irr.balance.goods.service

import android.content.Context

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.rrp_api.goods.bean.GoodsPopBean
import com.calnetor.irr.rrp_api.goods.service.IGoodsService

import io.reactivex.Observable

/**
 * 商品服务
 */
class GoodsServiceImpl : IGoodsService {

    /**
     * Built lazily, so the API client is only created on the first fetch.
     */
    private val api by lazy { ApiServiceGenerator.createService(ApiService::class.java) }

    override fun fetchGoodsPop(pop: Boolean): Observable<GoodsPopBean> {
        return api.fetchGoodsPop(CommonConfig.INSTANCE.rrpMammonSubUrl, pop).map { it.data }
    }

    override fun init(context: Context?) {
    }
}
