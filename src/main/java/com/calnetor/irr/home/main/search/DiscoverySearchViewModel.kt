/*
 * Runs a keyword discovery search and exposes the results and follow-toggle outcomes through
 * LiveData. doSearch fetches on the IO dispatcher and builds column entries first, then tag
 * entries. Each entry takes its follow state from a service resolved through ARouter, and reads
 * false when that service is null. refreshLocalData re-reads follow state for the current list in
 * place and posts it again; syncFollows pulls remote follows and then calls it. doFollowTag and
 * doFollowColumn flip one follow and post the result to followStatusResource.
 */
package com.calnetor.irr.home.main.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.home.common.IServiceKt
import com.calnetor.irr.home.common.bean.DiscoverySearchBean
import com.calnetor.irr.home.main.search.model.DiscoveryDataEnum
import com.calnetor.irr.home.main.search.model.DiscoverySearchInfo
import com.calnetor.irr.rrp_api.feed.IFeedTagService
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiscoverySearchViewModel : ViewModel() {

    /**
     * Posted after every search: an empty list when the request throws or its code is not 1.
     */
    val searchResource = MutableLiveData<List<DiscoverySearchInfo>?>()

    /**
     * Holds the latest follow result; false on error or a null tag, null when the tag service is
     * missing.
     */
    val followStatusResource = MutableLiveData<Boolean?>()

    /**
     * Looked up on first use; a null result makes every column follow check read as false.
     */
    private val columnService by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }

    private val tagService by lazy {
        ARouter.getInstance().navigation(IFeedTagService::class.java)
    }

    private val apiService: IServiceKt by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    fun doSearch(keyword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Built before the try so the post below always happens, even after an exception.
            val list = ArrayList<DiscoverySearchInfo>()
            try {
                val resultBean = apiService.fetchDiscoverySearch(CommonConfig.INSTANCE.rrpMammonSubUrl, keyword)
                if (resultBean.code == 1) {
                    val discoverySearchData = resultBean.data
                    discoverySearchData.columns?.forEach {
                        list.add(DiscoverySearchInfo(DiscoveryDataEnum.COLUMN, it.name, it.id, columnService?.checkFollowStatus(it.id) ?: false).apply {
                            lecturerId = it.lecturerId
                        })
                    }
                    discoverySearchData.tags?.forEach {
                        // Tag names get a leading '#', so "news" shows as "#news"; the raw tag
                        // bean is passed along with the entry.
                        list.add(DiscoverySearchInfo(DiscoveryDataEnum.TAG, "#${it.name}", it.id, tagService?.isTagFollow(it.id) ?: false, it))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this@DiscoverySearchViewModel.searchResource.postValue(list)
        }
    }

    fun refreshLocalData() {
        // Mutates isFollow on the existing items and posts the same list instance back; a null or
        // empty list posts nothing.
        val list = searchResource.value
        if (!list.isNullOrEmpty()) {
            list.forEach {
                when (it.type) {
                    DiscoveryDataEnum.TAG -> it.isFollow = tagService?.isTagFollow(it.id) ?: false
                    else -> it.isFollow = columnService?.checkFollowStatus(it.id) ?: false
                }
            }
            searchResource.postValue(list)
        }
    }

    fun syncFollows() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // No scheduler is set on this subscription; onNext refreshes again and errors are
                // dropped, so one sync may refresh more than once.
                columnService?.userFollowsSafe?.subscribe(object : NextErrorObserver<List<FeedColumnBean>>() {
                    override fun onNext(t: List<FeedColumnBean>) {
                        refreshLocalData()
                    }

                    override fun onError(e: Throwable) {
                    }
                })

                tagService?.syncTags()

                refreshLocalData()
            } catch (e: Exception) {
                e.printStackTrace()
                // Still refreshes the list from whatever follow state is held locally.
                runCatching { refreshLocalData() }.exceptionOrNull()?.printStackTrace()
            }
        }
    }

    fun doFollowTag(info: DiscoverySearchBean.Tag?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val followStatus = when {
                    info == null -> false
                    else -> {
                        // The new state is the inverse of the current one, e.g. followed becomes
                        // unfollowed; an unknown current state requests a follow.
                        tagService?.setTagFollowAsync(info.id, tagService?.isTagFollow(info.id)?.not() ?: true, info.name, info.logo)
                    }
                }
                followStatusResource.postValue(followStatus)
            } catch (e: Exception) {
                followStatusResource.postValue(false)
            }
        }
    }

    fun doFollowColumn(id: Long) {
        // Unfollows when the column is currently followed, otherwise follows; with no column
        // service nothing is posted.
        val observable = if (columnService?.checkFollowStatus(id) == true) columnService?.removeFollow(id) else columnService?.addFollow(id)
        observable?.subscribeOn(Schedulers.io())?.subscribe(object : NextErrorObserver<Boolean>() {
            override fun onNext(t: Boolean) {
                followStatusResource.postValue(t)
            }

            override fun onError(e: Throwable) {
                // A failed request is reported the same way as a false result.
                this.onNext(false)
            }

        })
    }

}
