/*
 * Declares the Retrofit HTTP endpoints behind the balance screens: blind box activity, membership
 * and rights, points tasks and history, warning data, the Q&A square, feed extraction, live
 * signing and stock groups. Every method takes a server prefix through a subPath or subServer path
 * parameter marked encoded, so Retrofit inserts the prefix as given, slashes included, ahead of
 * the fixed path. Most calls wrap their payload in BaseRoboBean, but the mystery box open call
 * returns a raw String, so the Retrofit instance needs a converter that can produce a String.
 * Suspend methods return the decoded body directly and throw on HTTP or network failure.
 * Observable methods emit the body through RxJava and need an RxJava call adapter registered on
 * the Retrofit instance.
 */
package com.calnetor.irr.balance.common

import com.calnetor.iia.module_common.base.bean.BaseListResponse
import com.calnetor.irr.balance.clue.bean.AIClueStockBean
import com.calnetor.irr.balance.clue.bean.AIClueStockDimenBean
import com.calnetor.irr.balance.clue.bean.ClueColumnBean
import com.calnetor.irr.balance.clue.bean.RankListItemBean
import com.calnetor.irr.balance.common.beans.BestIndustryBean
import com.calnetor.irr.balance.common.beans.BlindBoxBestIndexBean
import com.calnetor.irr.balance.common.beans.BlindBoxBestStockBean
import com.calnetor.irr.balance.common.beans.BlindBoxCheckBean
import com.calnetor.irr.balance.common.beans.BlindBoxInfoBean
import com.calnetor.irr.balance.common.beans.BlindBoxRewardBean
import com.calnetor.irr.balance.common.beans.CatchFairyBean
import com.calnetor.irr.balance.common.beans.ChgPctOfThisYearBean
import com.calnetor.irr.balance.common.beans.LiveSignBean
import com.calnetor.irr.balance.common.beans.LiveSignPostBean
import com.calnetor.irr.balance.common.beans.MagicStockScoreBean
import com.calnetor.irr.balance.common.beans.MagicStockTopBean
import com.calnetor.irr.balance.common.beans.RequestTaskCompleteBean
import com.calnetor.irr.balance.common.beans.SelfImportAddStockBean
import com.calnetor.irr.balance.common.beans.TimeLineBean
import com.calnetor.irr.balance.points.detail.get.PointGetBean
import com.calnetor.irr.balance.points.detail.use.PointUseBean
import com.calnetor.irr.balance.points.scan.report.ReportExchangeBean
import com.calnetor.irr.balance.prewarning.bean.EarlyScoresBean
import com.calnetor.irr.balance.prewarning.bean.EventWarnBean
import com.calnetor.irr.balance.prewarning.bean.MessageSideBean
import com.calnetor.irr.balance.prewarning.bean.RiskStocksTop10Bean
import com.calnetor.irr.balance.prewarning.bean.TechnicalFromBean
import com.calnetor.irr.balance.qa.bean.AwardWinningQaBean
import com.calnetor.irr.balance.qa.bean.CreateQuestionBean
import com.calnetor.irr.balance.qa.bean.LastQuestionBean
import com.calnetor.irr.balance.qa.bean.QuestionDetailBean
import com.calnetor.irr.balance.qa.bean.RejectCountBean
import com.calnetor.irr.balance.qa.bean.TopicBean
import com.calnetor.irr.balance.vip.bean.ActivityInfo
import com.calnetor.irr.balance.vip.bean.RightsBean
import com.calnetor.irr.balance.vip.bean.VipInfo
import com.calnetor.irr.rrp_api.balance.beans.RelateQuestion
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.goods.bean.GoodsPopBean
import com.calnetor.irr.rrp_api.points.PointsInfoBean
import com.calnetor.irr.rrp_api.points.PointsTaskBean
import com.calnetor.irr.rrp_api.points.TaskNotifyBean
import com.calnetor.irr.rrp_api.rrpvip.beans.RrpVipBean
import com.calnetor.irr.rrp_api.rrpvip.beans.VipReportCountBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface through create(). The interface holds no
 * state, so each call is independent and can run in any order. Parameters without encoded = true,
 * such as reportId and questionId, are URL-escaped before they go into the path. Query values are
 * escaped as well.
 */
