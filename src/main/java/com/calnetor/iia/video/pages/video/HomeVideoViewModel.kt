/*
 * Loads the tab bar and the paged card feed for the video home screen. startRequest is the paging
 * entry point: it runs fetchVideoList through callNetwork. fetchVideoList reads the shared tabId
 * to pick the tab, where null means the local recommended tab. It merges live and video results
 * into ListBean cards and hands them to onNewDataList. fetchVideoTab runs separately and posts the
 * tab list to videoTabResource.
 */
package com.calnetor.iia.video.pages.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.video.net.IService
import com.calnetor.iia.video.net.bean.ListBean
import com.calnetor.iia.video.net.bean.TagBean
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.async

/**
 * 视频首页ViewModel
 */
class HomeVideoViewModel : BasePageViewModel<ListBean>() {

    /**
     * Created on first use, so a ViewModel that never makes a request never builds the service.
     */
    private val apiService: IService by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    // 视频首页tab
    val videoTabResource: MutableLiveData<List<TagBean>> by lazy { MutableLiveData() }
    // 首页更新数据返回
    val countUpdateTipsData: MutableLiveData<Pair<String, String>> by lazy { MutableLiveData() }
    // 首页自动刷新
    val autoRefreshData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    // 视频tab的id
    var tabId: Int? = null

    fun fetchVideoTab() {
        callNetwork({
            val result = apiService.fetchVideoTab(CommonConfig.INSTANCE.rrpMammonSubUrl).data
            // A null response, null list or empty list all fall back to the single local tab, so
            // the tab bar is never empty.
            val datas = if (result?.ownPrograms.isNullOrEmpty()) {
                localTabData()
            } else {
                // Prepends into the server's own list, so the local tab is always first; for
                // example, server [A, B] becomes [推荐, A, B].
                result!!.ownPrograms!!.apply {
                    addAll(0, localTabData())
                }
            }
            videoTabResource.postValue(datas)
        }, {
            // On failure, only the local tab is shown.
            videoTabResource.postValue(localTabData())
        })
    }

    private fun localTabData(): MutableList<TagBean> {
        return mutableListOf(
            TagBean(name = "推荐")
        )
    }

    private suspend fun fetchVideoList(page: Int) {
        LogUtils.i("tabId=${tabId}, page=${page}")
        // A null tabId becomes an empty id, which the check below treats as the recommended tab.
        val id = tabId?.toString() ?: ""
        // On the recommended tab's first page, both requests start before either is awaited, so
        // they run at the same time.
        val liveResponse = if (id.isEmpty() && page <= 1) {
            // 只有在推荐tab才读直播的接口，其它tab只有视频
             viewModelScope.async {
                // Errors become null, so a failed live request still lets the video list show.
                try {
                    apiService.fetchLiveshowsRecentList(CommonConfig.INSTANCE.rrpMammonSubUrl).data?.list
                } catch (e: Exception) {
                    null
                }
            }
        } else {
            null
        }
        val videoListDeferred = viewModelScope.async {
            try {
                apiService.fetchVideoList(CommonConfig.INSTANCE.rrpMammonSubUrl, page, id).data
            } catch (e: Exception) {
                null
            }
        }
        val liveList = liveResponse?.await()
        val videoResponse = videoListDeferred.await()

        LogUtils.i("after tabId=${tabId}, page=${page}")

        val list = mutableListOf<ListBean>()
        // When present, lives form one leading card; for example, 2 lives and 3 videos give [LIVE,
        // SELF_VIDEO, SELF_VIDEO, SELF_VIDEO].
        if (liveList.orEmpty().isNotEmpty()) {
            list.add(
                ListBean(
                    type = ECardType.LIVE.getType(),
                    lives = liveList!!
                )
            )
        }
        val videoList = videoResponse?.list
        if (videoList.orEmpty().isNotEmpty()) {
            // Posts a count tip; for example, 5 videos give "更新了5个视频".
            notifyUpdateCount(videoList!!.size)
            videoList?.forEach { bean ->
                list.add(
                    ListBean(
                        type = ECardType.SELF_VIDEO.getType(),
                        video = bean
                    )
                )
            }
        }
        // Still called when both requests failed, with an empty list.
        onNewDataList(list, Int.MAX_VALUE)
    }

    private fun notifyUpdateCount(size: Int) {
        if (size > 0) {
            countUpdateTipsData.postValue(Pair("recommonend", "更新了${size}个视频"))
        } else {
            countUpdateTipsData.postValue(Pair("recommonend", "暂无更新哦~"))
        }
    }

    override fun startRequest(page: Int) {
        // Only a first-page refresh releases the player, and errors are caught so the request
        // still goes out.
        if (page <= 1) {
            try {
                GSYVideoManager.instance().releaseMediaPlayer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        callNetwork(this, {
            fetchVideoList(page)
        })
    }
}
