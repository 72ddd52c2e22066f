/*
 * Loads the user's followed tags and columns into one map for the list screen, and sends unfollow
 * requests. fetchFollowList fills followResource with key 0 for tags and key 1 for columns, built
 * from a single network response on the IO dispatcher. cancelFollowRequest sends the tag or column
 * unfollow through its own service and reports success or failure through cancelFollowResource.
 * Both results are delivered with postValue, so observers get them on the main thread.
 */
package com.calnetor.irr.home.follow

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
import com.calnetor.irr.home.follow.model.DiscoveryFollowColumnInfo
import com.calnetor.irr.home.follow.model.DiscoveryFollowTagInfo
import com.calnetor.irr.home.main.search.model.DiscoveryDataEnum
import com.calnetor.irr.rrp_api.feed.IFeedTagService
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FollowMainViewModel: ViewModel() {

    /**
     * Created on first use, so no client is built until a fetch runs.
     */
    private val apiService by lazy {
        ApiServiceGenerator.createService(IServiceKt::class.java)
    }

    /**
     * The ARouter lookup can return null, which is why every call on tagService and columnService
     * uses a safe call.
     */
    private val tagService by lazy {
        ARouter.getInstance().navigation(IFeedTagService::class.java)
    }

    private val columnService by lazy {
        ARouter.getInstance().navigation(IColumnAttentionService::class.java)
    }

    /**
     * Key 0 holds tag entries and key 1 holds column entries. A key that is absent means that
     * section has never loaded successfully.
     */
    val followResource = MutableLiveData<MutableMap<Int, List<MultiItemEntity>>>()

    val cancelFollowResource = MutableLiveData<Boolean>()

    fun fetchFollowList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Starts from a copy of the current map, so a failed or rejected response keeps the
            // sections already loaded.
            val resource = followResource.value?.toMutableMap() ?: mutableMapOf()

            try {
                val rsp = apiService.fetchDiscoveryFollowList(CommonConfig.INSTANCE.rrpMammonSubUrl)
                // Only code 1 with a non-null body replaces sections. In every other case the
                // copied map is reposted unchanged.
                if (rsp.code == 1 && rsp.data != null) {
                    val data = rsp.data!!
                    val tags = data.tags
                    val columns = data.columns

                    val tagList: MutableList<MultiItemEntity> = mutableListOf()
                    tags?.takeIf {
                        it.isNotEmpty()
                    }?.forEach {
                        tagList.add(
                            DiscoveryFollowTagInfo(
                                it.name ?: "--",
                                it.logo ?: "",
                                it.id,
                                true,
                                it.feedCount ?: 0
                            )
                        )
                    }
                    // Key 0 is replaced even when tags is null or empty, which clears the old tag
                    // section to an empty list.
                    resource[0] = tagList

                    val columnList = mutableListOf<MultiItemEntity>()
                    columns?.takeIf {
                        it.isNotEmpty()
                    }?.forEach {
                        // The follow-count text keeps the raw number below 10000, for example 9999
                        // gives "9999人关注". At 10000 or more the count is divided by 10000 and
                        // rounded, so 12345 becomes number2Round(1.2345) followed by the 万 suffix.
                        // A followed column shows its latest feed title, falling back to summary
                        // and then to "--".
                        val columnInfo = DiscoveryFollowColumnInfo(
                            it.name ?: "--",
                            it.logo ?: "",
                            it.id,
                            if (it.followCount < 10000) "${it.followCount}人关注" else "${NumberFormatUtils.number2Round((it.followCount.toDouble() / 10000)) }万人关注",
                            if (it.follow) it.latestFeedTitle ?: it.summary ?: "--" else it.summary ?: "--",
                            true,
                            it.lecturer
                        )

                        columnList.add(columnInfo)
                    }

                    resource[1] = columnList
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Posted in every case, even after an exception, so the observer always receives a
            // map.
            followResource.postValue(resource)
        }
    }

    fun cancelFollowRequest(type: DiscoveryDataEnum, id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (type == DiscoveryDataEnum.TAG) {
                    val booleanAsync = tagService?.setTagFollowAsync(id, false)
                    cancelFollowResource.postValue(booleanAsync)
                } else {
                    // The column result arrives in the observer. An error is reported as false,
                    // the same way a rejected request is.
                    columnService?.removeFollow(id)?.subscribe(object: NextErrorObserver<Boolean>(){
                        override fun onNext(t: Boolean) {
                            cancelFollowResource.postValue(t)
                        }

                        override fun onError(e: Throwable) {
                            onNext(false)
                        }
                    })
                }
            } catch (e: Exception) {
                // A thrown exception is reported as a failed unfollow, so the UI never waits
                // without a result.
                cancelFollowResource.postValue(false)
            }
        }
    }

}
