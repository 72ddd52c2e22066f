/*
 * Records launch-module click-tracking events for app start, home tab switches and notification
 * permission, all sent through the shared Tracking helper with module id 0 and page id 1. The
 * events differ only in click id, name and, for permission, a JSON info payload. The permission
 * event compares the live system setting with a flag saved by the previous call, then saves the
 * live value for the next call.
 */
package com.calnetor.irr.launch

import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.notification.DYNotificationCompat

import org.json.JSONObject

/**
 * Launch模块相关的埋点
 */
class AppTrackHelper private constructor() {

    companion object {

        fun trackAppStart(){
            Tracking.INSTANCE.getHelper().clickTrack(
                ClickTrackInfo.Builder()
                    .setModuleId(0L)
                    .setPageId(1L)
                    .setClickId(5L)
                    .setName("app启动")
                    .build()
            )
        }

        /**
         * The caller's tagId becomes the click id unchanged, and tabName becomes the event name.
         */
        fun trackSwitchHomeTab(tagId: Long,tabName: String){
            Tracking.INSTANCE.getHelper().clickTrack(
                ClickTrackInfo.Builder()
                    .setModuleId(0L)
                    .setPageId(1L)
                    .setClickId(tagId)
                    .setName(tabName)
                    .build()
            )
        }

        /**
         * 用户授权推送权限
         */
        fun trackNotificationPermission() {
            try {
                //当前权限状态
                val notificationEnabled = DYNotificationCompat.isNotificationEnabled(Utils.getContext())
                // Holds the permission state saved by the previous call, defaulting to false on
                // the first call, so nothing is reported as lost then.
                val isOpenNotifyOff = SPUtils.getInstance().get(Utils.getContext(), "isOpenNotifyOff",
                    false, ModuleCommon) as Boolean
                // True only when permission was enabled last time and is disabled now; for
                // example, a stored true with a current false reports a lost permission.
                val loseAuthority = !notificationEnabled && isOpenNotifyOff
                val json = JSONObject()
                json.put("hasPermission", notificationEnabled)
                json.put("losePermission", loseAuthority)

                // The event is sent before the flag is overwritten below, so the comparison always
                // uses the previous state.
                Tracking.INSTANCE.getHelper().clickTrack(
                    ClickTrackInfo.Builder()
                        .setName("推送权限")
                        .setModuleId(0L)
                        .setPageId(1L)
                        .setClickId(10L)
                        .setInfo(json.toString()).build()
                )
                //更新授权状态
                SPUtils.getInstance().put(Utils.getContext(), "isOpenNotifyOff",
                    notificationEnabled, ModuleCommon)
            } catch (exception: Exception) {
                // Any failure is only printed; if it happens before the write, the stored flag
                // keeps its old value.
                exception.printStackTrace()
            }
        }
    }
}
