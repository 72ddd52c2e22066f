package com.calnetor.iia_indic.data.macro

import com.calnetor.irr.rrp_api.indic.bean.DataListRequest
import com.calnetor.irr.rrp_api.indic.bean.DataListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The indicator data of the adventure service (its base URL ends with the service's sub-path). */
interface IndicService {

    /** The default data details of the requested indicators. */
    @POST("mobile/whitelist/data/default")
    fun getDefaultDataDetails(@Body request: DataListRequest): Call<DataListResponse>
}
