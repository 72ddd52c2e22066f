/*
 * Declares, as a Retrofit interface, the GET requests that load stock-diagnosis and
 * index-foresight data; Retrofit builds the implementation, and each suspend method must be called
 * from a coroutine. Every path begins with the caller's subPath, which encoded = true inserts as
 * written, so one value can span several segments. Each reply is parsed into a BaseRoboBean around
 * the payload type named in the signature. The methods keep no shared state and need no call
 * order. A non-successful HTTP status makes a suspend call of this kind throw rather than return.
 */
package com.calnetor.iia.stockmarket.common

import com.calnetor.iia.stockmarket.common.bean.DiagnoseFinanceBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseFinanceIndustryBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseGradeBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseNorthBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseOrgHoldBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseTopOrgBean
import com.calnetor.iia.stockmarket.common.bean.DiagnoseValBean
import com.calnetor.iia.stockmarket.common.bean.response.OrgPositionBean
import com.calnetor.iia.stockmarket.foresight.common.bean.CrashWarningBean
import com.calnetor.iia.stockmarket.foresight.common.bean.ForesightPredictBean
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexChampionBean
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexDirectionBean
import com.calnetor.iia.stockmarket.foresight.common.bean.IndexIncreaseBean
import com.calnetor.iia.stockmarket.foresight.common.bean.MarketHealthyBean
import com.calnetor.iia.stockmarket.foresight.common.bean.RelatedStockBean
import com.calnetor.iia.stockmarket.foresight.common.bean.StockDiagnoseBean
import com.calnetor.iia.stockmarket.foresight.common.bean.TrendBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.DiagnoseInfoBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.DiagnoseNoticeBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.IndustrySubjectBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.NosBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.RisksAndTrendsBean
import com.calnetor.iia.stockmarket.stockdiagnose.model.ShortTermTrendBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * From fetchDiagnoseOverall onward every path sits under mobile/whitelist and is keyed by ticker,
 * except fetchOrgPositionData, which sends only a non-null Int limit. getDiagnoseFinance appends
 * its queries in parameter order, so its URL ends like
 * fdmt?duration=a&fdmtType=b&reportType=c&ticker=d. Five valuation calls (fetchDiagnosePe,
 * fetchDiagnoseAi, fetchDiagnoseInPe, fetchDiagnosePb and fetchDiagnosePs) share DiagnoseValBean,
 * so a change to that type reaches all five. The two risk-and-trend calls each fill one nested
 * type of RisksAndTrendsBean as separate requests.
 */
interface IServiceKt {
    @GET("{subPath}/whitelist/stockDiag/auth")
    suspend fun fetchDiagnoseAuth(@Path("subPath", encoded = true) subServer: String,
                          @Query("timestamp") timestamp: Long?): BaseRoboBean<DiagnoseAuthBean>

