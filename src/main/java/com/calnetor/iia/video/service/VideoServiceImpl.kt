/*
 * Implements the video service: live-show booking, play reporting and feed fetches go through a
 * lazily built network client, while play progress per URL is kept in memory. A persisted flag
 * records whether the user has already been warned about playing on mobile data. init must run
 * before any method that reads the context.
 */
package com.calnetor.iia.video.service

import android.content.Context
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.video.Video
import com.calnetor.iia.video.net.IService
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.calnetor.irr.rrp_api.video.IVideoService
import com.calnetor.irr.rrp_api.video.bean.LiveShowsResponse
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

class VideoServiceImpl : IVideoService {

    private companion object {
        private const val SP_ENABLE_VIDEO_PLAY_ON_MOBILE_DATA = "enableVideoPlayOnMobileDataKey"
    }

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Built on first use, so no client exists until a network method runs.
     */
    private val apiService: IService by lazy {
        ApiServiceGenerator.createService(IService::class.java)
    }

    /**
     * url 对应的播放进度
     */
    private val videoProgressMap: MutableMap<String, Long> = LinkedHashMap()

    override fun init(context: Context) {
        this.context = context
    }

    /**
     * A missing data body or result counts as false; network exceptions propagate to the caller.
     */
    override suspend fun putLiveSubscribe(liveId: String): Boolean {
        val response = apiService.liveshowsBook(CommonConfig.INSTANCE.rrpMammonSubUrl, liveId)
        return response.data?.result ?: false
    }

    override fun recordVideoPlay(feedId: String) {
        // Fire-and-forget: the request runs on the io scheduler and every response is ignored.
        apiService.recordVideoPlay(CommonConfig.INSTANCE.rrpMammonSubUrl, feedId, CommonConfig.INSTANCE.deviceId)
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextObserver<BaseRoboBean<Any>>() {
                    override fun onNext(t: BaseRoboBean<Any>) = Unit
                })
    }

    override suspend fun fetchLiveShows(minutes: Int?): LiveShowsResponse? {
        try {
            // A null minutes is sent as an empty string; any exception is printed and turned into
            // null.
            return apiService.fetchLiveShowsHint(CommonConfig.INSTANCE.rrpMammonSubUrl, minutes?.toString()
                    ?: "").data
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override suspend fun cancelLiveSubscribe(liveId: String): Boolean {
        val response = apiService.cancelLiveshowsBook(CommonConfig.INSTANCE.rrpMammonSubUrl, liveId)
        return response.data?.result ?: false
    }

    /**
     * On Wi-Fi only enableBlock runs. On mobile data the warning shows once, because the stored
     * flag is then set true and later calls stay silent. enableBlock is never run off Wi-Fi.
     */
    override fun showMobileNetToast(enableBlock: (() -> Unit)?) {
        if (NetworkUtils.isAvailable(context)) {
            if (NetworkUtils.isWifiConnected(context)) {
                enableBlock?.invoke()
            } else if (!checkMobileDataPlay()) {
                ToastUtils.showShortToast(context, "当前处于非wifi环境，注意流量消耗")
                restoreMobileDataStatus(true)
            }
        } else {
            ToastUtils.showShortToast(context, "当前网络不可用")
        }
    }


    override fun checkMobileDataPlay(): Boolean {
        // Defaults to false when nothing is stored yet.
        return SPUtils.getInstance().get(context, SP_ENABLE_VIDEO_PLAY_ON_MOBILE_DATA, false, Video) as Boolean
    }

    override fun restoreMobileDataStatus(status: Boolean) {
        SPUtils.getInstance().put(context, SP_ENABLE_VIDEO_PLAY_ON_MOBILE_DATA, status, Video)
    }

    //获取全屏视频数据
    override suspend fun fetchFullScreenVideoList(feedId: String, time: Long, rollUp: Boolean, pageNow: Int, pageSize: Int): FeedListBean.DataBean? {
        return apiService.fetchVideoFullscreenList(CommonConfig.INSTANCE.rrpMammonSubUrl, feedId, pageNow, pageSize, rollUp, time).data
    }

    override suspend fun fetchVideoInfo(id: String): FeedListBean.DataBean.ListBean? {
        return apiService.fetchVideoInfo(CommonConfig.INSTANCE.rrpMammonSubUrl, id).data
    }

    override fun getVideoProgress(url: String?): Long {
        // A null or blank url gives -1; any other url is looked up and falls back to -1 when
        // absent.
        return if ((url?.isNullOrBlank() == false || url?.startsWith("http") == true).not()) -1 else videoProgressMap[url] ?: -1
    }

    override fun setVideoProgress(url: String?, progress: Long) {
        if (url.isNullOrBlank() || url.startsWith("http").not() || progress <= 0) return
        videoProgressMap[url] = progress
    }

    override fun clearVideoProgress() {
        videoProgressMap.clear()
    }

    override fun removeVideoProgress(url: String?) {
        // Null or blank urls are ignored.
        url?.takeIf { !it.isNullOrBlank() }?.also { videoProgressMap.remove(url) }
    }
}
