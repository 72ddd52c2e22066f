/*
 * Declares Retrofit endpoints for fund search, home-page tabs, market statistics, fund managers,
 * the user's fund list, institutions and feed clues. Every method takes a leading subPath or
 * subUrl segment marked encoded = true, so slashes in it stay path separators: subPath "a/b" gives
 * "a/b/mobile/whitelist/fund/search". Most are suspend calls returning BaseRoboBean.
 * searchFundQuickRx returns an Observable, queryIsShowTongDialog returns BaseRrpBean, and
 * fetchFundClueList returns FeedListBean directly. Fixed query values such as limit=1 and
 * type=USED_AMT are written into the path strings.
 */
package com.calnetor.iia.fund.common

import com.calnetor.iia.fund.common.beans.FundMktStatBean
import com.calnetor.iia.fund.common.beans.FundSearchBean
import com.calnetor.iia.fund.common.beans.FundUserListBean
import com.calnetor.iia.fund.common.beans.FundsManagerBean
import com.calnetor.iia.fund.common.beans.HomeFundBean
import com.calnetor.iia.fund.common.beans.OrgBean
import com.calnetor.iia.fund.common.beans.OrgBszjBean
import com.calnetor.iia.fund.common.beans.OrgClueBean
import com.calnetor.iia.fund.common.beans.OrgTopBean
import com.calnetor.iia.fund.common.beans.TongHuaCouponsBean
import com.calnetor.iia.fund.common.beans.TopClueBean
import com.calnetor.iia.module_common.base.bean.BaseListResponse
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.fund.bean.FundListBean
import com.calnetor.irr.rrp_api.fund.bean.FundMktBean
import com.calnetor.irr.rrp_api.fund.bean.OrgSearchBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations. The suggestion endpoint is declared
 * twice, as a suspend call and as an Observable, and the Observable form needs an RxJava call
 * adapter on the Retrofit that creates this service. Query values not marked encoded, such as
 * input, are URL-encoded by Retrofit.
 */
interface FundsApiService {

    /**
     * 搜索接口
     */
    @GET("{subPath}/mobile/whitelist/fund/search")
    suspend fun searchFundData(@Path("subPath", encoded = true) subPath: String, @Query("input") input: String): BaseRoboBean<FundListBean>


    /**
     * 搜索列表
     */
    @GET("{subPath}/mobile/whitelist/fund/suggestion")
    suspend fun searchFundQuick(@Path("subPath", encoded = true) subPath: String, @Query("input") input: String): BaseRoboBean<FundSearchBean>

    /**
     * 搜索列表
     */
    @GET("{subPath}/mobile/whitelist/fund/suggestion")
    fun searchFundQuickRx(@Path("subPath", encoded = true) subPath: String, @Query("input") input: String): Observable<BaseRoboBean<FundSearchBean>>

