package com.calnetor.irr.gongyong.comm.network

import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.report.common.bean.AnalystNetBean
import com.calnetor.iia.search.common.beans.ComplexSearchBean
import com.calnetor.irr.gongyong.comm.beans.request.AnalystFollowPostBean
import com.calnetor.iia.search.common.beans.AnalystInfoNetBean
import com.calnetor.iia.search.common.beans.AnalystLatestIdeaBean
import com.calnetor.iia.search.common.beans.CompanyFinanceNetBean
import com.calnetor.iia.search.common.beans.CompanyInfoNetBean
import com.calnetor.iia.search.common.beans.CompanyRelatedOperationNetBean
import com.calnetor.iia.search.common.beans.MediaBaiduIndexNetBean
import com.calnetor.iia.search.common.beans.MediaPersonInfoNetBean
import com.calnetor.iia.search.common.beans.MediaProductInfoBean
import com.calnetor.iia.search.common.beans.MediaWorksNetBean
import com.calnetor.irr.gongyong.comm.beans.response.StockPriceNetBean
import com.calnetor.irr.gongyong.comm.beans.response.StockSnapshotInfoBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 通用接口
 */
interface CommonApiService {
    /**
     * 添加联系人关注
     * [body] 关注请求体
     */
    @POST("{subServer}/mobile/account/attentToAAnalyst")
    fun attentToAAnalyst(@Path(value = "subServer", encoded = true) subServer: String,  @Body body: AnalystFollowPostBean): Observable<Any>

    /**
     * 取消联系人关注
     * [id] 联系人关注 id
     */
    @DELETE("{subServer}/mobile/account/unattentToAAnalyst/{id}")
    fun unattentToAAnalyst(@Path(value = "subServer", encoded = true) subServer: String, @Path(value = "id") id: String): Observable<Any>

    /**
     * 获取最新关注的联系人
     * @param type 0没有任何联系人， 2个人联系人，4分析师联系人
     */
    @GET("{subPath}/mobile/whitelist/account/getAllContacts/v2")
    fun fetchFollowAnalyst(@Path(value = "subPath", encoded = true) subServer: String, @Query("type") type: Int = 4): Observable<BaseRrpBean<AnalystNetBean>>

    /**
     * 根据key自动补全
     * [input] 搜索词
     * [autoAddHistory] true：同时自动记录历史
     */
    @GET("{subServer}/mobile/whitelist/kmap/init")
    fun getTypCastType(@Path(value = "subServer", encoded = true) subServer: String, @Query("input") input: String, @Query("autoAddHistory") autoAddHistory: Boolean): Observable<ComplexSearchBean>

    /**
     * 获取分析师信息
     * 返回结果查看 AnalystInfoNetBean
     */
    @GET("{subServer}/mobile/whitelist/externalReport/author/{userId}")
    fun getAnalystInfo(@Path(value = "subServer", encoded = true) subServer: String, @Path("userId") userId: String): Observable<AnalystInfoNetBean>

    /**
     * 获取分析师观点
     * [authorId] 分析师 id
     */
    @GET("{subServer}/mobile/whitelist/statement/getThelatestIdeas")
    fun getThelatestIdeas(@Path(value = "subServer", encoded = true) subServer: String, @Query("authorId") authorId: String): Observable<AnalystLatestIdeaBean>

    /**
     *  获取公司信息
     *  [partyID] kMapId
     *  返回结果查看 CompanyInfoNetBean
     */
    @GET("{subServer}/mobile/whitelist/kmap/company/info")
    fun getTypeCastCompanyInfo(@Path(value = "subServer", encoded = true) subServer: String,@Query("partyID") partyID: String): Observable<CompanyInfoNetBean>

    /**
     *  获取公司基本财报信息
     *  [ticker] ticker
     *  返回结果查看 CompanyFinanceNetBean
     */
    @GET("{subServer}/mobile/whitelist/fdmtNew/special/{ticker}")
    fun getTypeCastCompanyFinance(@Path(value = "subServer", encoded = true) subServer: String,@Path(value = "ticker", encoded = true) ticker: String,@Query("reportsName") reportsName: String): Observable<CompanyFinanceNetBean>

