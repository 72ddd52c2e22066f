/*
 * Declares the Retrofit endpoints for the industry rotation feature: update date, whitelist
 * purchase config, prediction, history records and chart, prosperity, detail analysis and
 * constituent stock preference. Each path starts with a caller-supplied subPath marked encoded =
 * true, so Retrofit inserts it as-is, without escaping characters such as slashes. Every response
 * is wrapped in BaseRoboBean. All methods are suspend functions except fetchIndustryAnalyse, which
 * returns an RxJava Observable and must be subscribed to before the request runs.
 */
package com.calnetor.iia.stockmarket.industry.common

import com.calnetor.iia.stockmarket.industry.common.bean.ConfigNetBean
import com.calnetor.iia.stockmarket.industry.common.bean.DateNetBean
import com.calnetor.iia.stockmarket.industry.common.bean.HistoryRecordNetBean
import com.calnetor.iia.stockmarket.industry.common.bean.HistoryRetNetBean
import com.calnetor.iia.stockmarket.industry.common.bean.IndustryAnalyseBean
import com.calnetor.iia.stockmarket.industry.common.bean.IndustryProsperityBean
import com.calnetor.iia.stockmarket.industry.common.bean.PredictionNetBean
import com.calnetor.iia.stockmarket.industry.common.bean.StockPreferenceBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Service {

    /**
     * Reads the update date from the whitelist branch of the API rather than the industryRotation
     * branch used by most other calls.
     */
    @GET("{subPath}/whitelist/industryRotation/updateDate")
    suspend fun fetchUpdate(@Path(value = "subPath", encoded = true) subPath: String): BaseRoboBean<DateNetBean>

    /**
     * 从白名单配置中拿数据判断是否需要购买
     */
    @GET("{subPath}/whitelist/config")
    suspend fun fetchNeedToBuy(@Path(value = "subPath", encoded = true) subPath: String, @Query("key") key: String): BaseRoboBean<ConfigNetBean>

    /**
     * Takes no query parameters, so the server decides which prediction set comes back.
     */
    @GET("{subPath}/industryRotation/prediction")
    suspend fun fetchPrediction(@Path(value = "subPath", encoded = true) subPath: String): BaseRoboBean<PredictionNetBean>

    /**
     * 历史记录
     */
    @GET("{subPath}/industryRotation/record")
    suspend fun fetchHistoryRecord(@Path(value = "subPath", encoded = true) subPath: String, @Query("period") period: String): BaseRoboBean<HistoryRecordNetBean>

    /**
     * The same period value as fetchHistoryRecord gives the return series for that record,
     * delivered as a list rather than a single bean.
     */
    @GET("{subPath}/industryRotation/record/ret")
    suspend fun fetchHistoryChart(@Path(value = "subPath", encoded = true) subPath: String, @Query("period") period: String): BaseRoboBean<List<HistoryRetNetBean>>

    /**
     * 获取行业景气度
     */
    @GET("{subPath}/industryRotation/prosperity")
    suspend fun getIndustryRotationProsperity(@Path(value = "subPath", encoded = true) subPath: String): BaseRoboBean<IndustryProsperityBean>

    /**
     * 行业详情分析
     */
    @GET("{subPath}/industryRotation/detail/analyse")
    fun fetchIndustryAnalyse(@Path(value = "subPath", encoded = true) subPath: String,
                             @Query("ticker") ticker: String,
                             @Query("aspect") aspect: String): Observable<BaseRoboBean<IndustryAnalyseBean>>

    /**
     * The ticker identifies the industry whose constituent stock preference is requested.
     */
    @GET("{subPath}/industryRotation/detail/preference")
    suspend fun fetchStockPreference(@Path(value = "subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<StockPreferenceBean>
}
