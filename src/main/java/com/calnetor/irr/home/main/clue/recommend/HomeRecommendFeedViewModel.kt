/*
 * Drives the home recommend feed: it loads a banner, a one-time goods reminder popup, an optional
 * pinned "Only1" clue card and paged feed lists, either general or limited to self-selected
 * stocks. A refresh first awaits the Only1 request and then asks for the feed, so the pinned card
 * and its headline ids are ready before the new list is built. Each successful feed page appends
 * the ids of received items and reports to strings that go out with later requests until reset
 * clears them. Login and logout events arrive through the bus and reset that state, and results
 * reach the UI through LiveData fields and the base class's onNewDataList.
 */
package com.calnetor.irr.home.main.clue.recommend

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.module_common.view.ultraviewpager.impl.SimpleBannerView.SimpleBannerInfo
import com.calnetor.iia.news.common.bean.FeedListBean
import com.calnetor.irr.home.ads.AdHelper
import com.calnetor.irr.home.common.IServiceKt
import com.calnetor.irr.home.common.bean.HomeBannerBean
import com.calnetor.irr.home.common.bean.HomeClueOnly1Bean
import com.calnetor.irr.home.homev2.main.card.ECardType
import com.calnetor.irr.home.main.clue.common.cards.only1.ClueRecommendViewBean
import com.calnetor.irr.home.main.clue.common.cards.only1.RecClueNo1Bean
import com.calnetor.irr.home.main.clue.common.cards.only1.RecClueNormalBean
import com.calnetor.irr.home.main.clue.common.viewmodel.BaseFeedListViewModel
import com.calnetor.irr.home.utils.HomeTrackUtils
import com.calnetor.irr.rrp_api.goods.bean.GoodsPopBean
import com.calnetor.irr.rrp_api.goods.service.IGoodsService
import com.calnetor.irr.rrp_api.report.IReportService
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.settings.ISettingService

class HomeRecommendFeedViewModel : BaseFeedListViewModel() {

