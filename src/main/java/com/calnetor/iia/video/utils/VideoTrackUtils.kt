/*
 * Sends the video module's click and exposure analytics events through a tracking service looked
 * up once by ARouter. Each method builds a fresh ClickInfo or ExposureInfo with fixed module, page
 * and event ids, adds an optional JSON payload of ids, offsets or durations, and passes it to
 * trackClick or trackExposure. When no service is found, every call does nothing.
 */
package com.calnetor.iia.video.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ClickInfo
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo
import org.json.JSONObject

object VideoTrackUtils {

    /**
     * Kotlin lazy caches whatever the first lookup returns, including null, so a missing service
     * is never looked up again and each track call's ?.apply block is skipped.
     */
    private val trackService by lazy {
        ARouter.getInstance().navigation(ITrackService::class.java)
    }

    /**
     * 点击视频直播卡片
     */
    fun clickLiveCardTrack(liveId: Long?) {
        // Inside apply, trackClick resolves against trackService, so the event goes only to the
        // service found by the lookup.
        trackService?.apply {
            val clickInfo = ClickInfo()
            clickInfo.moduleId = 3
            clickInfo.pageId = 17
            clickInfo.clickId = 1
            clickInfo.name = "直播卡片"
            // A null liveId still sends the click, just without an info payload.
            if (liveId != null) {
                val jsonObject = JSONObject()
                jsonObject.put("id", liveId)
                clickInfo.info = jsonObject.toString()
            }
            // Sent after info is set, so the payload (for example {"id":42}) travels with the
            // event.
            trackClick(clickInfo)
        }
    }

    /**
     * 点击视频直播 更多（全部）
     */
    fun clickLiveMoreTrack() {
        trackService?.apply {
            val clickInfo = ClickInfo()
            clickInfo.moduleId = 3
            clickInfo.pageId = 17
            clickInfo.clickId = 2
            clickInfo.name = "直播-全部"
            trackClick(clickInfo)
        }
    }

    /**
     * 点击视频卡片
     */
    fun clickVideoCardTrack(feedId: Long?, position: Int?, type: VideoTrackEnum) {
        trackService?.apply {
            val clickInfo = ClickInfo()
            clickInfo.moduleId = 3
            clickInfo.pageId = 17
            clickInfo.clickId = 3
            clickInfo.name = "视频卡片点击"
            // Both values must be present; feedId 42 with a null position sends the click with no
            // info at all. With position 3 the payload is {"id":42,"offset":3,"type":type.type}.
            if (feedId != null && position != null) {
                val jsonObject = JSONObject()
                jsonObject.put("id", feedId)
                jsonObject.put("offset", position)
                jsonObject.put("type", type.type)
                clickInfo.info = jsonObject.toString()
            }
            trackClick(clickInfo)
        }
    }

    /**
     * 点击视频直播列表页的卡片
     */
    fun clickLivePageTrack(liveId: Long?) {
        trackService?.apply {
            val clickInfo = ClickInfo()
            clickInfo.moduleId = 3
            // Same clickId as clickLiveCardTrack, told apart only by pageId 20 versus 17.
            clickInfo.pageId = 20
            clickInfo.clickId = 1
            clickInfo.name = "直播列表页卡片点击"
            if (liveId != null) {
                val jsonObject = JSONObject()
                jsonObject.put("id", liveId)
                clickInfo.info = jsonObject.toString()
            }
            trackClick(clickInfo)
        }
    }

    /**
     * Exposure events use cTag and cName where clicks use clickId and name; spentTime goes under
     * "cost".
     */
    fun exposureVideoPageTrack(spentTime: Long?) {
        trackService?.apply {
            val exposureInfo = ExposureInfo()
            exposureInfo.moduleId = 3
            exposureInfo.pageId = 17
            exposureInfo.cTag = 4
            exposureInfo.cName = "首页视频页面展示时长"
            if (spentTime != null) {
                val jsonObject = JSONObject()
                jsonObject.put("cost", spentTime)
                exposureInfo.info = jsonObject.toString()
            }
            trackExposure(exposureInfo)
        }
    }

    /**
     * type is written as given, unlike clickVideoCardTrack, which reads it from an enum.
     */
    fun exposureVideoPlayTrack(feedId: Long?, spentTime: Long?, type: String) {
        trackService?.apply {
            val exposureInfo = ExposureInfo()
            exposureInfo.moduleId = 3
            exposureInfo.pageId = 15
            exposureInfo.cTag = 9
            exposureInfo.cName = "视频播放时长"
            if (feedId != null && spentTime != null) {
                val jsonObject = JSONObject()
                jsonObject.put("id", feedId)
                jsonObject.put("cost", spentTime)
                jsonObject.put("type", type)
                exposureInfo.info = jsonObject.toString()
            }
            trackExposure(exposureInfo)
        }
    }

    /**
     * Shares moduleId, pageId and cTag with the play-duration events, so only cName separates
     * them.
     */
    fun exposureFullScreenPageTrack(spentTime: Long?) {
        trackService?.apply {
            val exposureInfo = ExposureInfo()
            exposureInfo.moduleId = 3
            exposureInfo.pageId = 15
            exposureInfo.cTag = 9
            exposureInfo.cName = "全屏视频页面展示时长"
            if (spentTime != null) {
                val jsonObject = JSONObject()
                jsonObject.put("cost", spentTime)
                exposureInfo.info = jsonObject.toString()
            }
            trackExposure(exposureInfo)
        }
    }

    /**
     * feedId is a String here, so "id" becomes a JSON string rather than a number.
     */
    fun exposureFullScreenVideoPlayTrack(feedId: String?, spentTime: Long?) {
        trackService?.apply {
            val exposureInfo = ExposureInfo()
            exposureInfo.moduleId = 3
            exposureInfo.pageId = 15
            exposureInfo.cTag = 9
            exposureInfo.cName = "全屏页面播放时长"
            if (feedId != null && spentTime != null) {
                val jsonObject = JSONObject()
                jsonObject.put("id", feedId)
                jsonObject.put("cost", spentTime)
                exposureInfo.info = jsonObject.toString()
            }
            trackExposure(exposureInfo)
        }
    }
}
