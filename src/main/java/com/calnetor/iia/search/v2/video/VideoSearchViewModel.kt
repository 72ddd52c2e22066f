/*
 * Searches live streams and videos for one keyword and publishes the combined result through
 * resultResource. doSearch runs both requests in parallel on the IO dispatcher and flattens them
 * into one list. In that list a section header comes before each non-empty group, and each bean
 * becomes a display info whose em-tagged text is highlighted in one fixed color. Blank input or
 * any exception posts null, so observers must handle null as well as an empty list. onSubscribe
 * and cancelSubscribe send their requests through callNetwork, only print failures, and leave
 * resultResource unchanged.
 */
package com.calnetor.iia.search.v2.video

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.HighlightTextUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.clue.model.ClueResultModel
import com.calnetor.iia.search.v2.common.beans.ClueItemBean
import com.calnetor.iia.search.v2.common.beans.SearchDataBean
import com.calnetor.iia.search.v2.common.beans.SearchLiveBean
import com.calnetor.iia.search.v2.common.info.SearchSectionInfo
import com.calnetor.iia.search.v2.common.info.video.LiveItemInfo
import com.calnetor.iia.search.v2.common.info.video.VideoItemInfo
import com.calnetor.iia.search.v2.common.router.ISearchService
import com.calnetor.irr.rrp_api.video.IVideoService
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VideoSearchViewModel: ViewModel() {

    private val searchService: ISearchService by lazy {
        SearchRouterServiceHelper.getSearchService()
    }

    private val videoService: IVideoService by lazy {
        SearchRouterServiceHelper.getVideoService()
    }

    /**
     * 搜索结果列表
     */
    val resultResource: MutableLiveData<MutableList<MultiItemEntity>?> by lazy {
        // Written only with postValue, so the background search coroutine can update it safely;
        // observers receive the last posted value.
        MutableLiveData()
    }

    /**
     * 开始搜索
     */
    fun doSearch(input: String?) {
        // Posting null here clears observers without making any network call.
        if (input.isNullOrBlank()) {
            resultResource.postValue(null)
            return
        }

        // Runs in viewModelScope, so any search still in flight is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // 使用异步的写法优化减少时间消耗
            try {
                // 查询直播列表数据
                val liveAsyncTask = async { searchService.testSearch(input, 1) }
                // 查询视频列表数据
                val videoAsyncTask = async { searchService.testOldSearch(input, 0) }
                // If either request fails, the exception is rethrown at its await and handled by
                // the catch below, so one failed source drops both results.
                val liveList: SearchLiveBean? = liveAsyncTask.await()
                val videoList: SearchDataBean<ClueItemBean>? = videoAsyncTask.await()

                // Lives always come before videos, and a header is added only for a non-empty
                // group; for example, 2 lives and 0 videos give [header "直播", live, live].
                val resultList = mutableListOf<MultiItemEntity>()
                // 插入直播模块
                val filteredLiveList = liveList?.list?.filterNotNull()
                if (!filteredLiveList.isNullOrEmpty()) {
                    resultList.add(SearchSectionInfo("直播"))

                    filteredLiveList.forEach {
                        resultList.add(parseLiveInfo(it))
                    }
                }

                // 插入视频模块
                val videoHits = videoList?.hits
                if (!videoHits.isNullOrEmpty()) {
                    resultList.add(SearchSectionInfo("视频"))

                    videoHits.forEach {
                        resultList.add(parseVideoInfo(it))
                    }
                }

                // If both sources are empty, an empty list is posted, which differs from the null
                // posted for blank input or errors.
                resultResource.postValue(resultList)
            } catch (ex: Exception) {
                ex.printStackTrace()
                resultResource.postValue(null)
            }
        }
    }

    private fun parseLiveInfo(data: SearchLiveBean.LiveBean): LiveItemInfo {
        // A stream that is live now or has a trailer shows month-day hour:minute with a start
        // suffix, and any other stream shows month-day only; a missing startTime falls back to 0L.
        val liveTime = if (data.liveNow == true || data.hasTrailer == true) {
            IiaTimeManager.safeFormat(Locale.CHINA, "MM-dd HH:mm开始", data.startTime ?: 0L)
        } else {
            IiaTimeManager.safeFormat(Locale.CHINA, "MM-dd", data.startTime ?: 0L)
        }
        // Null fields get display defaults: the name becomes "--", the cover becomes an empty
        // string, and booked and hasTrailer become false.
        return LiveItemInfo(
            liveId = data.id,
            listImage = data.url,
            title = formatHighlightText(data.name ?: "--"),
            headImage = data.coverUrl ?: "",
            time = liveTime,
            living = (data.liveNow == true),
            booked = data.booked ?: false,
            hasTrailer = data.hasTrailer ?: false,
        )
    }

    private fun parseVideoInfo(data: ClueItemBean): VideoItemInfo {
        // Each pair keys the target by its name with em tags stripped, and its value carries the
        // highlighted name for display.
        val participantList = mutableListOf<Pair<String, ClueResultModel.TargetModel>>()
        val productList = mutableListOf<Pair<String, ClueResultModel.TargetModel>>()

        data.targetList?.forEach {
            // Type 1 goes to participants and types 2 through 6 go to products; any other type,
            // including null, is dropped.
            when (it.type) {
                1 -> participantList.add(HighlightTextUtils.removeEmTags(it.targetName) to ClueResultModel.TargetModel(
                    tag = it.tag,
                    type = it.type,
                    targetId = it.targetId ?: "",
                    targetName = formatHighlightText(it.targetName),
                ))
                2, 3, 4, 5, 6 -> productList.add(HighlightTextUtils.removeEmTags(it.targetName) to ClueResultModel.TargetModel(
                    tag = it.tag,
                    type = it.type,
                    targetId = it.targetId ?: "",
                    targetName = formatHighlightText(it.targetName),
                ))
            }
        }

        return VideoItemInfo(
            videoId = data.feedId,
            title = formatHighlightText(data.feedTitle),
            listImage = data.feedImageUrl ?: "",
            videoSrc = data.columnName,
            videoSrcId = data.columnId,
            time = TimeUtils.formatDateByCompareNow(data.feedPublishTime),
            contentType = data.contentType,
            participantList = participantList,
            productList = productList
        )
    }

    /**
     * 订阅直播
     */
    fun onSubscribe(liveId: Long?) {
        // The request is fire-and-forget: a failure is only printed, and the booked flag in the
        // list is not updated here.
        callNetwork(
            { videoService.subscribeLive(liveId) },
            { it.printStackTrace() }
        )
    }

    /**
     * 取消订阅直播
     */
    fun cancelSubscribe(liveId: Long?) {
        callNetwork(
            { videoService.cancelSubscribeLive(liveId) },
            { it.printStackTrace() }
        )
    }

    private fun formatHighlightText(source: CharSequence?): CharSequence {
        // The color is resolved from the application context on every call.
        val color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
        return HighlightTextUtils.highlightEmTagText(source, color)
    }
}
