/*
 * Backs the discovery home screen by loading tag categories, a combined hot-and-ranking feed list,
 * all columns with their follow state, and the user's followed tags and columns. Network work runs
 * in viewModelScope on the IO dispatcher, and results reach the screen either through callbacks
 * switched to Main or through LiveData fields set with postValue. columnListResource is shared
 * state: fetchColumnList fills it, while refreshFollowColumns and doFollowColumn rewrite each
 * column's follow flag in place and repost the same list. Services come from ARouter and may be
 * null; syncData then never calls its callback, and the column methods do nothing.
 */
package com.calnetor.irr.home.main.discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.home.common.IServiceKt
import com.calnetor.irr.home.common.bean.DiscoveryFollowBean
import com.calnetor.irr.home.common.bean.FeedDiscoveryHotBean
import com.calnetor.irr.home.common.bean.FeedTagRankBean
import com.calnetor.irr.home.follow.model.DiscoveryFollowColumnInfo
import com.calnetor.irr.home.follow.model.DiscoveryFollowHeaderInfo
import com.calnetor.irr.home.follow.model.DiscoveryFollowTagInfo
import com.calnetor.irr.home.main.search.model.DiscoveryDataEnum
import com.calnetor.irr.rrp_api.feed.IFeedTagService
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.bean.FeedParentTagBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean
import com.calnetor.irr.rrp_api.feed.bean.FeedTagCategoryBean
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeDiscoveryViewModel : ViewModel() {

    /**
     * Every column with its follow flag; fetchColumnList fills it and the follow refreshes mutate
     * its items in place.
     */
    val columnListResource by lazy { MutableLiveData<List<FeedColumnBean>>() }

    val followResource by lazy { MutableLiveData<List<MultiItemEntity>>() }

    /**
     * Built the same way as apiService; only getDiscoveryFeedRankList uses this one.
     */
    private val requestService by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    /**
     * Result of cancelFollowRequest: false on error, and for tags null when tagService is missing.
     */
    val cancelFollowResource by lazy { MutableLiveData<Boolean>() }

    /**
     * Looked up through ARouter and nullable, so every use goes through a safe call.
     */
    private val columnService by lazy { ARouter.getInstance().navigation(IColumnAttentionService::class.java) }

    private val tagService by lazy {
        ARouter.getInstance().navigation(IFeedTagService::class.java)
    }

    private val apiService by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

    /**
     * Cached tag categories; while set, syncData refetches only when needToUpdateData reports
     * stale data.
     */
    val tagCategorysData = MutableLiveData<List<FeedTagCategoryBean>>()

    /**
     * Fetches only with an empty cache or stale data; otherwise the callback gets null at once on
     * the caller's thread, so null means both "nothing new" and "failed".
     */
    fun syncData(callBack: (List<FeedTagCategoryBean>?) -> Unit) {
        tagService?.run {
            if (tagCategorysData.value == null || needToUpdateData()) {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val result = getTagCategorys()
                        // Child tags with no feeds are dropped, a null feedCount counting as 0: a
                        // tag with 3 feeds stays, one with null goes.
                        result.forEach { it ->
                            it.tags?.forEach { parentTag ->
                                parentTag.childrenTags = parentTag.childrenTags?.filter {
                                    it.feedCount?: 0 > 0
                                }
                            }
                        }
                        // postValue applies later on the main thread, so observers may see the
                        // data after the callback has run.
                        tagCategorysData.postValue(result)
                        withContext(Dispatchers.Main) {
                            callBack.invoke(result)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            callBack.invoke(null)
                        }
                    }
                }
            } else {
                callBack.invoke(null)
            }
        }
    }

    /**
     * Rank and hot requests run concurrently; each catches its own error and yields null, so one
     * failure still leaves the other's section. The list is the hot bean first, then a "每日收藏爆款"
     * header with favourites, then a "累计订阅最多" header with follows.
     */
    fun getDiscoveryFeedRankList(callBack: (List<Any>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deferredRank = async {
                    try {
                        val res = requestService.getDiscoveryFeedRankList(CommonConfig.INSTANCE.rrpMammonSubUrl)
                        // A safe cast, so data of another type also gives null.
                        return@async res.data as? FeedTagRankBean
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@async null
                }

                val deferredHot = async {
                    try {
                        val res = requestService.getDiscoveryRecommend(CommonConfig.INSTANCE.rrpMammonSubUrl)
                        return@async res.data as? FeedDiscoveryHotBean
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@async null
                }

                tagService?.run {
                    val list = getUserTagsSafe()
                }

                val mutList = mutableListOf<Any>()
                // Awaited first so the hot bean heads the list.
                val listBean = deferredHot.await()
                listBean?.let {
                    // Pre-formats each stock's change as a percent string for display.
                    it.hotstocks?.forEach { stock ->
                        stock.chgPctStr = NumberFormatUtils.anyNumber2StringWithPercent(stock.chgPct, true)
                    }

                    it.popularTags = it.popularTags?.filter { tag -> tag.feedCount ?: 0 > 0}
                    it.latestTags = it.latestTags?.filter { tag -> tag.feedCount ?: 0 > 0}

                    mutList.add(it)
                }


                // A header is added whenever its source list is non-null, even if filtering leaves
                // no entries.
                deferredRank.await()?.let { it ->
                    it.favorite?.filter { it.feedCount?: 0 > 0 }?.let { favList ->
                        mutList.add(FeedParentTagBean("每日收藏爆款"))
                        mutList.addAll(favList)
                    }
                    it.follow?.filter { it.feedCount?: 0 > 0 }?.let { followList ->
                        mutList.add(FeedParentTagBean("累计订阅最多"))
                        mutList.addAll(followList)
                    }
                }
                withContext(Dispatchers.Main) {
                    callBack.invoke(mutList)
                }
            } catch (e: Exception) {
                // The callback is not invoked on this path.
                e.printStackTrace()
            }
        }
    }

    /**
     * Delivers null when the call fails or tagService is missing; a found list is copied into a
     * mutable list.
     */
    fun getUserTagsSafe(callBack: (MutableList<FeedTagBean?>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = tagService?.getUserTagsSafe()
                withContext(Dispatchers.Main) {
                    callBack.invoke(list?.toMutableList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    callBack.invoke(null)
                }
            }
        }
    }

    /**
     * A full fetch only happens while no columns are held; otherwise only the follow flags are
     * refreshed from the server.
     */
    fun fetchColumnList() {
        if (columnListResource.value.isNullOrEmpty()) {
            columnService?.run {
                fetchAllColumnList()?.subscribe(object : NextErrorObserver<List<FeedColumnBean>>() {
                    override fun onError(e: Throwable) {
                        // A failed fetch is treated as an empty list, which is posted and skips
                        // the follow refresh.
                        onNext(emptyList())
                    }

                    override fun onNext(t: List<FeedColumnBean>) {
                        t.forEach {
                            // Initial flags come from the service's own per-column check, before
                            // the server's follow list is applied.
                            it.follow = columnService?.checkFollowStatus(it.id) ?: false
                        }
                        columnListResource.postValue(t)

                        if (t.isNotEmpty()) {
                            refreshFollowColumns()
                        }
                    }
                })
            }
        } else {
            refreshFollowColumns()
        }
    }

    /**
     * Marks each held column as followed exactly when its id is in the server's follow list;
     * errors are ignored and leave the flags unchanged. Example: follows with ids 3 and 7 set
     * columns 3 and 7 to true and all others to false.
     */
    private fun refreshFollowColumns() {
        columnService?.run {
            getUserFollowsSafe()?.subscribe(object : NextErrorObserver<List<FeedColumnBean>>() {
                override fun onError(e: Throwable) {
                }

                override fun onNext(t: List<FeedColumnBean>) {
                    val old = columnListResource.value
                    // Nothing is done until a column list has been loaded.
                    if (!old.isNullOrEmpty()) {
                        val hashSet = if (t.isEmpty()) {
                            HashSet<Long>()
                        } else {
                            t.map { it.id }.toHashSet()
                        }
                        old.forEach {
                            it.follow = hashSet.contains(it.id)
                        }
                        columnListResource.postValue(old)
                    }
                }
            })
        }
    }

    /**
     * Toggles the follow state using the current local status: followed columns are removed,
     * others added.
     */
    fun doFollowColumn(id: Long) {
        val ob = if (columnService?.checkFollowStatus(id) == true) {
            columnService?.removeFollow(id)
        } else {
            columnService?.addFollow(id)
        }
        // Work is subscribed on the IO scheduler, hence postValue in onNext.
        ob?.subscribeOn(Schedulers.io())?.subscribe(object : NextErrorObserver<Boolean>() {
            override fun onError(e: Throwable) {
                // Errors are routed to onNext so the flags are re-read either way.
                onNext(false)
            }

            override fun onNext(t: Boolean) {
                // Re-reads every column's status rather than flipping only the given id, then
                // reposts the same list object.
                columnListResource.value?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { col ->
                            col.follow = columnService?.checkFollowStatus(col.id) ?: false
                        }
                    }
                }
                columnListResource.postValue(columnListResource.value)
            }
        })
    }

    /**
     * Always posts a list: empty when the request fails, the code is not 1 or data is null.
     * Otherwise it holds a TAG header with up to 10 tags, then a COLUMN header with up to 10
     * columns, each header only when its source is non-empty.
     */
    fun fetchFollowList() {
        viewModelScope.launch(Dispatchers.IO) {
            val newFollowList = mutableListOf<MultiItemEntity>()
            try {
                val response = apiService.fetchDiscoveryFollowList(CommonConfig.INSTANCE.rrpMammonSubUrl)
                if (response.code == 1 && response.data != null) {
                    // An unchecked cast; a different type throws and lands in the catch, posting
                    // an empty list.
                    val data = response.data as DiscoveryFollowBean
                    val tags = data.tags
                    val columns = data.columns
                    // 标签头
                    if (!tags.isNullOrEmpty()) {

                        // 取前十个
                        newFollowList.add(DiscoveryFollowHeaderInfo(DiscoveryDataEnum.TAG))
                        tags.take(10).forEach {
                            newFollowList.add(
                                DiscoveryFollowTagInfo(
                                    name = it.name ?: "--",
                                    icon = it.logo ?: "",
                                    id = it.id,
                                    status = true,
                                    it.feedCount?: 0))
                        }
                    }
                    // 专栏
                    if (!columns.isNullOrEmpty()) {
                        newFollowList.add(DiscoveryFollowHeaderInfo(DiscoveryDataEnum.COLUMN))
                        columns.take(10).forEach {
                            // 不足1万直接显示人数，否则按万显示
                            val hotNum = when {
                                // 9999 followers gives "9999人关注"; 25000 passes 2.5 to number2Round
                                // and appends "万人关注".
                                it.followCount < 10000 -> {
                                    "${it.followCount}人关注"
                                }
                                else -> {
                                    "${NumberFormatUtils.number2Round(it.followCount / 10000.0).toString()}万人关注"
                                }
                            }
                            newFollowList.add(DiscoveryFollowColumnInfo(
                                name = it.name ?: "--",
                                icon = it.logo ?: "",
                                id = it.id,
                                followStr = hotNum,
                                intro = (if (!it.follow) it.summary else it.latestFeedTitle ?: it.summary) ?: "--",
                                status = true,
                                lecturer = it.lecturer
                            ))
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            followResource.postValue(newFollowList)
        }
    }

    /**
     * Tags are unfollowed by a direct call whose status is posted; columns through an observer
     * that posts true or false. Any exception thrown posts false.
     */
    fun cancelFollowRequest(type: DiscoveryDataEnum, id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (type == DiscoveryDataEnum.TAG) {
                    val status = tagService?.setTagFollowAsync(id, false)
                    cancelFollowResource.postValue(status)
                } else {
                    columnService?.removeFollow(id)?.subscribe(
                        object :NextErrorObserver<Boolean>() {
                            override fun onError(e: Throwable) {
                                onNext(false)
                            }

                            override fun onNext(t: Boolean) {
                                cancelFollowResource.postValue(t)
                            }
                        }
                    )
                }
            } catch (e: Exception) {
                cancelFollowResource.postValue(false)
            }
        }
    }
}