    /**
     * Sends subPath alone, with no query string.
     */
    @GET("{subPath}/whitelist/stockDiag/notice")
    suspend fun getDiagnoseNotice(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<DiagnoseNoticeBean>

    /**
     * With subPath "a/b" the request goes to a/b/stockDiag/share/record; if encoded were false,
     * the slash would be sent escaped as %2F and the path would change. The payload is a bare Int.
     */
    @GET("{subPath}/stockDiag/share/record")
    suspend fun postDiagnoseShareRecord(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<Int>

    /**
     * Takes no secId, unlike most foresight calls, so nothing in the request names a security; the
     * reply uses the same TrendBean element type as the wind-vane and bull-or-bear calls.
     */
    @GET("{subPath}/index/foresight/funds/change")
    suspend fun fetchForeignInvestChangeData(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<List<TrendBean>>

    /**
     * Here barTime and tradeDate default to an empty string, not null. Retrofit still sends them
     * with no value, as "barTime=&tradeDate=", which differs from omitting them as
     * fetchMarketHealthyInfo does; a null passed for either leaves it out.
     */
    @GET("{subPath}/index/foresight/bullOrBear/warning")
    suspend fun fetchBullOrBearWarning(@Path("subPath", encoded = true) subPath: String,
                                       @Query("secId") secId: String,
                                       @Query("barTime") barTime: String? = "",
                                       @Query("tradeDate") tradeDate: String? = ""): BaseRoboBean<MutableList<TrendBean>>

    /**
     * The only foresight call keyed by ticker instead of secId, and it returns a single
     * StockDiagnoseBean rather than a list.
     */
    @GET("{subPath}/index/foresight/stock/diagnose")
    suspend fun fetchStockDiagnoseInfo(@Path("subPath", encoded = true) subPath: String,
                                       @Query("ticker") ticker: String): BaseRoboBean<StockDiagnoseBean>

    /**
     * Returns one IndexIncreaseBean for the given secId, not a list.
     */
    @GET("{subPath}/index/foresight/market")
    suspend fun fetchIndexIncrease(@Path("subPath", encoded = true) subPath: String,
                                   @Query("secId") secId: String): BaseRoboBean<IndexIncreaseBean>

    /**
     * Only subPath is sent; the reply is a read-only List of ForesightPredictBean.
     */
    @GET("{subPath}/index/foresight/predictRecord")
    suspend fun fetchPredictScoreInfo(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<List<ForesightPredictBean>>

    /**
     * A single CrashWarningBean comes back per secId.
     */
    @GET("{subPath}/index/foresight/crash/warning")
    suspend fun fetchCrashWarning(@Path("subPath", encoded = true) subPath: String, @Query("secId") secId: String): BaseRoboBean<CrashWarningBean>

    /**
     * Each null argument is dropped on its own: barTime "a" with tradeDate left null gives
     * ?secId=X&barTime=a. The reply is a read-only List, whereas fetchBullOrBearWarning returns a
     * MutableList.
     */
    @GET("{subPath}/index/foresight/healthy")
    suspend fun fetchMarketHealthyInfo(@Path("subPath", encoded = true) subPath: String,
                                       @Query("secId") secId: String,
                                       @Query("barTime") barTime: String? = null,
                                       @Query("tradeDate") tradeDate: String? = null): BaseRoboBean<List<MarketHealthyBean>>


    /**
     * Shares the TrendBean element type with fetchForeignInvestChangeData and
     * fetchBullOrBearWarning, so any change to that bean affects all three replies.
     */
    @GET("{subPath}/index/foresight/longShort/vane")
    suspend fun fetchWindVane(@Path("subPath", encoded = true) subPath: String, @Query("secId") secId: String): BaseRoboBean<List<TrendBean>>

    /**
     * Returns RelatedStockBean entries for the secId; an empty string still sends secId= with no
     * value.
     */
    @GET("{subPath}/index/foresight/related")
    suspend fun fetchRelatedStock(@Path("subPath", encoded = true) subPath: String, @Query("secId") secId: String): BaseRoboBean<List<RelatedStockBean>>

    /**
     * Needs no security; only subPath is sent.
     */
    @GET("{subPath}/index/foresight/champion")
    suspend fun fetchIndexChampionship(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<List<IndexChampionBean>>

    /**
     * Like the other secId calls, it takes secId as a non-null String, so the query is always
     * present in the URL.
     */
    @GET("{subPath}/index/foresight/prdiction")
    suspend fun fetchIndexDirection(@Path("subPath", encoded = true) subPath: String, @Query("secId") secId: String): BaseRoboBean<List<IndexDirectionBean>>

    // 首页
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/overall")
    suspend fun fetchDiagnoseOverall(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseInfoBean>

    // 历史估值-PE
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/historyValuation")
    suspend fun fetchDiagnosePe(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseValBean>

    //////////////////////////////// (估值评价内 start)//////////////////////////////
    // 机构评级
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/org/insGradeResult")
    suspend fun fetchDiagnoseGrade(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseGradeBean>

    // 北向资金数据
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/org/northCapital")
    suspend fun fetchDiagnoseNorth(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseNorthBean>

    // AI 合理估值
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/aiValuation")
    suspend fun fetchDiagnoseAi(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseValBean>
    //////////////////////////////// (估值评价内 end)//////////////////////////////

    // 知名机构持仓
    @GET("{subPath}/mobile/whitelist/renowned/org/report/hold")
    suspend fun fetchOrgPositionData(@Path("subPath", encoded = true) subPath: String, @Query("limit") limit: Int): BaseRoboBean<List<OrgPositionBean>>



    // 诊断页 主题 + 题材
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/industry/theme")
    suspend fun fetchIndustrySubject(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<IndustrySubjectBean>

    // 风险与趋势 - 风险
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/risk/warning")
    suspend fun fetchRisksAndTrends(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<RisksAndTrendsBean.RisksBean>

    // 风险与趋势 - 趋势
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/trend/comment")
    suspend fun fetchTrendComment(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<RisksAndTrendsBean.TrendsBean>

    // 关键因子 - 趋势因子总览
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/trend/factor/overview")
    suspend fun fetchTrendFactorOverview(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<Map<String, NosBean>>

    // 技术面
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/techAspect/comment")
    suspend fun fetchTechAspect(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<List<String>>


    // 个股表现评价
    @GET("{subPath}/mobile/whitelist/stock/fdmtIndustry")
    suspend fun getDiagnoseFinanceIndustry(@Path("subPath", encoded = true) subPath: String,
                                           @Query("ticker") ticker: String): BaseRoboBean<DiagnoseFinanceIndustryBean>

    // 机构持仓
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/org/hold/home")
    suspend fun fetchDiagnoseTopOrg(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseTopOrgBean>

    // 业绩表现数据
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/fdmt")
    suspend fun getDiagnoseFinance(@Path("subPath", encoded = true) subPath: String,
                                   @Query("duration") duration: String,
                                   @Query("fdmtType") fdmtType: String,
                                   @Query("reportType") reportType: String,
                                   @Query("ticker") ticker: String): BaseRoboBean<DiagnoseFinanceBean>


    // 历史市盈率
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/historyPevValuation")
    suspend fun fetchDiagnoseInPe(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseValBean>

    // 历史市净率
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/historyPbValuation")
    suspend fun fetchDiagnosePb(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseValBean>

    // 历史市销率
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/historyPsValuation")
    suspend fun fetchDiagnosePs(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseValBean>

    // 机构占比
    @GET("{subPath}/mobile/whitelist/diagnosis/v2/org/hold/ratio/home")
    suspend fun fetchDiagnoseOrgHold(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<DiagnoseOrgHoldBean>

    // 短期走势分析
    @GET("{subPath}/mobile/whitelist/stock/similar/future20")
    suspend fun fetchKline(@Path("subPath", encoded = true) subPath: String, @Query("ticker") ticker: String): BaseRoboBean<ShortTermTrendBean.KlineBean>
}