    /**
     *  获取关联公司信息
     *	 [partyID] kMapId
     *	 [pageNow] 当前页码
     *	 [pageSize] 当前页数量
     *  返回结果查看 CompanyRelatedOperationNetBean
     */
    @GET("{subServer}/mobile/whitelist/kmap/company/relatedOperation")
    fun getTypeCastRelativeCompany(@Path(value = "subServer", encoded = true) subServer: String,@Query("pageNow") pageNow: Int,@Query("pageSize") pageSize: Int,@Query("partyID") partyID: String): Observable<CompanyRelatedOperationNetBean>

    /**
     * 根据tickers获取股票信息
     * [type] stock 代表股票
     * [tickers] 用逗号隔开的多个tickers
     */
    @GET("{subServer}/mobile/whitelist/stock/ticker")
    fun stockTicker(@Path(value = "subServer", encoded = true) subServer: String, @Query("type") type: String, @Query("tickers") tickers: String): Observable<StockSnapshotInfoBean>

    /**
    * 搜索百度指数
    * [input]  查询关键字
    * [beginDate]  开始日期
    * [endDate]  结束日期
     */
    @GET("{subServer}/mobile/whitelist/kmap/baidu/index")
    fun fetchBaiduIndex(@Path(value = "subServer", encoded = true) subServer: String, @Query("input") input: String, @Query("beginDate") beginDate: String, @Query("endDate") endDate: String): Observable<MediaBaiduIndexNetBean>

    /**
     * 搜索作品信息（作品tab）
     * [partyID]  公司ID（KMap）
     * [showType]  展示类型
     * [pageNow]  页码
     * [pageSize]  当前页数量
     * [mediaType]  作品类型
     */
    @GET("{subServer}/mobile/whitelist/kmap/media/list")
    fun fetchMediaWorksInfo(@Path(value = "subServer", encoded = true) subServer: String, @Query("partyID") partyID:String, @Query("showType") showType: String, @Query("pageNow") pageNow: Int, @Query("pageSize") pageSize: Int, @Query("mediaType") mediaType: String): Observable<MediaWorksNetBean>

   /**
    * 获取作品信息（媒体tab）
    * [entityID]  作品ID（KMap ID）
    */
   @GET("{subServer}/mobile/whitelist/kmap/media/info")
   fun fetchMediaProductInfo(@Path(value = "subServer", encoded = true) subServer: String, @Query("entityID") entityID: String): Observable<MediaProductInfoBean>

    /**
     * 获取个人信息
     * [entityID]  艺人ID（KMap ID）
     */
    @GET("{subServer}/mobile/whitelist/kmap/person/info")
    fun fetchMediaPersonInfo(@Path(value = "subServer", encoded = true) subServer: String, @Query("entityID") entityID: String): Observable<MediaPersonInfoNetBean>

    /**
     * 获取艺人作品媒体列表
     * [entityID]  艺人ID（KMap ID）
     */
    @GET("{subServer}/mobile/whitelist/kmap/person/media/list")
    fun fetchActorWorksInfo(@Path(value = "subServer", encoded = true) subServer: String,
                            @Query("entityID") entityID:String, @Query("pageNow") pageNow: Int,
                            @Query("pageSize") pageSize: Int, @Query("sortOrder") sortOrder: String,
                            @Query("sortField") sortField: String, @Query("mediaType") mediaType: String): Observable<MediaWorksNetBean>

    /**
     * 获取K线信息
     * [ticker] 股票ticker
     * [adjustType] 复权方式 FORWARD前复权
     * [periodType] K线类型， D_K日k线
     * [size] 数量
     */
    @GET("{subServer}/mobile/whitelist/ticker/KLine")
    fun fetchStockPrice(@Path(value = "subServer", encoded = true) subServer: String, @Query("ticker") ticker: String,
                        @Query("adjustType") adjustType: String, @Query("periodType") periodType: String,
                        @Query("size") size: Int): Observable<StockPriceNetBean>
}