    /**
     * 首页-热营中心精选
     */
    @GET("{subPath}/mobile/whitelist/fund/hot")
    suspend fun fetchHotFundData(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<FundListBean>

    /**
     * 首页-黄金区
     */
    @GET("{subUrl}/mobile/whitelist/fund/homepage/golden/list")
    suspend fun fetchGoldenFundsRank(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<HomeFundBean>

    /**
     * 【新接口】首页-黄金区
     */
    @GET("{subUrl}/mobile/whitelist/fund/tab/golden")
    suspend fun fetchGoldenFunds(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<HomeFundBean>

    /**
     * 【新接口】首页-AI选基
     */
    @GET("{subUrl}/mobile/whitelist/fund/tab/ai")
    suspend fun fetchAiFunds(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<List<HomeFundBean>>

    /**
     * 【新接口】首页-机构精选
     */
    @GET("{subUrl}/mobile/whitelist/fund/tab/recommend")
    suspend fun fetchRecommendFund(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<FundMktBean>

    /**
     * 热营中心-图表数据
     */
    @GET("{subUrl}/mobile/whitelist/fund/mkt/stat")
    suspend fun fetchFundsMktStat(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<FundMktStatBean>

    /**
     * 热营中心-基金经理
     */
    @GET("{subUrl}/mobile/whitelist/fund/tab/manager")
    suspend fun fetchFundsManager(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<FundsManagerBean>

    /**
     * Kotlin fills in the default sortField before Retrofit sees the call, so the request always
     * carries sortField, "careerYear" unless the caller passes another value. It returns the same
     * FundsManagerBean type as fetchFundsManager, but from the list path.
     */
    @GET("{subUrl}/mobile/whitelist/fund/manager/list")
    suspend fun fetchFundsManagerList(@Path("subUrl", encoded = true) subUrl: String,
                                       @Query("sortField") sortField:String = "careerYear"): BaseRoboBean<FundsManagerBean>

    /**
     * 昨日查询
     */
    @GET("{subUrl}/mobile/fund/user/all")
    suspend fun getUserFundMktList(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<FundUserListBean>

    /**
     * Returns only the code strings of the user's saved funds. getUserFundMktList returns the
     * fuller FundUserListBean. addFundRequest posts a list of codes to, and deleteFundRequest
     * deletes from, the "/mobile/fund/user" path.
     */
    @GET("{subUrl}/mobile/fund/user/allcodes")
    suspend fun getUserFundList(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<List<String>>

    /**
     * 添加基金
     */
    @POST("{subUrl}/mobile/fund/user")
    suspend fun addFundRequest(@Path("subUrl", encoded = true) subUrl: String, @Body codes: List<String?>): BaseRoboBean<Int>

    /**
     * 删除基金
     */
    @DELETE("{subUrl}/mobile/fund/user")
    suspend fun deleteFundRequest(@Path("subUrl", encoded = true) subUrl: String, @Query("fundCodes") fundCodes: String?): BaseRoboBean<Int>

    /**
     * 机构
     */
    @GET("{subUrl}/whitelist/renowned/org/types")
    suspend fun fetchOrgTabList(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<List<String>?>

    /**
     * 机构推荐列表
     */
    @GET("{subUrl}/whitelist/renowned/org/list")
    suspend fun fetchOrgRecommendList(@Path("subUrl", encoded = true) subUrl: String, @Query("orgType") orgType: String,
        @Query("pageNow") pageNow: Int = 1,
        @Query("pageSize") pageSize: Int = 10): BaseRoboBean<BaseListResponse<OrgBean>>

    /**
     * 机构最新线索
     */
    @GET("{subUrl}/whitelist/renowned/org/feed/list")
    suspend fun fetchOrgClueList(@Path("subUrl", encoded = true) subUrl: String, @Query("pageNow") pageNow: Int,
                                 @Query("pageSize") pageSize: Int = 10): BaseRoboBean<BaseListResponse<OrgClueBean>>

    /**
     * 一句话|重点关注tab 列表
     */
    @GET("{subUrl}/whitelist/renowned/org/history/recommend/list")
    suspend fun fetchOrgHistoryList(@Path("subUrl", encoded = true) subUrl: String, @Query("pageNow") pageNow: Int,
                                    @Query("pageSize") pageSize: Int = 10): BaseRoboBean<BaseListResponse<OrgBean>>

    /**
     * 关注页最强机构
     */
    @GET("{subUrl}/mobile/whitelist/renowned/org/report/hold?limit=1")
    suspend fun fetchOrgTopInfo(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<List<OrgTopBean>>

    /**
     * 百亿整数数据
     */
    @GET("{subUrl}/mobile/whitelist/index/summary?type=USED_AMT")
    suspend fun fetchOrgBszjInfo(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<OrgBszjBean>

    /**
     * 机构置顶线索
     */
    @GET("{subUrl}/whitelist/renowned/org/top/feed")
    suspend fun fetchOrgTopClue(@Path("subUrl", encoded = true) subUrl: String): BaseRoboBean<TopClueBean>

    /**
     * 查询用户是否弹过弹框
     */
    @GET("{subPath}/mobile/activity/prudent/financial/tipsAfterBuy")
    suspend fun queryIsShowTongDialog(@Path("subPath", encoded = true) subPath: String):BaseRrpBean<TongHuaCouponsBean>

    /**
     * 机构搜索列表
     */
    @GET("{subPath}/whitelist/renowned/org/search")
    suspend fun fetchOrgList(@Path("subPath", encoded = true) subPath: String, @Query("input") input: String): BaseRoboBean<OrgSearchBean>


    /**
     * The result is FeedListBean, not wrapped in BaseRoboBean, so callers read its status from
     * that type. Unless overridden, a call sends onlyFree=false, pageNow=1 and pageSize=20, a
     * larger page than the size-10 institution lists. The keyword is URL-encoded as a query value.
     */
    @GET("{subUrl}/whitelist/tag/relate/feed")
    suspend fun fetchFundClueList(
        @Path("subUrl",  encoded = true) subUrl: String,
        @Query("keyword") keyword:String,
        @Query("onlyFree") onlyFree:Boolean = false,
        @Query("pageNow") pageNow:Int = 1,
        @Query("pageSize") pageSize:Int = 20
    ): FeedListBean
}
