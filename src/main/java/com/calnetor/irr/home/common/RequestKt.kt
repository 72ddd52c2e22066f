/*
 * Builds requests through IServiceKt and hands back its Observables. payFeed turns a goods price
 * id and an optional list of point deductions into a JSON body for the no-pay order. The other
 * methods only add the path prefix from CommonConfig and fixed values.
 */
package com.calnetor.irr.home.common

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.irr.home.common.bean.HomeEnterListBean
import com.calnetor.irr.home.common.bean.pay.PayFeedInfoBean
import com.calnetor.irr.home.common.bean.pay.PayFeedResponseBean
import com.calnetor.irr.rrp_api.balance.beans.RoboStoreOrdersBean
import com.calnetor.irr.rrp_api.home.enter.GiftEnterBean
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class RequestKt{

    /**
     * One service proxy per RequestKt instance, built from the shared Client's Retrofit.
     */
    private val mCloudService: IServiceKt = Client.INSTANCE.retrofit.create(IServiceKt::class.java)

    @Throws(JSONException::class)
    fun payFeed(goodsIds: Long, pointDeductions: List<PayFeedInfoBean.VendorPoLongBean>?) : Observable<PayFeedResponseBean> {
        val json = JSONObject()
        json.put("payType","NOPAY")
        json.put("source","app")
        json.put("goodsPriceId",goodsIds)
        // A null or empty list sends pointDeductions as an empty string, not an empty object.
        if(pointDeductions.isNullOrEmpty()){
            json.put("pointDeductions","")
        }else{
            val sub = JSONObject()
            // sub is attached before it is filled; later puts still show up in json because it
            // holds the same object.
            json.put("pointDeductions",sub)
            // Each deduction becomes a key/value pair, e.g. id 7 with amount 30 gives
            // "pointDeductions":{"7":30}; a repeated id overwrites the earlier amount.
            for (i in pointDeductions){
                sub.put(i.id.toString(), i.amount )
            }
        }
        return mCloudService.payFeed(json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }

    fun getHomeEnterList(version: Int): Observable<BaseRrpBean<HomeEnterListBean>> =
            mCloudService.getHomeEnterList(CommonConfig.INSTANCE.adventureSubUrl, version)

    fun fetchGiftEnterConfig(): Observable<BaseRrpBean<List<GiftEnterBean>>> =
            mCloudService.fetchGiftEnterConfig(CommonConfig.INSTANCE.rrpMammonSubUrl)

    /**
     * sources is always sent as "app".
     */
    fun getRobostoreOrders(pageNow:Int,pageSize:Int): Observable<BaseRrpBean<RoboStoreOrdersBean>> =
            mCloudService.getRobostoreOrders(CommonConfig.INSTANCE.rrpMammonSubUrl,"app",pageNow,pageSize)
}
