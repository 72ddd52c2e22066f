package com.calnetor.iia.search.v2.common.router

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.calnetor.iia.search.v2.history.common.SearchHistoryManager
import com.calnetor.irr.rrp_api.search.ISearchHistoryService

/**
 * Keeps the keywords that other modules search in the search module's history
 * (route /searchv2/history/service).
 */
@Route(path = "/searchv2/history/service")
class SearchHistoryServiceImpl : ISearchHistoryService {

    override fun init(context: Context?) {}

    override fun addHistory(keyword: String?) {
        if (!keyword.isNullOrBlank()) {
            SearchHistoryManager.addHistory(keyword.trim())
        }
    }
}
