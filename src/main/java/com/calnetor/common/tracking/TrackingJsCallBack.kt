/*
 * Receives calls that a web page makes into native code and turns them into analytics records. The
 * call type picks one of four branches. Each branch either queues a tracking record through the
 * shared Tracking helper or sends a Umeng event. Page-finish timings go through doWebViewFinish,
 * record uids are split into an event type and numeric ids, and the load-time branch measures from
 * a start time the caller supplies. All branches run inside one try block, so a malformed payload
 * is printed and dropped, and the method returns false whatever happens.
 */
package com.calnetor.common.tracking

import android.content.Context

import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common.tracking.bean.ExposureTrackInfo
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.net.NetUtils
import com.umeng.analytics.MobclickAgent

import org.json.JSONObject

class TrackingJsCallBack {

    /**
     * callType selects the branch. param carries the raw JSON or URL string, while the untyped
     * exParam1 and exParam2 are read only by the pageFinished and webAllFinished branches.
     */
    fun onJsCallNative(jsCallBack: Any, context: Context, callType: String, param: String?,
                       exParam1: Any?, exParam2: Any?): Boolean {
        try {
            if ("pageFinished" == callType) {
                //webview页面加载完成，设置埋点
                if (exParam1 != null && exParam2 != null) {
                    doWebViewFinish(context, exParam1, exParam2)
                }
            } else if ("webRecord" == callType) {
                //uid格式为 类型_moduleId_pageId_tag，B为曝光，C为点击
                val jsonObject = JSONObject(param)
                if (jsonObject.has("uid")) {
                    val uid = jsonObject.getString("uid")
                    val uIds = uid.split("_")
                    // With fewer than four parts the record is ignored, and parts after the fourth
                    // are never read; for example B_3_7_12 gives module 3, page 7 and tag 12.
                    if (uIds.size >= 4) {
                        // Each id segment must be a whole number; a uid such as B_x_7_12 throws
                        // NumberFormatException here, and the catch below drops the record.
                        val moduleId = uIds[1].toLong()
                        val pageId = uIds[2].toLong()
                        val cTag = uIds[3].toLong()
                        // The full uid stands in as the name when the payload carries no cName.
                        var cName = uid
                        if (jsonObject.has("cName")) {
                            cName = jsonObject.getString("cName")
                        }
                        // Only B and C are handled; any other prefix still parses the ids but
                        // queues nothing.
                        val eventType = uIds[0]
                        if ("B" == eventType) {//曝光
                            Tracking.INSTANCE.getHelper().addExposureTrackInfo(ExposureTrackInfo.Builder()
                                    .setcName(cName)//C类名字
                                    .setTimestamp(System.currentTimeMillis())
                                    .setModuleId(moduleId)
                                    .setPageId(pageId)
                                    .setcTag(cTag)
                                    .setInfo(param)
                                    .build())
                        } else if ("C" == eventType) {
                            Tracking.INSTANCE.getHelper().clickTrack(ClickTrackInfo.Builder()
                                    .setName(cName)//C类名字
                                    .setModuleId(moduleId)
                                    .setPageId(pageId)
                                    .setClickId(cTag)
                                    .setInfo(param)
                                    .build())
                        }
                    }
                }
            } else if ("webAllFinished" == callType && exParam2 is JSONObject) {
                //养牛主页加载耗时埋点
                val startTime = exParam2.getLong("startTime")
                // If startTime is missing, getLong throws. Worked example: a startTime of 1000 and
                // a current time of 4500 give a cost of 3500, which is sent; a cost of zero, a
                // negative cost or one of 120000 or more is dropped.
                val cost = System.currentTimeMillis() - startTime
                if (cost in 1..119999) {
                    val array = JSONObject()
                    array.put("cost", cost)
                    // The module, page and click ids and the name are fixed for this measurement;
                    // only the cost varies, passed as a JSON string in info.
                    Tracking.INSTANCE.getHelper().clickTrack(ClickTrackInfo.Builder()
                            .setModuleId(21L)
                            .setPageId(1L)
                            .setClickId(5L)
                            .setInfo(array.toString())
                            .setName("进入养牛主页加载时长")
                            .build())
                }
            } else if ("onWebViewTokenError" == callType) {
                val map = HashMap<String, Any>(2)
                // A null param is sent as an empty url.
                map["url"] = param ?: ""
                MobclickAgent.onEventObject(Utils.getContext(), "C_99_0_0", map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // false is returned on every path, including after a caught exception.
        return false
    }

    /**
     * Only a Long cost paired with a String url is reported, and other types fall through
     * silently. Costs of 30000 or more are dropped, so 12000 is sent and 30000 is not.
     */
    private fun doWebViewFinish(context: Context, exParam1: Any, exParam2: Any) {
        try {
            if (exParam1 is Long && exParam2 is String) {
                val cost = exParam1.toLong()
                if (cost < 30000) {
                    val param = mutableMapOf<String, Any>()
                    // This is the simple name of the context's class, which hosts the page.
                    val pageName = context.javaClass.simpleName
                    param["pageClassName"] = pageName
                    param["url"] = exParam2 //加载的url
                    param["cost"] = exParam1
                    // Any network that isWifi rejects is labelled 4G.
                    param["networkType"] = if (NetUtils.isWifi(context)) "WIFI" else "4G"
                    MobclickAgent.onEventObject(context, "B_0_2_1", param)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