interface ApiService {

    /**
     * 判断当前用户数据权限
     */
    @GET("{subPath}/member/data/auth")
    suspend fun fetchDataPrivilege(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<Boolean>

    /**
     * 盲盒活动状态
     */
    @GET("{subPath}/whitelist/activity/mysteryBox/state")
    suspend fun fetchBlindBoxInfo(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<BlindBoxInfoBean>

    /**
     * 盲盒检查
     */
    @GET("{subPath}/activity/mysteryBox/check")
    suspend fun fetchMysteryBoxCheck(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<BlindBoxCheckBean>

    /**
     * 抽奖
     */
    @FormUrlEncoded
    @POST("{subPath}/activity/mysteryBox/open")
    suspend fun fetchMysteryBoxOpen(
        @Path(
            "subPath",
            encoded = true
        ) subPath: String, @Field("location") location: String
    ): String

    /**
     * 奖励信息
     */
    @GET("{subPath}/activity/mysteryBox/reward")
    suspend fun fetchBlindBoxReward(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<BlindBoxRewardBean>

    /**
     * 周期涨幅
     */
    @GET("{subServer}/mobile/superWarning/ChgPctOfThisYear")
    suspend fun fetchChgPctOfThisYear(
        @Path(
            "subServer", encoded = true
        ) subServer: String, @Query("ticker") ticker: String
    ): BaseRoboBean<ChgPctOfThisYearBean>

    /**
     * 捉妖记
     */
    @GET("{subPath}/mobile/demonStock/daily/prediction")
    suspend fun fetchDemonStock(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<List<CatchFairyBean>>

    /**
     * 妖股表现
     */
    @GET("{subPath}/mobile/demonStock/daily/performance")
    suspend fun fetchMagicStockScore(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<MagicStockScoreBean>

    /**
     * 商品弹窗
     */
    @GET("{subServer}/goods/pop")
    fun fetchGoodsPop(
        @Path("subServer", encoded = true) subServer: String, @Query("pop") pop: Boolean
    ): Observable<BaseRoboBean<GoodsPopBean>>

    /**
     * 妖股收益-TopTber
     */
    @GET("{subPath}/mobile/demonStock/daily/change")
    suspend fun fetchMagicStockTop(
        @Path("subPath", encoded = true) subPath: String, @Query("type") type: String
    ): BaseRoboBean<MagicStockTopBean>

    /**
     * 当前会员信息
     */
    @GET("{subPath}/member/info")
    suspend fun fetchMemberInfo(
        @Path("subPath", encoded = true) subPath: String,
        @Query("memberType") memberType: String
    ): BaseRoboBean<VipInfo>

    /**
     * 会员权益配置
     */
    @GET("{subPath}/whitelist/config")
    suspend fun fetchMemberRights(
        @Path("subPath", encoded = true) subPath: String, @Query("key") memberType: String
    ): BaseRoboBean<RightsBean>

    /**
     * 获取会员状态
     */
    @GET("{subPath}/member/auth")
    suspend fun fetchRrpVipStatus(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<RrpVipBean>

    /**
     * 会员观看报告数量及限制
     */
    @GET("{subPath}/member/report/read/{reportId}")
    suspend fun fetchReportReadCount(
        @Path("subPath", encoded = true) subPath: String,
        @Path("reportId") reportId: String
    ): BaseRoboBean<VipReportCountBean>

    /**
     * 记录报告阅读量
     */
    @POST("{subPath}/member/report/read/{reportId}")
    suspend fun recordReportRead(
        @Path(
            "subPath", encoded = true
        ) subPath: String, @Path("reportId") reportId: String
    ): BaseRoboBean<VipReportCountBean>

    /**
     * 最优行业
     */
    @GET("{subPath}/mobile/whitelist/best/increase/industry")
    suspend fun fetchBestIndustryData(
        @Path(
            "subPath", encoded = true
        ) subPath: String, @Query("period") period: String
    ): BaseRoboBean<BestIndustryBean>

    /**
     * 最优股票
     */
    @GET("{subPath}/mobile/whitelist/best/increase/stock")
    suspend fun fetchBestStockData(
        @Path(
            "subPath", encoded = true
        ) subPath: String, @Query("period") period: String
    ): BaseRoboBean<BlindBoxBestStockBean>

    /**
     * 最优指数
     */
    @GET("{subServer}/mobile/whitelist/best/increase/index")
    suspend fun getBestIncreaseIndex(
        @Path(
            "subServer", encoded = true
        ) subServer: String, @Query("period") period: String
    ): BaseRoboBean<BlindBoxBestIndexBean>

    /**
     * 今日话题
     */
    @GET("{subPath}/whitelist/qaSquare/topic")
    suspend fun fetchDailyTopic(@Path("subPath", encoded = true) subPath: String): BaseRoboBean<TopicBean>

    /**
     * 积分任务列表
     */
    @GET("{subServer}/whitelist/pointmall/user/point/list")
    fun fetchTasksList(
        @Path(
            "subServer",
            encoded = true
        ) subServer: String
    ): Observable<BaseRoboBean<List<PointsTaskBean>>>

    /**
     * 积分查询
     */
    @GET("{subServer}/pointmall/user/info")
    fun fetchPointsInfo(
        @Path(
            "subServer",
            encoded = true
        ) subServer: String
    ): Observable<BaseRoboBean<PointsInfoBean>>

    /**
     * 积分获取记录
     */
    @GET("{subServer}/pointmall/user/point/history")
    suspend fun fetchPointsGetList(
        @Path(
            "subServer", encoded = true
        ) subServer: String, @Query("pageNow") pageNow: Int, @Query("pageSize") pageSize: Int = 10
    ): BaseRoboBean<BaseListResponse<PointGetBean>>

    /**
     * 积分使用记录
     */
    @GET("{subServer}/pointmall/user/point/usage")
    suspend fun fetchPointsUseList(
        @Path(
            "subServer", encoded = true
        ) subServer: String, @Query("pageNow") pageNow: Int, @Query("pageSize") pageSize: Int = 10
    ): BaseRoboBean<BaseListResponse<PointUseBean>>

    /**
     * 获取PDF真实地址
     */
    @PUT("{subServer}/pointmall/resReport/qrCode")
    fun fetchReportPDFExchange1(
        @Path(
            "subServer", encoded = true
        ) subServer: String, @Query("id") id: Long?, @Query("signature") signature: String
    ): Observable<BaseRoboBean<ReportExchangeBean>>

    /**
     * notify任务完成情况
     */
    @PUT("{subServer}/pointmall/task/notify")
    fun setupTaskComplete(
        @Path("subServer", encoded = true) subServer: String,
        @Body bean: RequestTaskCompleteBean
    ): Observable<BaseRoboBean<TaskNotifyBean>>

    /**
     * notify分享任务完成情况
     */
    @POST("{subServer}/pointmall/highscore/share/finish")
    fun setupShareTaskComplete(
        @Path(
            "subServer", encoded = true
        ) subServer: String
    ): Observable<BaseRoboBean<TaskNotifyBean>>

    /**
     * Fetches feed items for one ticker as a flat list of the nested
     * FeedListBean.DataBean.ListBean type. The number of items asked for comes from size. If the
     * caller leaves time out, the Kotlin default fills it in before Retrofit sees the call, so the
     * request carries time=lastW.
     */
    @GET("{subServer}/whitelist/stock/feed/list")
    suspend fun fetchStockClueList(
        @Path("subServer", encoded = true) subServer: String,
        @Query("ticker") ticker: String, @Query("size") size: Int,
        @Query("time") time: String = "lastW"
    )
            : BaseRoboBean<List<FeedListBean.DataBean.ListBean>>

    /**
     * Takes only the prefix and sends no query, so every call for the same prefix asks for the
     * same resource.
     */
    @GET("{subServer}/mobile/superWarning/Record")
    suspend fun fetchEarlyScores(
        @Path(
            "subServer", encoded = true
        ) subServer: String
    ): BaseRoboBean<EarlyScoresBean>

    /**
     * This is the first of four superWarning calls that each send a single ticker query. This one
     * asks the event endpoint and returns EventWarnBean. The same ticker string can be passed to
     * the market, techSignal and ppf calls that follow.
     */
    @GET("{subServer}/mobile/superWarning/event")
    suspend fun fetchSuperWarningEvent(
        @Path(
            "subServer", encoded = true
        ) subServer: String, @Query("ticker") ticker: String
    ): BaseRoboBean<EventWarnBean>

    /**
     * Same request shape as the event call, aimed at the market endpoint, with the reply decoded
     * as MessageSideBean.
     */
    @GET("{subServer}/mobile/superWarning/market")
    suspend fun fetchSuperWarningMarket(
        @Path(
            "subServer",
            encoded = true
        ) subServer: String, @Query("ticker") ticker: String
    ): BaseRoboBean<MessageSideBean>

    /**
     * Same ticker-only request, aimed at the techSignal endpoint, with the reply decoded as
     * TechnicalFromBean.
     */
    @GET("{subServer}/mobile/superWarning/techSignal")
    suspend fun fetchSuperWarningTechSignal(
        @Path(
            "subServer", encoded = true
        ) subServer: String, @Query("ticker") ticker: String
    ): BaseRoboBean<TechnicalFromBean>

    /**
     * Same ticker-only request, aimed at the ppf endpoint, with the reply decoded as TimeLineBean.
     */
    @GET("{subServer}/mobile/superWarning/ppf")
    suspend fun fetchTimeLineData(
        @Path(
            "subServer", encoded = true
        ) subServer: String, @Query("ticker") ticker: String
    ): BaseRoboBean<TimeLineBean>

    /**
     * Takes only the prefix and sends no query. It decodes into the same RiskStocksTop10Bean type
     * as the optionalOnRank call below, so callers can render both replies the same way.
     */
    @GET("{subServer}/mobile/superWarning/rankTop10")
    suspend fun fetchRiskStocksTop10(@Path(
        "subServer",
        encoded = true
    ) subServer: String): BaseRoboBean<RiskStocksTop10Bean>

    /**
     * Hits the optionalOnRank endpoint with no query and reuses RiskStocksTop10Bean for the reply.
     */
    @GET("{subServer}/mobile/superWarning/optionalOnRank")
    suspend fun fetchRiskStocksWarn(@Path(
        "subServer",
        encoded = true
    ) subServer: String): BaseRoboBean<RiskStocksTop10Bean>

    /**
     * Paged through a single page query with no size parameter, unlike the points history calls,
     * which send pageNow and pageSize. The reply is a BaseListResponse of AwardWinningQaBean.
     */
    @GET("{subPath}/whitelist/qaSquare/answer/awarded")
    suspend fun fetchQaList(
        @Path("subPath", encoded = true) subPath: String,
        @Query("page") page: Int
    ): BaseRoboBean<BaseListResponse<AwardWinningQaBean>>

    /**
     * Uses the same single page query as the awarded answers call and returns a BaseListResponse
     * of LastQuestionBean.
     */
    @GET("{subPath}/whitelist/qaSquare/question/last")
    suspend fun fetchLatestQuestions(
        @Path("subPath", encoded = true) subPath: String,
        @Query("page") page: Int
    ): BaseRoboBean<BaseListResponse<LastQuestionBean>>

    /**
     * Returns an Observable rather than suspending, so the request starts only when it is
     * subscribed. Naming the value argument here has the same effect as the positional form used
     * elsewhere.
     */
    @GET("{subPath}/whitelist/qaSquare/question/relate")
    fun fetchRelateQuestionByTicker(
        @Path(
            value = "subPath",
            encoded = true
        ) subPath: String, @Query("ticker") ticker: String
    ): Observable<BaseRoboBean<RelateQuestion>>

    /**
     * The Long questionId fills the second path placeholder and is written into the URL as text.
     * Unlike the prefix, it is not marked encoded, so it is escaped.
     */
    @GET("{subPath}/whitelist/qaSquare/question/{questionId}")
    suspend fun fetchQuestionDetail(
        @Path(
            value = "subPath",
            encoded = true
        ) subPath: String, @Path("questionId") questionId: Long
    )
            : BaseRoboBean<QuestionDetailBean>

    /**
     * Sends CreateQuestionBean as the request body through the registered converter and decodes
     * the reply into the same bean type. The edit call below uses the same path and bean, but with
     * PUT instead of POST.
     */
    @POST("{subPath}/qaSquare/question")
    suspend fun createQuestion(
        @Path(
            "subPath", encoded = true
        ) subPath: String, @Body bean: CreateQuestionBean
    ): BaseRoboBean<CreateQuestionBean>

    /**
     * Shares the path and body type of createQuestion. Only the HTTP method, PUT, tells the server
     * that this is an edit rather than a new question.
     */
    @PUT("{subPath}/qaSquare/question")
    suspend fun submitEditQuestion(
        @Path(
            "subPath", encoded = true
        ) subPath: String, @Body bean: CreateQuestionBean
    ): BaseRoboBean<CreateQuestionBean>

    /**
     * The first of four feed/extract calls. It takes only the prefix and returns a list of
     * AIClueStockBean.
     */
    @GET("{subServer}/whitelist/feed/extract/stock")
    suspend fun fetchAIClueStockTop5(
        @Path("subServer", encoded = true) subServer: String
    ): BaseRoboBean<List<AIClueStockBean>>

    /**
     * Adds one ticker query under the feed/extract/stock path and returns a single
     * AIClueStockDimenBean.
     */
    @GET("{subServer}/whitelist/feed/extract/stock/data")
    suspend fun fetchStockMultiDimenData(
        @Path("subServer", encoded = true) subServer: String, @Query("ticker") ticker: String
    ): BaseRoboBean<AIClueStockDimenBean>

    /**
     * Takes only the prefix and returns the column list as ClueColumnBean items.
     */
    @GET("{subServer}/whitelist/feed/extract/column")
    suspend fun fetchAIClueColumn(@Path("subServer", encoded = true) subServer: String):
            BaseRoboBean<List<ClueColumnBean>>

    /**
     * Takes only the prefix and returns the performance list as RankListItemBean items.
     */
    @GET("{subServer}/whitelist/feed/extract/performance")
    suspend fun fetchAIWeeklyRankList(@Path("subServer", encoded = true) subServer: String):
            BaseRoboBean<List<RankListItemBean>>

    /**
     * Posts LiveSignPostBean as the body and decodes the reply as LiveSignBean.
     */
    @POST("{subPath}/whitelist/liveshow/polyv/sign")
    suspend fun postLiveInfo(
        @Path(
            "subPath", encoded = true
        ) subPath: String, @Body bean: LiveSignPostBean
    ): BaseRoboBean<LiveSignBean>

    /**
     * The body is the bare list of secIds, which the converter serializes as an array rather than
     * wrapping it in an object. The reply comes back as SelfImportAddStockBean.
     */
    @POST("{subServer}/mobile/personal/stockgroup/important/addStocks")
    suspend fun addStocksToImportant(
        @Path(
            "subServer",
            encoded = true
        ) subServer: String, @Body secIds: List<String>
    ): BaseRoboBean<SelfImportAddStockBean>

    /**
     * Takes only the prefix, sends no query, and returns a RejectCountBean.
     */
    @GET("{subPath}/qaSquare/homepage/rejectCount")
    suspend fun fetchRejectCount(@Path("subPath", encoded = true) subPath: String) :BaseRoboBean<RejectCountBean>

    /**
     * The path is fixed apart from the prefix, so every call reads the same member area resource
     * as ActivityInfo.
     */
    @GET("{subPath}/whitelist/activity/20211111/memberArea")
    suspend fun fetchActivityConfig(
        @Path("subPath", encoded = true)subPath: String
    ) : BaseRoboBean<ActivityInfo>
}
