package com.calnetor.irr.rrp_api.video

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.video.bean.LiveShowsResponse

/**
 * 视频与直播服务。
 */
interface IVideoService : IProvider {

    suspend fun putLiveSubscribe(liveId: String): Boolean

    fun recordVideoPlay(feedId: String)

    suspend fun fetchLiveShows(minutes: Int?): LiveShowsResponse?

    suspend fun cancelLiveSubscribe(liveId: String): Boolean

    fun showMobileNetToast(enableBlock: (() -> Unit)?)

    fun checkMobileDataPlay(): Boolean

    fun restoreMobileDataStatus(status: Boolean)

    suspend fun fetchFullScreenVideoList(feedId: String, time: Long, rollUp: Boolean, pageNow: Int, pageSize: Int): FeedListBean.DataBean?

    suspend fun fetchVideoInfo(id: String): FeedListBean.DataBean.ListBean?

    fun getVideoProgress(url: String?): Long

    fun setVideoProgress(url: String?, progress: Long)

    fun clearVideoProgress()

    fun removeVideoProgress(url: String?)

    companion object {
        /** The implementation registered in the route tables. */
        fun newInstance(): IVideoService? = ARouter.getInstance().navigation(IVideoService::class.java)
    }
}
