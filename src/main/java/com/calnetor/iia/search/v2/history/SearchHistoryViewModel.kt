/*
 * The view model backs a search screen with two jobs: live suggestions that merge stock, fund and
 * organization matches into one list, and a start page that combines search history with hot
 * searches. Every service is looked up lazily and may be null, which silently turns off whatever
 * depends on it. searchRelativeStocks starts up to three independent queries, each filling its own
 * list and then rebuilding relativeStockResource through buildStockResource. Watchlist toggles
 * change the flags of models already inside that merged list and re-emit it. History and hot
 * searches share one map in historyMapData, which historyResource turns into header and item rows.
 */
package com.calnetor.iia.search.v2.history

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.search.v2.common.beans.HotReportStockBean
import com.calnetor.iia.search.v2.common.network.IApiService
import com.calnetor.iia.search.v2.common.router.ISearchService
import com.calnetor.iia.search.v2.history.model.HistoryContentModel
import com.calnetor.iia.search.v2.history.model.HistoryDataEnum
import com.calnetor.iia.search.v2.history.model.HistoryHeaderModel
import com.calnetor.iia.search.v2.history.model.HistoryItemModel
import com.calnetor.iia.search.v2.history.model.HotModel
import com.calnetor.iia.search.v2.history.model.KeywordModel
import com.calnetor.iia.search.v2.history.model.RelativeOrgModel
import com.calnetor.iia.search.v2.history.model.RelativeSectionModel
import com.calnetor.iia.search.v2.history.model.RelativeStockModel
import com.calnetor.iia.search.v2.utils.toast
import com.calnetor.irr.rrp_api.fund.IFundService
import com.calnetor.irr.rrp_api.fund.ISelfFundService
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchHistoryViewModel: ViewModel() {

    /**
     * Each service is resolved once, on first use; a null result makes the calls below skip their
     * work instead of failing.
     */
    private val searchService: ISearchService? by lazy { ARouter.getInstance().navigation(ISearchService::class.java) }
    private val stockService: IStockTableService? by lazy { ARouter.getInstance().navigation(IStockTableService::class.java) }
    private val selfStockService: ISelfStockService? by lazy { ARouter.getInstance().navigation(ISelfStockService::class.java) }
    private val selfFundService: ISelfFundService? by lazy { ARouter.getInstance().navigation(ISelfFundService::class.java) }
    private val fundService: IFundService? by lazy { ARouter.getInstance().navigation(IFundService::class.java) }
    private val requestService: IApiService? by lazy { ApiServiceGenerator.createService(IApiService::class.java) }

    /**
     * Filled by getHotReportStocks_2, which posts null when the request fails, so observers must
     * accept null.
     */
    val hotReportStocks: MutableLiveData<List<HotReportStockBean>> by lazy { MutableLiveData<List<HotReportStockBean>>() }

    /**
     * These flags pick which sources searchRelativeStocks queries; only stocks are on by default.
     */
    var relativeStockEnable: Boolean = true
    var relativeFundEnable: Boolean = false
    var relativeOrgEnable: Boolean = false
    /**
     * The merged suggestion rows hold the same model objects as the three lists below, so changing
     * a model's fields in one place changes it in the other.
     */
    val relativeStockResource = MutableLiveData<List<MultiItemEntity>>()
    var relativeStockList: MutableList<RelativeStockModel> = mutableListOf()
    var relativeFundList: MutableList<RelativeStockModel> = mutableListOf()
    var relativeOrgList: MutableList<RelativeOrgModel> = mutableListOf()
    /**
     * Handle of the in-flight stock search, kept so the next input can dispose it.
     */
    private var relativeStockSearch: Disposable? = null

    /**
     * Each enabled source finishes on its own and rebuilds the merged list, so one input can emit
     * the list up to three times, in whatever order results arrive.
     */
    fun searchRelativeStocks(input: String) {
        if(relativeStockEnable) {
            relativeStock(input)
        }
        if(relativeFundEnable) {
            relativeFund(input)
        }
        if(relativeOrgEnable) {
            relativeOrg(input)
        }
    }

    private fun relativeFund(input: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The funds are queried here on IO, and the list is replaced on the main thread,
                // where the other sources change their lists and the merged list is built, so
                // searches of quickly typed inputs never fill it together. If the search throws,
                // nothing is replaced or posted.
                val funds = fundService?.searchFundQuick(input)?.filterNotNull()?.map {
                    // The fund code fills both the code and the secId slots, and
                    // refreshRelativeFunds matches on secId; funds carry no group names.
                    RelativeStockModel(it.fundName,
                        it.fundCode,
                        it.fundCode,
                        "",
                        selfFundService?.isSelfFund(it.fundCode) == true,
                        "fund")
                }

                // Rebuilding the full merged list keeps the stocks and orgs already loaded shown
                // alongside the funds.
                withContext(Dispatchers.Main) {
                    relativeFundList.clear()
                    funds?.let { relativeFundList.addAll(it) }
                    relativeStockResource.value = buildStockResource()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun relativeStock(input: String) {
        // The stock list is cleared at once, but nothing is emitted here, so the old stock rows
        // stay on screen until a result or another source rebuilds the list.
        relativeStockList.clear()
        // The previous input's search is dropped, so its late matches are not added to this one's.
        relativeStockSearch?.dispose()
        stockService?.run {
            search(input, 8, null)?.run {
                relativeStockSearch = map { list ->
                    val result = arrayListOf<RelativeStockModel>()
                    list.forEach {
                        // Group names are only looked up for logged-in users, and they stay null
                        // when the stock sits in no named, non-super group.
                        var names: String? = null
                        if (User.INSTANCE.isLogin) {
                            selfStockService?.getGroupsBySecId(it.secid)?.let { groups ->
                                names = getNamesInGroupByTicker(groups)
                            }
                        }
                        result.add(RelativeStockModel(
                            it.name,
                            it.code,
                            it.secid,
                            names,
                            selfStockService?.isContainsSelfStock(it.secid) == true,
                            "stock"))
                    }
                    result
                }
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribeWith(object : NextObserver<List<RelativeStockModel>>() {
                        @Override
                        override fun onNext(t: List<RelativeStockModel>) {
                            // An empty result emits nothing, so with no stock matches the stocks
                            // of the previous input remain visible until fund or org results
                            // rebuild the list.
                            if (t.isNotEmpty()) {
                                relativeStockList.addAll(t)

                                relativeStockResource.value = buildStockResource()
                            }
                        }
                    })
            }
        }
    }

    private fun relativeOrg(input: String) {
        relativeOrgList.clear()
        // Blank input clears the orgs and returns without querying or rebuilding, so old org rows
        // can stay shown until another source emits.
        if(input.isBlank()) {
            return
        }
        callNetwork({

            // The orgs are queried on IO and put in the list on the main thread, as the funds are.
            val orgs = fundService?.searchOrgList(input)
            withContext(Dispatchers.Main) {
                // Clearing again keeps only this response's orgs, even if another call added some
                // after the clear at the start.
                relativeOrgList.clear()
                // Items without an id are skipped because the id is forced non-null below; a
                // missing name becomes an empty string and a missing type becomes "--".
                orgs?.items?.filterNotNull()?.filter { it.id != null }?.forEach {
                    val name = it.orgName ?: ""
                    val region = it.orgType ?: "--"
                    relativeOrgList.add(RelativeOrgModel(it.id!!, name, region))
                }
                relativeStockResource.value = buildStockResource()
            }
        }, {
            // The second block rebuilds the list from whatever the three lists hold, on
            // viewModelScope's main dispatcher, since it sets value directly.
            viewModelScope.launch { relativeStockResource.value = buildStockResource() }
        })
    }

    /**
     * Stocks come first with no header, then funds and orgs, each under its own section row, and
     * an empty group gets no header. For example, 2 stocks, 0 funds and 1 org give 4 rows: stock,
     * stock, header, org.
     */
    private fun buildStockResource(): MutableList<MultiItemEntity> {
        return mutableListOf<MultiItemEntity>().apply {
            addAll(relativeStockList)
            if(relativeFundList.isNotEmpty()) {
                add(RelativeSectionModel("基金"))
                addAll(relativeFundList)
            }
            if(relativeOrgList.isNotEmpty()) {
                add(RelativeSectionModel("顶流机构"))
                addAll(relativeOrgList)
            }
        }
    }

    /**
     * Toggles the stock: it is removed if already in the watchlist, otherwise it is added. Only a
     * true result refreshes the row; false and errors just show the failure toast.
     */
    fun addSelfStock(activity: Activity?, secId: String) {
        val selfStockService = selfStockService ?: return
        if(selfStockService.isContainsSelfStock(secId)) {
            selfStockService.removeSelfStock(activity, secId)
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object: NextErrorObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        if(t) {
                            refreshRelativeStocks(secId)
                            toast("删除成功")
                        } else {
                            toast("删除失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        toast("删除失败")
                    }
                })
        } else {
            // The add call gets the application context, while the remove call above gets the
            // passed activity.
            selfStockService.addSelfStockStock(Utils.getContext(), secId)
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object: NextErrorObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        if(t) {
                            refreshRelativeStocks(secId, )
                            toast("添加成功")

                            // The click is tracked only after a successful add, never after a
                            // removal.
                            Tracking.INSTANCE.getHelper().clickTrack(
                                ClickTrackInfo.Builder()
                                    .setModuleId(1)
                                    .setPageId(7)
                                    .setName("添加股票")
                                    .setClickId(2)
                                    .build())
                        } else {
                            toast("添加失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        toast("添加失败")
                    }
                })
        }
    }

    /**
     * Runs on IO and toggles the fund the same way; a count above zero means the change took
     * effect, and then the row's flag is set to the new state, !isSelf.
     */
    fun addSelfFund(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val isSelf = selfFundService?.isSelfFund(code) == true
                var count = if(isSelf) {
                    selfFundService?.removeSelfFund(code, "")
                } else {
                    selfFundService?.addSelfFund(code, "")
                }
                if((count ?: 0) > 0) {
                    refreshRelativeFunds(code, !isSelf)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Finds the first stock row with this secId, re-reads its watchlist membership and group
     * names, and stops at that row. Assigning the list to itself afterwards makes LiveData notify
     * observers again, although the reference is unchanged.
     */
    private fun refreshRelativeStocks(secId: String) {
        relativeStockResource.value?.let { list ->
            list.forEach {
                if(it is RelativeStockModel && it.secId == secId && it.type == "stock") {
                    it.hasAdded = selfStockService!!.isContainsSelfStock(secId)
                    it.groupNames = if (User.INSTANCE.isLogin) {
                        selfStockService?.getGroupsBySecId(secId)?.let { getNamesInGroupByTicker(it) }
                    } else null
                    return@let
                }
            }
        }
        relativeStockResource.value = relativeStockResource.value
    }

    /**
     * The flag comes from the isSelf argument rather than a new query. postValue is used because
     * addSelfFund calls this from an IO coroutine.
     */
    private fun refreshRelativeFunds(code: String, isSelf: Boolean) {
        relativeStockResource.value?.let { list ->
            list.forEach {
                if(it is RelativeStockModel && it.secId == code && it.type == "fund") {
                    it.hasAdded = isSelf
                    return@let
                }
            }
        }
        relativeStockResource.postValue(relativeStockResource.value)
    }

    /**
     * getHistoryData and getHotData both write their entry into this one map and reassign it, so
     * whichever reply arrives second keeps the other's entry.
     */
    private val historyMapData = MutableLiveData<MutableMap<HistoryDataEnum, MutableList<String>>>()
    /**
     * Enum values are walked in declaration order, and only non-empty lists produce rows. HISTORY
     * gets a HistoryHeaderModel followed by one HistoryContentModel whose items use each text for
     * both fields. Every other value gets a HotModel header followed by one KeywordModel per
     * entry, tagged 热门搜索. Only HOT is capped at 10 entries, and its display text is cut to 12
     * characters plus "…": a 15-character keyword shows its first 12.
     */
    val historyResource: LiveData<List<MultiItemEntity>> = Transformations.map(historyMapData) {
        val list = mutableListOf<MultiItemEntity>()
        HistoryDataEnum.values().forEach {itp ->
            (it?.get(itp))?.run{
                if(this.isNotEmpty()) {
                    if(itp == HistoryDataEnum.HISTORY) {
                        list.add(HistoryHeaderModel())
                    } else {
                        list.add(HotModel())
                    }
                    //只取前十个
                    var subList = this
                    if(itp == HistoryDataEnum.HOT && this.size > 10) {
                        subList = this.subList(0, 10)
                    }
                    if(itp == HistoryDataEnum.HISTORY) {
                        // 历史记录使用 HistoryContentModel
                        list.add(HistoryContentModel(subList.map { text -> HistoryItemModel(text, text) }.toMutableList()))
                    } else {
                        // 热搜使用 KeywordModel
                        val tag = if (itp == HistoryDataEnum.HISTORY) "搜索历史" else "热门搜索"
                        subList.forEach { contentStr ->
                            val showStr = if(contentStr.length > 12) contentStr.substring(0, 12) + "…" else contentStr
                            list.add(
                                KeywordModel(
                                    contentStr,
                                    showStr,
                                    tag
                                )
                            )
                        }
                    }
                }
            }
        }
        list
    }

    /**
     * 获取搜索历史
     */
    fun getHistoryData(isFromCache: Boolean = true) {
        searchService?.run {
            getSearchHistory(isFromCache)
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextErrorObserver<List<String>>() {
                    override fun onNext(t: List<String>) {
                        // The existing map is reused so an already loaded hot entry survives; a
                        // new map is created only on first load.
                        val map = historyMapData.value?: mutableMapOf()
                        map[HistoryDataEnum.HISTORY] = mutableListOf<String>().apply { addAll(t)}
                        historyMapData.value = map
                    }

                    override fun onError(e: Throwable) {
                        onNext(listOf())
                    }
                })
        }
    }

    /**
     * 获取热搜
     */
    fun getHotData() {
        searchService?.run {
            getHotSearch()
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextErrorObserver<List<String>>() {
                    override fun onNext(t: List<String>) {
                        // Same merge as for history, under the HOT key.
                        val map = historyMapData.value?: mutableMapOf()
                        map[HistoryDataEnum.HOT] = mutableListOf<String>().apply { addAll(t)}
                        historyMapData.value = map
                    }

                    override fun onError(e: Throwable) {
                        onNext(listOf())
                    }
                })
        }

    }

    /**
     * 清空历史记录
     */
    fun clearAllHistory() {
        // The local list is emptied and re-emitted first, so the section disappears at once
        // whatever the server answers. Nothing local happens if no data was loaded yet.
        historyMapData.value?.let { map ->
            map[HistoryDataEnum.HISTORY]?.clear()
            historyMapData.value = map
        }
        // 结果无需处理
        searchService?.clearAllHistory()?.subscribe(object : NextObserver<Boolean>() {
            override fun onNext(t: Boolean) {
            }
        })
    }

    /**
     * Joins the names of named, non-super groups with "、" and then strips the trailing separator.
     * For example, groups A, a super group B and C give "A、C". It returns null for an empty list
     * or when no group qualifies.
     */
    private fun getNamesInGroupByTicker(groupList: List<SelfStockGroupBean>): String? {
        // 拼接非超级分组的组名，顿号分隔
        if (groupList.isEmpty()) {
            return null
        }
        val builder = StringBuilder()
        for (selfStockGroupBean in groupList) {
            if (selfStockGroupBean.groupName != null && !selfStockGroupBean.isSuper) {
                builder.append(selfStockGroupBean.groupName).append("、")
            }
        }
        val ret = builder.toString()
        if (ret.isBlank()) {
            return null
        }

        return ret.substring(0, ret.length - 1)
    }

    /**
     * appliesStr is formatted as a percent string on each bean before delivery. postValue is used
     * because this chain switches to no main thread, and the data may be null.
     */
    fun getHotReportStocks_2() {
        requestService?.run {
            this.getHotReportStocks(CommonConfig.INSTANCE.adventureSubUrl)
                ?.map {
                    it.data?.forEach { bean ->
                        bean.appliesStr = NumberFormatUtils.anyNumber2StringWithPercent(bean.applies, true)
                    }
                    it
                }
                ?.subscribe(object : NextErrorObserver<BaseRrpBean<List<HotReportStockBean>>>() {
                    override fun onNext(t: BaseRrpBean<List<HotReportStockBean>>) {
                        hotReportStocks.postValue(t.data)
                    }

                    override fun onError(e: Throwable) {
                        hotReportStocks.postValue(null)
                    }
                })
        }
    }

}
