/*
 * Declares the Retrofit endpoints for macro and industry data as suspend GET calls, so each must
 * be called from a coroutine. Every call takes a leading path segment that Retrofit inserts as
 * already encoded, so slashes in it stay path separators. The segment goes in front of a fixed
 * route. Each call returns its payload inside BaseRoboBean. IndustryViewModel passes
 * CommonConfig's adventureSubUrl as that segment. Some routes add query parameters.
 */
package com.calnetor.iia_indic.common

import com.calnetor.iia_indic.common.beans.IndicatorTreeBean
import com.calnetor.iia_indic.common.beans.IndustryChanceBean
import com.calnetor.iia_indic.common.beans.InvestClueBean
import com.calnetor.iia_indic.common.beans.MacroImportDataBean
import com.calnetor.iia_indic.common.beans.MacroIndicatorBean
import com.calnetor.iia_indic.common.beans.MacroNewsBean
import com.calnetor.iia_indic.common.beans.MacroViewsBean
import com.calnetor.iia_indic.common.beans.MainProductBean
import com.calnetor.iia_indic.common.beans.PredictionDataBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface APIService {

    @GET("{subPath}/mobile/whitelist/data/macro/feed")
    suspend fun fetchInvestClueList(@Path(value = "subPath", encoded = true)subPath: String): BaseRoboBean<List<InvestClueBean>>

    @GET("{subPath}/mobile/whitelist/data/macro/view/v2")
    suspend fun fetchMacroViews(@Path(value = "subPath", encoded = true) subPath: String): BaseRoboBean<MacroViewsBean>

    /**
     * Shares its route with fetchIndicTreeData. This one sends type as a String and reads the
     * result as MacroIndicatorBean.
     */
    @GET("{subServer}/mobile/whitelist/data/indicator")
    suspend fun getMacroIndicators(@Path(value = "subServer", encoded = true) subServer: String, @Query("type") type: String): BaseRoboBean<List<MacroIndicatorBean>>

    @GET("{subServer}/mobile/whitelist/industry/chance")
    suspend fun getIndustryChanceData(@Path(value = "subServer", encoded = true) subServer: String): BaseRoboBean<List<IndustryChanceBean>>

    /**
     * Same URL as getMacroIndicators, but type is an Int here and the body is parsed as
     * IndicatorTreeBean instead.
     */
    @GET("{subPath}/mobile/whitelist/data/indicator")
    suspend fun fetchIndicTreeData(@Path(value = "subPath", encoded = true)subPath: String, @Query("type") type: Int): BaseRoboBean<List<IndicatorTreeBean>>

    /**
     * Returns the same MacroViewsBean shape as fetchMacroViews, from the industry route.
     */
    @GET("{subPath}/mobile/whitelist/data/industry/view")
    suspend fun fetchIndustryViews(@Path(value = "subPath", encoded = true)subPath: String): BaseRoboBean<MacroViewsBean>

    @GET("{subPath}/mobile/whitelist/data/macro/news")
    suspend fun fetchMacroNewsList(@Path(value = "subPath", encoded = true)subPath: String): BaseRoboBean<List<MacroNewsBean>>

    @GET("{subPath}/mobile/whitelist/industry/top")
    suspend fun fetchMainProductTop3(@Path(value = "subPath", encoded = true)subPath: String): BaseRoboBean<List<MainProductBean>>

    /**
     * Retrofit sends isDay as the text true or false.
     */
    @GET("{subPath}/mobile/whitelist/data/macro/important/data")
    suspend fun fetchMacroImportData(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("isDay") isDay: Boolean,
        @Query("type") type: String
    ): BaseRoboBean<MacroImportDataBean>

    @GET("{subPath}/mobile/whitelist/data/macro/important/data/prediction")
    suspend fun fetchPredictionData(
        @Path(value = "subPath", encoded = true) subPath: String,
        @Query("type") type: String
    ): BaseRoboBean<List<PredictionDataBean>>

}
