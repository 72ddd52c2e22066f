/*
 * Implements the tracking service interface by mapping its public beans onto this module's
 * tracking records. Clicks and exposures are rebuilt with the builders and handed to the shared
 * Tracking helper, and custom events go straight to Umeng. Page start and end turn a
 * PageTrackingInfo into TrackEntity objects. The end duration is measured from the startTimestamp
 * that the start path reads, and the end path then clears that timestamp, so start must come
 * before end on the same info object. Page events reach the event bus only when Tracking is not in
 * debug mode.
 */
package com.calnetor.common.tracking.service

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common.tracking.bean.ExposureTrackInfo
import com.calnetor.common.tracking.dao.TrackEntity
import com.calnetor.common.tracking.event.TrackPageEndEvent
import com.calnetor.common.tracking.event.TrackPageStartEvent
import com.calnetor.common_bus.BusManager
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ClickInfo
import com.calnetor.irr.rrp_api.track.bean.ExposureInfo
import com.calnetor.irr.rrp_api.track.bean.PageTrackingBean
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo
import com.umeng.analytics.MobclickAgent

class TrackServiceImpl : ITrackService {
    /**
     * Reads the PageTracking annotation on the target's runtime class and copies its four values
     * into a new bean; a class without the annotation yields null.
     */
    override fun getPageAnnotationInfo(target: Any): PageTrackingBean? {
        val pageTracking = target.javaClass.getAnnotation(PageTracking::class.java)
        if (pageTracking != null) {
            val bean = PageTrackingBean()
            bean.moduleId = pageTracking.moduleId
            bean.pageId = pageTracking.pageId
            bean.pageName = pageTracking.pageName
            bean.setHasSubPage(pageTracking.hasSubPage)
            return bean
        }
        return null
    }

    /**
     * Copies each ClickInfo field into a ClickTrackInfo, keeping the post-now flag, and leaves it
     * to the helper to decide when the record is sent.
     */
    override fun trackClick(clickInfo: ClickInfo) {
        Tracking.INSTANCE.getHelper().clickTrack(ClickTrackInfo.Builder()
                .setName(clickInfo.name)
                .setModuleId(clickInfo.moduleId)
                .setPageId(clickInfo.pageId)
                .setClickId(clickInfo.clickId)
                .setInfo(clickInfo.info)
                .setNeedPostNow(clickInfo.isNeedPostNow)
                .build())
    }

    /**
     * Same copy for exposures; the caller's timestamp is kept rather than stamped here.
     */
    override fun trackExposure(exposureInfo: ExposureInfo) {
        Tracking.INSTANCE.getHelper().addExposureTrackInfo(ExposureTrackInfo.Builder()
                .setcName(exposureInfo.getcName())//C类名字
                .setTimestamp(exposureInfo.timestamp)
                .setModuleId(exposureInfo.moduleId)
                .setPageId(exposureInfo.pageId)
                .setcTag(exposureInfo.getcTag())
                .setNeedPostNow(exposureInfo.isNeedPostNow)
                .setInfo(exposureInfo.info)
                .build())
    }

    override fun trackOnPageStart(target: Any, info: PageTrackingInfo) {
        // A negative module or page id means nothing is built or posted for this start.
        if (info.moduleId >= 0 && info.pageId >= 0) {
            val entity = TrackEntity()
            entity.eventId = 3//开始
            entity.setTimestamp(info.startTimestamp)
            entity.setModuleId(info.moduleId)
            entity.setPageId(info.pageId)
            entity.bTag = 0
            entity.pLevel = info.getpLevel()
            entity.cName = info.pageName
            if (!TextUtils.isEmpty(info.info)) {
                entity.info = info.info
            }
            // params maps by position crosswise: index 0 goes to param1, index 1 to param3 and
            // index 2 to param2, and later entries are ignored.
            if (info.params != null) {
                if (info.params.isNotEmpty()) {
                    entity.param1 = info.params[0]
                }
                if (info.params.size > 1) {
                    entity.param3 = info.params[1]
                }
                if (info.params.size > 2) {
                    entity.param2 = info.params[2]
                }
            }
            // The creation time is reported once; resetting it to -1 makes later start calls on
            // the same info skip this step.
            if (Tracking.INSTANCE.umeng != null && info.createTimeStamp > 0) {
                Tracking.INSTANCE.umeng.trackPageCreateTime(target, info.createTimeStamp)
                info.createTimeStamp = -1L
            }
            // The start entity is never queued with the helper. It only leaves through this bus
            // event, which debug mode suppresses.
            if (!Tracking.INSTANCE.isDebug) {
                BusManager.getBus().post(TrackPageStartEvent(entity, target, info.isHasSubPage))
            }
        }
    }

    override fun trackOnPageEnd(target: Any, info: PageTrackingInfo) {
        // The duration is taken before startTimestamp is cleared below; for example, a start at
        // 10000 and an end at 16500 give 6500.
        val timeSpent = System.currentTimeMillis() - info.startTimestamp

        val endEntity = TrackEntity()
        endEntity.eventId = 1
        endEntity.pLevel = info.getpLevel()
        endEntity.info = info.info
        endEntity.setModuleId(info.moduleId)
        endEntity.setPageId(info.pageId)
        endEntity.setTimestamp(info.startTimestamp)
        endEntity.setTimeSpent(timeSpent)
        endEntity.cName = info.pageName
        // Cleared only after the entity has copied it, so the start time must be set on info again
        // before the next start and end.
        info.startTimestamp = 0L
        // Same crosswise mapping of params as in the start entity.
        if (info.params != null) {
            if (info.params.isNotEmpty()) {
                endEntity.param1 = info.params[0]
            }
            if (info.params.size > 1) {
                endEntity.param3 = info.params[1]
            }
            if (info.params.size > 2) {
                endEntity.param2 = info.params[2]
            }
        }
        // Whether or not the target is an Activity, the end entity is queued only for pages
        // without sub-pages.
        if (target is Activity) {
            if (!info.isHasSubPage) {
                Tracking.INSTANCE.getHelper().addTrackEvent(endEntity)
            }
        } else if (!info.isHasSubPage) {
            Tracking.INSTANCE.getHelper().addTrackEvent(endEntity)
        }
        // Pages with sub-pages still reach the bus, with the sub-page flag passed along.
        if (!Tracking.INSTANCE.isDebug) {
            BusManager.getBus().post(TrackPageEndEvent(endEntity, target, info.isHasSubPage))
        }
    }

    /**
     * Any exception from Umeng is printed and swallowed.
     */
    override fun trackCalculate(context: Context, key: String, values: Map<String, Any>) {
        try {
            MobclickAgent.onEventObject(context, key, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun init(context: Context?) {}
}
