package com.calnetor.iia.stockmarket.marketv2.moneyflow

import com.calnetor.iia.stockmarket.marketv2.moneyflow.bean.IndexMoneyFlowNetBean
import com.calnetor.iia.stockmarket.marketv2.moneyflow.bean.PlateMoneyFlowNetBean
import com.calnetor.iia.stockmarket.marketv2.moneyflow.bean.StockMoneyFlowNetBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every endpoint takes the sub-server prefix as an encoded path segment, so slashes in it stay
 * unescaped.
 */
interface Service {

    /**
     * 查询指数资金流白名单
     */
    @GET("{subServer}/mobile/whitelist/index/moneyFlow")
    suspend fun getIndexMoneyFlow(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("secId") secId: String
    ): BaseRoboBean<IndexMoneyFlowNetBean>

    /**
     * 查询板块资金流白名单
     *
     * @param type 板块类型 theme-主题概念板块，industry-行业板块
     * @param sortType 排序类型 U 或 D
     * @param start 起始位置
     * @param end 结束位置
     */
    @GET("{subServer}/mobile/whitelist/market/plate/moneyFlow")
    suspend fun getPlateMoneyFlow(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("type") type: String,
        @Query("sortType") sortType: String,
        @Query("start") start: Int?,
        @Query("end") end: Int?
    ): BaseRoboBean<PlateMoneyFlowNetBean>

    /**
     * 查询个股资金流白名单
     *
     * @param sortType 排序类型 U 或 D
     * @param start 起始位置
     * @param end 结束位置
     */
    @GET("{subServer}/mobile/whitelist/stock/moneyFlow")
    suspend fun getStockMoneyFlow(
        @Path(value = "subServer", encoded = true) subServer: String,
        @Query("sortType") sortType: String,
        @Query("start") start: Int?,
        @Query("end") end: Int?
    ): BaseRoboBean<StockMoneyFlowNetBean>
}
