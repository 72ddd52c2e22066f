/*
 * Declares the Retrofit endpoints used by search: hot words, news, clue and column feeds, videos,
 * live shows, banners, history, report stocks, relation-map checks and AI papers. The first
 * argument of every method fills a leading path segment with encoded=true, so any slashes in the
 * prefix are kept rather than escaped. Methods returning Observable make their request only when
 * subscribed. Suspend methods return the body directly and throw on failure. Retrofit leaves out
 * nullable @Query arguments passed as null, while non-null Boolean and Int arguments are always
 * sent. Paged calls take a pageNow index and a pageSize.
 */
package com.calnetor.iia.search.v2.common.network

import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.search.common.beans.SearchBannerBean
import com.calnetor.iia.search.main.common.bean.NewsSearchResultBean
import com.calnetor.iia.search.v2.common.beans.AiPaperListBean
import com.calnetor.iia.search.v2.common.beans.ClueItemBean
import com.calnetor.iia.search.v2.common.beans.ColumnItemBean
import com.calnetor.iia.search.v2.common.beans.DeleteHistoryBean
import com.calnetor.iia.search.v2.common.beans.HotReportStockBean
import com.calnetor.iia.search.v2.common.beans.HotSearchBean
import com.calnetor.iia.search.v2.common.beans.RelationMapExitBean
import com.calnetor.iia.search.v2.common.beans.SearchDataBean
import com.calnetor.iia.search.v2.common.beans.SearchHistoryNetBean
import com.calnetor.iia.search.v2.common.beans.SearchLiveBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import io.reactivex.Observable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface IApiService {

    /**
     * The request header max-stale=900 lets an HTTP cache answer with a stored response up to 900
     * seconds past its freshness.
     */
    @GET("{subServer}/mobile/whitelist/homepage/contents")
    @Headers("Cache-Control: public, max-stale=900")
    fun fetchHotSearchInfo(@Path(value = "subServer", encoded = true) subServer: String)
            : Observable<BaseRrpBean<HotSearchBean>>

    /**
     * A null keyword or type leaves that parameter off the URL; autoAddHistory is always sent as
     * true or false.
     */
    @GET("{subPath}/mobile/whitelist/v2/search")
    fun fetchNewsInfo(@Path(value = "subPath", encoded = true) subPath: String,
                      @Query("query") keyword: String?,
                      @Query("pageNow") pageIndex: Int,
                      @Query("pageSize") pageSize: Int,
                      @Query("type") type: String?,
                      @Query("autoAddHistory") autoAddHistory: Boolean)
            : Observable<NewsSearchResultBean>

    /**
     * highlight and roboColumn are sent only when non-null, but isTrump is always present.
     */
    @GET("{subPath}/mobile/whitelist/search/feed")
    fun fetchFeedClue(@Path(value = "subPath", encoded = true) subPath: String,
                      @Query("query") keyword: String?,
                      @Query("pageNow") pageIndex: Int,
                      @Query("pageSize") pageSize: Int,
                      @Query("highlight") highlight: Boolean?,
                      @Query("roboColumn") column: String?,
                      @Query("isTrump") isTrump: Boolean)
            : Observable<BaseRrpBean<SearchDataBean<ClueItemBean>>>

    /**
     * Hits the same feed path as fetchFeedClue, but sends onlyVideo in place of isTrump. As a
     * suspend function it yields the parsed body instead of an Observable.
     */
    @GET("{subPath}/mobile/whitelist/search/feed")
    suspend fun fetchVideoInfos(@Path(value = "subPath", encoded = true) subPath: String,
                           @Query("query") keyword: String?,
                           @Query("pageNow") pageIndex: Int,
                           @Query("pageSize") pageSize: Int,
                           @Query("highlight") highlight: Boolean?,
                           @Query("roboColumn") column: String?,
                                @Query("onlyVideo") onlyVideo: Boolean)
            : BaseRrpBean<SearchDataBean<ClueItemBean>>

    /**
     * Lists clues under a column with no keyword; onlyFree and roboColumn are omitted when null.
     */
    @GET("{subPath}/mobile/whitelist/search/feed/underColumn")
    fun fetchClueRelated(@Path(value = "subPath", encoded = true) subPath: String,
                      @Query("onlyFree") onlyFree: Boolean?,
                      @Query("pageNow") pageIndex: Int,
                      @Query("pageSize") pageSize: Int,
                      @Query("roboColumn") column: String?)
            : Observable<BaseRrpBean<SearchDataBean<ClueItemBean>>>

    /**
     * The placeholder is named subServer while the Kotlin parameter is subPath; the annotation
     * value is what binds it. Only pageSize is sent, with no page index.
     */
    @GET("{subServer}/whitelist/liveshows/search/list")
    suspend fun fetchLiveInfos(@Path(value = "subServer", encoded = true) subPath: String,
                                    @Query("query") keyword: String?,
                                    @Query("pageSize") pageSize: Int,)
            : BaseRrpBean<SearchLiveBean>

    /**
     * The result is wrapped in BaseRoboBean, not the BaseRrpBean used by most other calls here.
     */
    @GET("{subPath}/whitelist/banner/search")
    suspend fun fetchSearchBannerInfos(@Path(value = "subPath", encoded = true) subPath: String)
            : BaseRoboBean<List<SearchBannerBean>>

    /**
     * needDnFilter defaults to true, so callers that omit it still send needDnFilter=true.
     */
    @GET("{subPath}/mobile/whitelist/search/feed/column")
    fun fetchFeedColumns(@Path(value = "subPath", encoded = true) subPath: String,
                         @Query("query") keyword: String?,
                         @Query("pageNow") pageIndex: Int,
                         @Query("pageSize") pageSize: Int,
                         @Query("highlight") highlight: Boolean?,
                         @Query("needDnFilter") needDnFilter: Boolean = true)
            : Observable<BaseRrpBean<SearchDataBean<ColumnItemBean>>>

    /**
     * The response is SearchHistoryNetBean itself rather than a BaseRrpBean wrapper; sort is
     * passed through as an integer.
     */
    @GET("{subPath}/mobile/personal/searchHistory")
    fun fetchSearchHistoryInfo(@Path(value = "subPath", encoded = true) subPath: String,
                               @Query("pageNow") pageIndex: Int,
                               @Query("pageSize") pageSize: Int,
                               @Query("sort") sort: Int)
            : Observable<SearchHistoryNetBean>

    /**
     * Sends a DELETE with no body to the history path ending in all.
     */
    @DELETE("{subServer}/mobile/personal/searchHistory/all")
    fun deleteAllSearchHistory(@Path(value = "subServer", encoded = true) subServer: String)
            : Observable<DeleteHistoryBean>

    @GET("{subServer}/mobile/whitelist/externalReport/hotReportStocks")
    fun getHotReportStocks(@Path(value = "subServer", encoded = true) subServer: String)
            : Observable<BaseRrpBean<List<HotReportStockBean>>>

    /**
     * A null input omits the query parameter, so the request carries only the path.
     */
    @GET("{subServer}/mobile/whitelist/relationMap/exist")
    fun getRelationMapIsExist(@Path(value = "subServer", encoded = true) subServer: String,
                              @Query("input") input: String?)
        : Observable<RelationMapExitBean>

    /**
     * Pages through AI papers by index and size, with no keyword filter.
     */
    @GET("{subPath}/whitelist/ai/papers")
    fun getAllAiPaperList(@Path(value = "subPath", encoded = true) subPath: String,
                          @Query("pageNow") pageIndex: Int,
                          @Query("pageSize") pageSize: Int)
        : Observable<BaseRrpBean<AiPaperListBean>>

}
