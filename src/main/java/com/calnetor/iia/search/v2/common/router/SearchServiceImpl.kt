/*
 * Turns IApiService requests into the answers ISearchService promises: each method passes a
 * sub-server base URL (adventureSubUrl or rrpMammonSubUrl) first, sends the request and, for most
 * searches, unwraps the data part, putting an empty bean in place of a missing one so subscribers
 * get no null body. History is read from SearchHistoryManager or from the server, and clearing
 * always empties the device copy before asking the server, which happens only for a logged-in
 * user.
 */
package com.calnetor.iia.search.v2.common.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.search.main.common.bean.NewsSearchResultBean
import com.calnetor.iia.search.v2.common.beans.AiPaperListBean
import com.calnetor.iia.search.v2.common.beans.ClueItemBean
import com.calnetor.iia.search.v2.common.beans.ColumnItemBean
import com.calnetor.iia.search.v2.common.beans.RelationMapExitBean
import com.calnetor.iia.search.v2.common.beans.SearchDataBean
import com.calnetor.iia.search.v2.common.beans.SearchLiveBean
import com.calnetor.iia.search.v2.common.network.IApiService
import com.calnetor.iia.search.v2.history.common.SearchHistoryManager
import io.reactivex.Observable

/**
 * The search service: the requests of IApiService, on the sub-servers that hold them, and the
 * search history kept by SearchHistoryManager (on this device) or by the server (for a user).
 */
@Route(path = "/searchv2/service")
class SearchServiceImpl : ISearchService {

    /**
     * Built on the first request rather than when the route is created, then shared by every call.
     */
    private val apiService: IApiService by lazy { ApiServiceGenerator.createService(IApiService::class.java) }

    override fun init(context: Context?) {}

    override fun getNewsResult(keyword: String?, pageSize: Int, pageNow: Int, type: String?, autoAddHistory: Boolean)
            : Observable<NewsSearchResultBean.SearchResultDetail> {
        // A missing result detail becomes an empty one, so the answer reads as no news.
        return apiService.fetchNewsInfo(CommonConfig.INSTANCE.adventureSubUrl, keyword, pageNow, pageSize, type, autoAddHistory)
                .map { it.searchResultDetail ?: NewsSearchResultBean.SearchResultDetail() }
    }

    override fun getColumnResult(keyword: String?, pageNow: Int, pageSize: Int, highlight: Boolean?)
            : Observable<SearchDataBean<ColumnItemBean>> {
        return apiService.fetchFeedColumns(CommonConfig.INSTANCE.adventureSubUrl, keyword, pageNow, pageSize, highlight)
                .map { it.data ?: SearchDataBean() }
    }

    override fun getClueResult(keyword: String?, pageNow: Int, pageSize: Int, highlight: Boolean?, column: String?, isTrump: Boolean)
            : Observable<SearchDataBean<ClueItemBean>> {
        // column and isTrump pass straight to the request; a missing data part becomes a
        // SearchDataBean with no hits and total 0.
        return apiService.fetchFeedClue(CommonConfig.INSTANCE.adventureSubUrl, keyword, pageNow, pageSize, highlight, column, isTrump)
                .map { it.data ?: SearchDataBean() }
    }

    override fun getClueRelationResult(columnIds: String?, pageNow: Int, pageSize: Int)
            : Observable<SearchDataBean<ClueItemBean>> {
        // The keyword is sent as null, so the clues are chosen by the column ids alone.
        return apiService.fetchClueRelated(CommonConfig.INSTANCE.adventureSubUrl, null, pageNow, pageSize, columnIds)
                .map { it.data ?: SearchDataBean() }
    }

    override fun getAllAiPaperList(pageNow: Int, pageSize: Int): Observable<BaseRrpBean<AiPaperListBean>> {
        // Unlike the other searches this returns the whole wrapped answer, leaving the unwrapping
        // to the caller.
        return apiService.getAllAiPaperList(CommonConfig.INSTANCE.rrpMammonSubUrl, pageNow, pageSize)
    }

    override fun getRelationMapIsExist(input: String?): Observable<RelationMapExitBean.RelationMapExistInfoBean> {
        // Missing data yields the default bean, whose companyId of -1 means no company.
        return apiService.getRelationMapIsExist(CommonConfig.INSTANCE.adventureSubUrl, input)
                .map { it.data ?: RelationMapExitBean.RelationMapExistInfoBean() }
    }

    override suspend fun testSearch(keyword: String?, pageNow: Int): SearchLiveBean? {
        // pageNow is not sent: the live search is asked for one page of PAGE_SIZE shows, and a
        // missing data part returns null.
        return apiService.fetchLiveInfos(CommonConfig.INSTANCE.rrpMammonSubUrl, keyword, PAGE_SIZE).data
    }

    override suspend fun testOldSearch(keyword: String?, pageNow: Int): SearchDataBean<ClueItemBean>? {
        // A missing data part comes back as null, which the caller must handle.
        return apiService.fetchVideoInfos(CommonConfig.INSTANCE.adventureSubUrl, keyword, pageNow, PAGE_SIZE, true, null, true).data
    }

    override fun getSearchHistory(isFromCache: Boolean): Observable<List<String>> {
        if (isFromCache) {
            // fromCallable reads the list when subscribed, not when this method is called, so
            // history added in between is included.
            return Observable.fromCallable { SearchHistoryManager.historyData }
        }
        // Asks for page 1 of HISTORY_PAGE_SIZE entries; null entries and blank queries are
        // dropped, and a missing list becomes empty.
        return apiService.fetchSearchHistoryInfo(CommonConfig.INSTANCE.adventureSubUrl, 1, HISTORY_PAGE_SIZE, 0)
                .map { bean -> bean.data?.mapNotNull { it?.query }?.filter { it.isNotBlank() } ?: emptyList() }
    }

    override fun getHotSearch(): Observable<List<String>> {
        // Null and blank words are removed; missing data gives an empty list rather than an error.
        return apiService.fetchHotSearchInfo(CommonConfig.INSTANCE.adventureSubUrl)
                .map { bean -> bean.data?.hotSearch?.filterNotNull()?.filter { it.isNotBlank() } ?: emptyList() }
    }

    /**
     * Empties the history on this device, and the server's one for a logged-in user.
     */
    override fun clearAllHistory(): Observable<Boolean> {
        // Runs at call time, before any subscription, so the device history is gone even if the
        // server request later fails.
        SearchHistoryManager.clearAllHistory()
        // A guest has no server history, so success is reported at once.
        if (!User.INSTANCE.isLogin) {
            return Observable.just(true)
        }
        // Only code 1 maps to true; any other code reports failure, though the device copy is
        // already cleared.
        return apiService.deleteAllSearchHistory(CommonConfig.INSTANCE.adventureSubUrl)
                .map { it.code == 1 }
    }

    private companion object {
        /**
         * Page size of both the live and the video search.
         */
        const val PAGE_SIZE = 20
        /**
         * Number of history entries asked of the server.
         */
        const val HISTORY_PAGE_SIZE = 45
    }
}
