/*
 * Holds shared search-screen state: the current query, LiveData for new searches, relation-map
 * results and banners, plus two tab indices kept across sessions. search sends a new, non-empty
 * query to searchActionData and, when relationMapEnable is set, to a remote lookup whose result
 * lands in relationMapExit. Tab getters read storage once and then serve the cached value.
 */
package com.calnetor.iia.search.v2.main

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.view.ultraviewpager.impl.SimpleBannerView
import com.calnetor.iia.search.Search
import com.calnetor.iia.search.common.beans.ComplexSearchBean
import com.calnetor.iia.search.v2.common.beans.RelationMapExitBean
import com.calnetor.iia.search.v2.common.network.IApiService
import com.calnetor.iia.search.v2.common.router.ISearchService

class SearchMainViewModel : ViewModel() {

    /**
     * Resolved through ARouter on first use, which happens only in checkRelationMap.
     */
    private val searchService: ISearchService by lazy { ARouter.getInstance().navigation(ISearchService::class.java) }
    private val apiService: IApiService by lazy { ApiServiceGenerator.createService(IApiService::class.java) }

    var kMapBasicInfo: ByteArray? = null
    var kMapBasicInfoNew: ComplexSearchBean.KMapBasicInfo? = null
    /**
     * When false, search never calls the remote relation-map lookup.
     */
    var relationMapEnable = false
    val searchActionData = MutableLiveData<String>()
    val searchInput = MutableLiveData<CharSequence>()
    val relationMapExit = MutableLiveData<RelationMapExitBean.RelationMapExistInfoBean>()
    val searchBannerResource: MutableLiveData<List<SimpleBannerView.SimpleBannerInfo>?> by lazy { MutableLiveData() }

    /**
     * Last accepted query; search compares against it to drop repeats.
     */
    var searchKey = ""

    var autoAddHistory: Boolean = true

    fun search(input: String) {
        // Empty input and a repeat of the current key are ignored: calling search("abc") twice
        // posts once.
        if (!TextUtils.isEmpty(input) && searchKey != input) {
            searchKey = input
            // postValue lets search be called from any thread.
            searchActionData.postValue(input)
            checkRelationMap(input)
        }
    }

    private fun checkRelationMap(input: String) {
        if (relationMapEnable) {
            searchService.getRelationMapIsExist(input)
                    .subscribe(object : NextObserver<RelationMapExitBean.RelationMapExistInfoBean>() {
                        override fun onNext(t: RelationMapExitBean.RelationMapExistInfoBean) {
                            relationMapExit.postValue(t)
                        }
                    })
        }
    }

    /**
     * -1 means not yet read from storage; getCurTabData replaces it on first call.
     */
    var curDataTab = -1

    fun getCurTabData(): Int {
        if (curDataTab < 0) {
            // The default is 0 when nothing was saved.
            val tab = SPUtils.getInstance().get(Utils.getContext(), "GLOBAL_SEARCH_DATA_CHOOSE_PAGE_KEY", 0, Search)
            curDataTab = tab as Int
        }
        return curDataTab
    }

    fun setCurTabData(tab: Int) {
        // Skips the storage write when the tab is unchanged, and the cached value spares
        // getCurTabData a storage read.
        if (curDataTab != tab) {
            curDataTab = tab
            SPUtils.getInstance().put(Utils.getContext(), "GLOBAL_SEARCH_DATA_CHOOSE_PAGE_KEY", curDataTab, Search)
        }
    }

    /**
     * Same lazy-load pattern as curDataTab, under its own storage key.
     */
    var curNewsTab = -1

    fun getCurTabNews(): Int {
        if (curNewsTab < 0) {
            val tab = SPUtils.getInstance().get(Utils.getContext(), "GLOBAL_SEARCH_NEWS_CHOOSE_PAGE_KEY", 0, Search)
            curNewsTab = tab as Int
        }
        return curNewsTab
    }

    fun setCurTabNews(tab: Int) {
        if (curNewsTab != tab) {
            curNewsTab = tab
            SPUtils.getInstance().put(Utils.getContext(), "GLOBAL_SEARCH_NEWS_CHOOSE_PAGE_KEY", curNewsTab, Search)
        }
    }

    fun fetchSearchBannerInfo() {
        callNetwork({
            val response = apiService.fetchSearchBannerInfos(CommonConfig.INSTANCE.rrpMammonSubUrl)
            // Null entries are dropped; a missing link becomes an empty string and the image URL
            // comes from extraData.
            val subList = response.data?.filterNotNull()?.map {
                SimpleBannerView.SimpleBannerInfo(it.title, it.extraData?.imgUrl, null, (it.link ?: ""))
            }
            // A null data field makes subList null, which is posted as is.
            searchBannerResource.postValue(subList)
        }, {
            // The fallback block also posts null, so observers see failure the same as no banners.
            searchBannerResource.postValue(null)
        })
    }
}