    //是否只看自选股线索
    var onlySelfStock = false
    init {
        BusManager.getBus().register(this@HomeRecommendFeedViewModel)
    }
    private val apiService by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }
    /**
     * Result of the last Only1 request, set to null when that request fails. onNewDataList uses it
     * to decide whether to pin the card, and getFeedIds merges its headline ids.
     */
    var clueOnly1Bean: ClueRecommendViewBean? = null
    var clueOnly1Enable = true
    /**
     * Comma-joined ids of every non-ad item received since the last reset; sent with each V9
     * request.
     */
    private var feedsIds = ""
    /**
     * Comma-joined ids of received type 5, module 8 items, built the same way as feedsIds and
     * cleared by reset.
     */
    private var reportIds = ""

    /**
     * A single placeholder row of the Only1 card type, created once so that the contains and
     * remove calls in onNewDataList find the same instance each time.
     */
    private val only1Bean: FeedListBean.DataBean.ListBean by lazy {
        FeedListBean.DataBean.ListBean().apply {
            type = ECardType.RECOMMEND_ONLY_1_CARD.type
        }
    }
    /**
     * Lets the goods popup be fetched once per login: login sets it to true, logout sets it to
     * false, and requestGoodsRemindPop clears it before sending.
     */
    private var canRequestByGoodsPop = true

    val goodsPopRes: MutableLiveData<GoodsPopBean> by lazy { MutableLiveData() }
    /**
     * Resolved once at construction; if no provider is found it stays null and getSelfStocks sends
     * an empty string.
     */
    private var selfStockService: ISelfStockService? = ARouter.getInstance().navigation(ISelfStockService::class.java)

    override fun onCleared() {
        BusManager.getBus().unregister(this)
    }

    @Subscribe
    fun onLogin(e: LoginEvent) {
        // Login and logout both clear the accumulated ids; only login reopens the popup gate.
        reset()
        canRequestByGoodsPop = true
    }

    @Subscribe
    fun onLogout(e: LogoutEvent) {
        reset()
        canRequestByGoodsPop = false
    }

    fun onOnlySelfStockChanged(t: Boolean) {
        // This only records the filter and raises autoRefreshData; startRequest and onRefresh read
        // onlySelfStock to pick the endpoint when the reload happens.
        onlySelfStock = t
        autoRefreshData.value = true
    }

    override fun onVisible() {
        //已退出登录时，不再只看自选股
        if (onlySelfStock && !User.INSTANCE.isLogin()) {
            onlySelfStock = false
        }
        // Called on every visibility, but the login check and canRequestByGoodsPop make it fire at
        // most once per login.
        requestGoodsRemindPop()
        super.onVisible()
    }

    override fun reset() {
        // The id strings are cleared as well, so the next V9 request starts without any exclusion
        // ids.
        super.reset()
        feedsIds = ""
        reportIds = ""
    }

    override fun startRequest(page: Int) {
        // The page argument is not used; V9 paging relies on the current list size and the
        // accumulated id strings.
        if (onlySelfStock) {
            sendFeedOnlySelfStockV3()
        } else {
            sendFeedV5(false)
        }
    }

    override fun onRefresh() {
        curPage = 1
        // Ids are kept across refreshes only in smart-recommend mode without the self-stock
        // filter; otherwise the refresh starts from empty id strings.
        if (onlySelfStock || !smartRecommend) {
            reset()
        }
        if (clueOnly1Enable) {
            // The feed request waits until the Only1 call ends, successfully or not, so
            // clueOnly1Bean is set before the list is rebuilt.
            requestClueOnly1Data {
                if (onlySelfStock) {
                    sendFeedOnlySelfStockV3()
                } else {
                    sendFeedV5(true)
                }
            }
        } else {
            if (onlySelfStock) {
                sendFeedOnlySelfStockV3()
            } else {
                sendFeedV5(true)
            }
        }
    }

    /**
     * 推荐页banner
     */
    val homeBannerResource: MutableLiveData<MutableList<SimpleBannerInfo>?> by lazy { MutableLiveData() }

    /**
     * A failure posts null, while a non-success code posts an empty list, so observers can tell a
     * failed request from a response with no banners.
     */
    fun requestHomeBanner() {
        val sign = CommonConfig.INSTANCE.rrpMammonSubUrl
        apiService
            .fetchHomeBannerInfo(sign)
            .map { parseHomeBanner(it) }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<MutableList<SimpleBannerInfo>>() {
                override fun onError(e: Throwable) {
                    homeBannerResource.postValue(null)
                }

                override fun onNext(t: MutableList<SimpleBannerInfo>) {
                    homeBannerResource.postValue(t)
                }

            })
    }

    /**
     * Only code 1 is accepted. The data is cast without a check to List<HomeBannerBean>; a
     * non-list value yields an empty result, and a missing link becomes an empty string.
     */
    private fun parseHomeBanner(netBean: BaseRrpBean<*>): MutableList<SimpleBannerInfo> {
        val list1 = mutableListOf<SimpleBannerInfo>()
        if (netBean.code == 1) {
            val list = netBean.data as? List<HomeBannerBean>
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    list1.add(SimpleBannerInfo(item.title,item.extraData?.imgUrl,null,item.link ?: ""))
                }
            }
        }
        return list1
    }

    private fun requestGoodsRemindPop() {
        if (User.INSTANCE.isLogin() && canRequestByGoodsPop) {
            // The gate is closed before the request is made, so a failed fetch is not retried
            // until the next login.
            canRequestByGoodsPop = false
            val service = ARouter.getInstance().navigation(IGoodsService::class.java)
            service?.fetchGoodsPop()
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.let {
                    it.subscribe(object : NextErrorObserver<GoodsPopBean>() {
                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onNext(t: GoodsPopBean) {
                            goodsPopRes.postValue(t)
                        }
                    })
                }
        }
    }

    //上次记录的智能推荐开关状态，切换时清空卡片并强制刷新
    private var smartRecommend = true
    /**
     * Compares the settings switch with the state last recorded here; a missing service counts as
     * enabled. Example: recorded true and now false; the xor is true, both card lists are cleared,
     * false is stored and true is returned to force a refresh, and onRefresh then resets the ids
     * because smartRecommend is false. When the two match, the base class decides.
     */
    override fun shouldAutoRefresh(): Boolean {
        val service = ARouter.getInstance().navigation(ISettingService::class.java)
        val recommendEnabled = service?.isRecommend() ?: true
        var result = true
        if (smartRecommend.xor(recommendEnabled)) {
            topCardList.clear()
            normalCardList.clear()
            smartRecommend = recommendEnabled
        } else {
            result = super.shouldAutoRefresh()
        }
        return result
    }

    /**
     * Works on a copy. When the Only1 data has headlines or clues, the placeholder is moved to
     * index 0, and any earlier copy is removed so it appears once. AdHelper.adPostionOffset is
     * then set to 1 for the shifted positions.
     */
    override fun onNewDataList(dataList: List<FeedListBean.DataBean.ListBean>, maxCount: Int) {
        val dataList = dataList.toMutableList()
        if (clueOnly1Bean?.no1Bean != null || clueOnly1Bean?.clueList?.isNotEmpty() == true) {
            if (!dataList.contains(only1Bean)) {
                dataList.add(0, only1Bean)
            } else {
                dataList.remove(only1Bean)
                dataList.add(0, only1Bean)
            }
            AdHelper.adPostionOffset = 1
        }
        super.onNewDataList(dataList, maxCount)
    }

    data class AdCloseResponse(
        val adId: Long?,
        val closeState: Boolean?
    )

    val closeAdRes: MutableLiveData<AdCloseResponse> by lazy { MutableLiveData() }

    fun closeAd(adId: Long?) {
        // A null id is ignored; otherwise the id is recorded in AdHelper and a closed response is
        // posted for observers.
        if (adId == null) return
        AdHelper.addCloseAdId(adId)
        closeAdRes.postValue(AdCloseResponse(adId, true))
    }

    /**
     * Starts from feedsIds and appends each headline id not already present. Example: feedsIds
     * "3,7" with headlines 7 and 9 gives "3,7,9". When feedsIds is empty the first id is set
     * without a leading comma.
     */
    private fun getFeedIds(): String {
        var feedIds = feedsIds
        //合并头条线索id
        clueOnly1Bean?.no1Bean?.forEach {
            val id = it.id.toString()
            if (!feedIds.split(",").contains(id)) {
                feedIds = if (TextUtils.isEmpty(feedIds)) {
                    id
                } else {
                    "$feedIds,$id"
                }
            }
        }
        return feedIds
    }

    private fun processReportIds(list: MutableList<FeedListBean.DataBean.ListBean>) {
        // Reports are rows with type 5 and moduleType 8. A comma is added only when both the old
        // and the new strings are non-blank, so "" plus "4,5" gives "4,5", and adding "6" then
        // gives "4,5,6".
        val ids = list.filter { it.type == 5 && it.moduleType == 8 }.joinToString(",") { it.id.toString() }
        reportIds += if (ids.isNotBlank()) {
            if (reportIds.isNotBlank()) {
                ",$ids"
            } else {
                ids
            }
        } else {
            ""
        }
    }

    /**
     * Ads are rows with type 5 and moduleType 9, and all their ids are cached in AdHelper. On a
     * refresh that has ads, holdFirstAdPos becomes the one-based index of the first ad, so an ad
     * at index 2 gives 3. In every other case an existing value is shifted by the page size, so 3
     * with 10 rows gives 13, and a null value stays null.
     */
    private fun processAdIds(isRefresh: Boolean, list: MutableList<FeedListBean.DataBean.ListBean>) {
        val adList = list.filter { it.type == 5 && it.moduleType == 9 }
        val adIds = adList.joinToString(",") { it.id.toString() }
        AdHelper.addCacheAdIds(adIds)
        if (isRefresh && adList.isNotEmpty()) {
            val firstAd = adList.first()
            val adIndex = list.indexOfFirst { it.id == firstAd.id }
            AdHelper.holdFirstAdPos = adIndex + 1
        } else {
            AdHelper.holdFirstAdPos?.let {
                AdHelper.holdFirstAdPos = it + list.size
            }
        }
    }

    private fun processFeedIds(list: MutableList<FeedListBean.DataBean.ListBean>) {
        // This filter is the complement of the ad filter, so reports are included in feedsIds as
        // well as in reportIds.
        list.filter { it.type != 5 || it.moduleType != 9 }.let {
            val ids = it.joinToString(",") { feed -> feed.id.toString() }
            feedsIds += if (ids.isNotBlank()) {
                if (feedsIds.isNotBlank()) {
                    ",$ids"
                } else {
                    ids
                }
            } else {
                ""
            }
        }
    }

    private fun getSelfStocks(): String {
        // The stock codes are joined by commas; a missing service or any exception while reading
        // them yields an empty string.
        return selfStockService?.let {
            try {
                val selfStocks = it.selfStockBeans
                selfStocks.joinToString(",") { sk -> sk.code }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } ?: ""
    }

    private fun sendFeedV5(isRefresh: Boolean) {
        // isOnV5Request drops overlapping calls. It is cleared on success and in onError, and a
        // non-success response is routed to onError, so the flag is always released.
        if (isOnV5Request) return
        isOnV5Request = true
        loading()
        // Sends the feed ids with headline ids merged in, the report ids, the self-stock codes,
        // the refresh flag and the number of items currently shown.
        request.getHomeFeedListV9(getFeedIds(), reportIds, getSelfStocks(), isRefresh, list?.size ?: 0)
            .map { netBean ->
                val list = netBean.data?.list
                // Ids and tracking values are recorded only for a successful page with a list,
                // before the observer sees the response.
                if (netBean.code == 1 && list != null) {
                    processFeedIds(list)
                    processReportIds(list)
                    processAdIds(isRefresh, list)
                    formatListData(list)
                    HomeTrackUtils.requestId = netBean.data?.requestId
                    HomeTrackUtils.algorithmId = netBean.data?.algorithmId
                }
                netBean
            }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object: NextErrorObserver<FeedListBean>() {
                override fun onError(e: Throwable) {
                    onFail()
                    isOnV5Request = false
                    // On failure onFail runs, and the current items are submitted again unchanged
                    // if there are any.
                    val oldList = list?.let {
                        if (it.isNullOrEmpty()) ArrayList() else it.toMutableList()
                    } ?: ArrayList()
                    list?.let {
                        if (it.isNotEmpty()) {
                            onNewDataList(oldList, Int.MAX_VALUE)
                        }
                    }
                }

                override fun onNext(t: FeedListBean) {
                    if (t.code == 1 && t.data?.list != null) {
                        val data = t.data
                        val list = data.list

                        hasMore = data?.isHasMore == true

                        // A lastFetchTime of 0 sends the page to analysisFeedRefresh. Otherwise, a
                        // refresh in smart mode puts the new page before the current items and
                        // posts a count tip, so 4 new rows give "更新了4条线索". In non-smart mode only
                        // the new page is kept. Load-more appends the page after the current
                        // items.
                        val newList = if (lastFetchTime == 0L) {
                            analysisFeedRefresh(list)
                        } else {
                            val oldList = mutableListOf<FeedListBean.DataBean.ListBean>()
                            val curList = this@HomeRecommendFeedViewModel.list
                            if (isRefresh) {
                                //刷新
                                oldList.addAll(list)
                                // If the current list is null, a refresh keeps only the new page
                                // and posts no tip.
                                curList?.let { dataList ->
                                    val service = ARouter.getInstance().navigation(ISettingService::class.java)
                                    val isSmart = service?.isRecommend() ?: true
                                    if (isSmart) {
                                        oldList.addAll(dataList)
                                        if (list.size > 0) {
                                            countUpdateTipsData.value = Pair("recommonend", "更新了${list.size}条线索")
                                        } else {
                                            countUpdateTipsData.value = Pair("recommonend", "暂无更新哦~")
                                        }
                                    } else {
                                        countUpdateTipsData.value = Pair("recommonend", "已刷新")
                                    }
                                }
                            } else {
                                //加载更多
                                curList?.let { dataList ->
                                    oldList.addAll(dataList)
                                }
                                oldList.addAll(list)
                            }
                            oldList
                        }
                        refreshTime(list)
                        onNewDataList(newList, Int.MAX_VALUE)
                        isOnV5Request = false
                    } else {
                        // A non-success code or a missing list goes through the same failure path,
                        // carrying the server message.
                        onError(Throwable(t.message))
                    }
                }
            })
    }

    /**
     * 线索Only1接口
     */
    private fun requestClueOnly1Data(block: () -> Unit) {
        // block runs from both onNext and onError, so the feed request that follows is never
        // skipped because of this call.
        request.getHomeClueOnly1Data()
            .map { netBean ->
                parseClueOnly1(netBean)
            }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<ClueRecommendViewBean>() {
                override fun onError(e: Throwable) {
                    clueOnly1Bean = null
                    block()
                }

                override fun onNext(t: ClueRecommendViewBean) {
                    clueOnly1Bean = t
                    block()
                }
            })
    }

    /**
     * 解析线索Only1接口数据
     * topFeeds 组装为头条列表，topFeeds+hotFeeds 组装为线索列表
     */
    private fun parseClueOnly1(netBean: BaseRrpBean<*>): ClueRecommendViewBean? {
        // A non-success code or null data returns null; with RxJava, a null from map ends in
        // onError, which also clears clueOnly1Bean. Example: 2 topFeeds and 3 hotFeeds give 2
        // headlines and 5 clues. Headlines use the first material image or an empty string, and
        // clues use the "核心观点：" prefix, with "--" when the content is blank.
        if (netBean.code == 1 && netBean.data != null) {
            val viewBean = ClueRecommendViewBean()
            val oriBean = netBean.data as HomeClueOnly1Bean

            val topFeedsList = oriBean.topFeeds ?: ArrayList()
            val hotFeedsList = oriBean.hotFeeds ?: ArrayList()
            val combineList = topFeedsList + hotFeedsList

            if (topFeedsList.isNotEmpty()) {
                val recList = topFeedsList.map {
                    val reportImg = if (it.materialList.isNullOrEmpty()) { "" } else { it.materialList[0]?.imgUrl }
                    val reportImgUrl = reportImg ?: ""
                    RecClueNo1Bean(it.id, reportImgUrl, it.title)
                }
                viewBean.no1Bean = recList
            }

            if (combineList.isNotEmpty()) {
                val clueList = ArrayList<RecClueNormalBean>()
                combineList.forEach {
                    val publishTime = TimeUtils.formatDateByCompareNow(it.publishTime)
                    val coreViewPrefix = "核心观点："
                    val contentText = if (it.contentText.isNullOrBlank()) { "--" } else { it.contentText }
                    val feedsTitle = coreViewPrefix + contentText
                    val recFeed = RecClueNormalBean(it.id, it.title, feedsTitle, publishTime)
                    if (it.cardType == ECardType.FEED_AI_PAPER_CARD.type) {
                        // AI paper cards get their router from the report service, built from the
                        // id stored in the content JSON.
                        val reportId = parseReportId(it.content)
                        recFeed.router = ARouter.getInstance().navigation(IReportService::class.java)?.formatDgAiPaperUrl(reportId) ?: ""
                    }
                    clueList.add(recFeed)
                }
                viewBean.clueList = clueList
            }

            return viewBean
        }
        return null
    }

    data class IDBean(val id: String?)

    /**
     * Reads content as a JSON object with an id field; a parse failure or a missing id yields an
     * empty string.
     */
    private fun parseReportId(content: String?): String {
        return try {
            val idBean = GsonUtils.changeGsonToBean(content, IDBean::class.java)
            idBean.id
        } catch (e: Exception) {
            null
        } ?: ""
    }
}
