/*
 * Declares the Retrofit endpoints for a "high point" feature: the commitment-letter authorization
 * and its check, the product list, icons, banners, a fund trade check, user info and a channel
 * switch. Each call is a suspend function returning a BaseRrpBean wrapper around the payload.
 * Every path starts with a caller-supplied subPath, marked encoded so any slashes in it are kept
 * literally instead of being escaped.
 */
package com.calnetor.modulehighpoint.common.net

import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.irr.rrp_api.fund.trade.AppTradeUserInfo
import com.calnetor.irr.rrp_api.fund.trade.FundTrackCheckBean
import com.calnetor.modulehighpoint.common.bean.AppChannelSwitchBean
import com.calnetor.modulehighpoint.common.bean.BannerInfoParams
import com.calnetor.modulehighpoint.common.bean.CommonBannerBean
import com.calnetor.modulehighpoint.common.bean.HighPointInfoBean
import com.calnetor.modulehighpoint.common.bean.IconNetBean
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IRequestService {
    /**
     * Sends the authorization as a free-form JSON body; the payload type is Any, so callers can
     * only inspect the wrapper's data loosely.
     */
    @POST("{subPath}/mobile/user/auth")
    suspend fun highPointAuth(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Body json: JsonObject
    ): BaseRrpBean<Any>

    /**
     * Reports whether this app and partner pair is already authorized, as a Boolean in the
     * wrapper's data.
     */
    @GET("{subPath}/mobile/user/auth/check")
    suspend fun queryHighPointAuth(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("appName") appName: String,
        @Query("partnerName") partnerName: String
    ): BaseRrpBean<Boolean>

    @GET("{subPath}/mobile/whitelist/productRec/highEndProduct")
    suspend fun queryHighPointList(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("appName") appName: String
    ): BaseRrpBean<HighPointInfoBean>

    @GET("{subPath}/mobile/whitelist/icon/highEndIcon")
    suspend fun queryHighPointIcon(
        @Path(value = "subPath", encoded = true) subPath: String
    ): BaseRrpBean<IconNetBean>

    /**
     * Uses one endpoint for several banner slots; the slot is chosen by the BannerInfoParams body.
     */
    @POST("{subPath}/mobile/whitelist/banner")
    suspend fun queryBanner(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Body params: BannerInfoParams
    ): BaseRrpBean<CommonBannerBean>

    /**
     * 基金交易校验
     */
    @GET("{subPath}/mobile/whitelist/fund/trade/check/v4/{fundCode}")
    suspend fun checkFundTradeV4(
        @Path(value = "subPath", encoded = true) baseUrl: String,
        @Path(value = "fundCode", encoded = true) fundCode: String?
    ): BaseRrpBean<FundTrackCheckBean>

    /**
     * 个人信息
     */
    @GET("{subPath}/api/personal/icon/mean")
    suspend fun appTradeUserInfo(
        @Path(value = "subPath", encoded = true) baseUrl: String
    ): BaseRrpBean<AppTradeUserInfo>

    /**
     * Pages the channel switch data by the integer offset sent as a query parameter.
     */
    @GET("{subPath}/api/personal/channel/switch")
    suspend fun switchChannel(
        @Path(value = "subPath", encoded = true) baseUrl: String,
        @Query("offset") offset: Int
    ): BaseRrpBean<AppChannelSwitchBean>
}
