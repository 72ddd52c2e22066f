package com.calnetor.iia_indic

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia_indic.bean.DataChartBean
import com.calnetor.iia_indic.data.macro.IndicService
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Loads indicators' default data (the server's data/default) and turns each data item of the
 * reply into a [DataChartBean], in the reply's order.
 */
class SlotDataLoader(private val service: IndicService) {

    /** A loader over the gateway's adventure service. */
    constructor() : this(
        Retrofit.Builder()
            .baseUrl(CommonConfig.INSTANCE.gateWayBaseUrl + CommonConfig.INSTANCE.adventureSubUrl + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IndicService::class.java)
    )

    /** The charts of the given indicators, each over the range the server gives by default. */
    fun getDefaultIndicatorChart(indicIds: List<String>): Observable<List<DataChartBean>> {
        return Observable.fromCallable {
            val request = DataListRequest()
            indicIds.forEach { request.addIndic(it, null, null) }
            val response = service.getDefaultDataDetails(request).execute()
            val body = response.body()
                ?: throw IOException("HTTP ${response.code()} for the default data details")
            if (body.code != 1) {
                throw IOException("code ${body.code}: ${body.message}")
            }
            body.indicatorListDataInfo?.dataInfoItems.orEmpty().map { DataChartBean(it) }
        }
    }
}
