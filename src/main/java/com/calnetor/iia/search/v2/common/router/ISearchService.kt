package com.calnetor.iia.search.v2.common.router

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.search.main.common.bean.NewsSearchResultBean
import com.calnetor.iia.search.v2.common.beans.AiPaperListBean
import com.calnetor.iia.search.v2.common.beans.ClueItemBean
import com.calnetor.iia.search.v2.common.beans.ColumnItemBean
import com.calnetor.iia.search.v2.common.beans.RelationMapExitBean
import com.calnetor.iia.search.v2.common.beans.SearchDataBean
import com.calnetor.iia.search.v2.common.beans.SearchLiveBean
import io.reactivex.Observable

/**
 * The search module's service (route /searchv2/service): the searches that the search pages and
 * other modules' search boxes ask for, and the search history and hot words.
 */
interface ISearchService : IProvider {

    /**
     * News found for a keyword: one page of pageSize items.
     */
    fun getNewsResult(keyword: String?, pageSize: Int, pageNow: Int, type: String? = "NEWS", autoAddHistory: Boolean = false)
            : Observable<NewsSearchResultBean.SearchResultDetail>

    fun getColumnResult(keyword: String?, pageNow: Int, pageSize: Int, highlight: Boolean?)
            : Observable<SearchDataBean<ColumnItemBean>>

    /**
     * column limits the clues to one column ("" for all); isTrump keeps only the trump reports.
     */
    fun getClueResult(keyword: String?, pageNow: Int, pageSize: Int, highlight: Boolean?, column: String?, isTrump: Boolean)
            : Observable<SearchDataBean<ClueItemBean>>

    /**
     * Clues under the given columns (their ids joined by commas), without a keyword.
     */
    fun getClueRelationResult(columnIds: String?, pageNow: Int, pageSize: Int)
            : Observable<SearchDataBean<ClueItemBean>>

    fun getAllAiPaperList(pageNow: Int, pageSize: Int): Observable<BaseRrpBean<AiPaperListBean>>

    fun getRelationMapIsExist(input: String?): Observable<RelationMapExitBean.RelationMapExistInfoBean>

    /**
     * Live shows found for a keyword (the live search has one page only).
     */
    suspend fun testSearch(keyword: String?, pageNow: Int): SearchLiveBean?

    /**
     * Videos found for a keyword, through the feed search limited to videos.
     */
    suspend fun testOldSearch(keyword: String?, pageNow: Int): SearchDataBean<ClueItemBean>?

    /**
     * The search history, newest first: the one kept on this device when isFromCache is set,
     * else the one the server keeps for the user.
     */
    fun getSearchHistory(isFromCache: Boolean): Observable<List<String>>

    fun getHotSearch(): Observable<List<String>>

    fun clearAllHistory(): Observable<Boolean>
}
