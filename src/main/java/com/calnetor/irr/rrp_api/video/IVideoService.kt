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

    /**
     * Books the live show with this id; a null id books nothing.
     */
    suspend fun subscribeLive(liveId: Long?): Boolean = liveId != null && putLiveSubscribe(liveId.toString())

    /**
     * Cancels the booking of the live show with this id; a null id cancels nothing.
     */
    suspend fun cancelSubscribeLive(liveId: Long?): Boolean = liveId != null && cancelLiveSubscribe(liveId.toString())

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
