/*
 * An ISlotService that ARouter finds by its route path. It posts a DataListRequest to the gateway
 * and returns the parsed DataListResponse as an Observable. The Retrofit Api is built lazily on
 * the first request with the gateway base URL and Gson. The call runs blocking inside
 * fromCallable, which subscribeOn moves onto the io scheduler.
 */
package com.calnetor.iia_indic.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.rrp_api.indic.ISlotService
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import java.io.IOException

/**
 * 指标数据服务：向服务端要一组指标（编号、频率、截至日期、区间）的默认数据明细。
 */
@Route(path = "/indic/data/service")
class SlotDataServiceImpl : ISlotService {

    interface Api {
        /**
         * With encoded set to true, slashes in subServer are kept as they are, so a sub path of
         * several segments becomes part of the URL and is not escaped.
         */
        @POST("{subServer}/mobile/whitelist/data/default")
        fun getDefaultDataDetails(@Path(value = "subServer", encoded = true) subServer: String,
                                  @Body request: DataListRequest): Call<DataListResponse>
    }

    private val api: Api by lazy {
        Retrofit.Builder()
            .baseUrl(CommonConfig.INSTANCE.gateWayBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }

    /**
     * Nothing to set up here; api is only created on first use.
     */
    override fun init(context: Context?) {
    }

    /** Emits the server's reply, or an error when the request fails or the reply is not 2xx. */
    override fun getDefaultDataDetails(request: DataListRequest): Observable<DataListResponse> {
        return Observable.fromCallable {
            val response = api.getDefaultDataDetails(CommonConfig.INSTANCE.adventureSubUrl, request).execute()
            response.body() ?: throw IOException("HTTP ${response.code()} for the default data details")
        }.subscribeOn(Schedulers.io())
    }
}
