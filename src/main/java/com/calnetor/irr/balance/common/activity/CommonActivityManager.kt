/*
 * Decides whether a time-limited activity popup may appear, using the server clock and a
 * per-activity record of when it was last allowed. The records live in an in-memory map that is
 * loaded from SPUtils storage when the object is first touched, and the whole map is rewritten
 * each time a new show is recorded. shouldShow both answers and records: a true result for a new
 * or due activity stores the current server time, so an immediate second call can return false.
 */
package com.calnetor.irr.balance.common.activity

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo

import org.json.JSONArray
import org.json.JSONObject

object CommonActivityManager {

    private const val SP_COMMON_ACTIVITY_CACHE = "commonActivityCacheKey"

    /**
     * Keyed by activity id. If the stored JSON holds the same id twice, the later entry replaces
     * the earlier one on load.
     */
    private val activityMap = mutableMapOf<String, SimpleActivityInfo>()

    init {
        readCache()
    }

    private fun readCache() {
        try {
            val cacheJsonStr = SPUtils.getInstance().get(Utils.getContext(),
                    SP_COMMON_ACTIVITY_CACHE, "", Balance) as String?
            if (!cacheJsonStr.isNullOrBlank()) {
                val jsonArr = JSONArray(cacheJsonStr)
                val len = jsonArr.length()
                if (len > 0) {
                    for (i in 0 until len) {
                        val jsonObj = jsonArr.getJSONObject(i)
                        if (!jsonObj.isNull("id")) {
                            val id = jsonObj.getString("id")
                            // A missing or non-numeric timestamp becomes null, which shouldShow
                            // treats as never shown for types 1 and 2.
                            val latestShowTs = try {
                                jsonObj.getLong("latestShowTs")
                            } catch (e: Exception) {
                                null
                            }
                            activityMap[id] = SimpleActivityInfo(id, latestShowTs)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shouldShow(activityInfo: ItemActivityInfo?): Boolean {
        val curTs = IiaTimeManager.getServerTimeStamp()
        if (activityInfo == null) {
            return false
        }
        // Both bounds are inclusive: with startTime 1000 and endTime 5000, server times 1000 and
        // 5000 pass, while 5001 returns false.
        if (!(curTs in activityInfo.startTime..activityInfo.endTime)) {
            return false
        }
        if (activityMap.containsKey(activityInfo.id)) {
            when (activityInfo.showTimeType) {
                // shown once within the activity period
                1 -> {
                    // Example with period 1000..5000: a stored time of 2000 suppresses the popup.
                    // A stored time of 500, left over from an older period under the same id,
                    // falls outside the range, so the popup shows again and the record moves to
                    // now.
                    val latestShowTs = activityMap[activityInfo.id]?.latestShowTs
                    val validRange = activityInfo.startTime..activityInfo.endTime
                    if (latestShowTs != null && validRange.contains(latestShowTs)) {
                        return false
                    }
                    resetActivityCache(activityInfo)
                }
                // shown once per day
                2 -> {
                    val latestShowTs = activityMap[activityInfo.id]?.latestShowTs
                    if (latestShowTs != null) {
                        if (TimeUtils.isSameDay(latestShowTs, curTs)) {
                            return false
                        } else {
                            resetActivityCache(activityInfo)
                        }
                    } else {
                        resetActivityCache(activityInfo)
                    }
                }
                // shown every time
                3 -> {
                }
                else -> {
                    // Unknown showTimeType values hide the popup. Type 3 above returns true
                    // without updating the stored time.
                    return false
                }
            }
        } else {
            // First sighting of an id: record now and show, whatever showTimeType is, including an
            // unknown type.
            resetActivityCache(activityInfo)
        }
        return true
    }

    private fun resetActivityCache(activityInfo: ItemActivityInfo) {
        activityMap[activityInfo.id] = SimpleActivityInfo(activityInfo.id, IiaTimeManager.getServerTimeStamp())
        restoreDiskCache()
    }

    private fun restoreDiskCache() {
        try {
            // An empty map writes nothing, so storage keeps its previous value. Failures are only
            // printed, which leaves the in-memory map ahead of what is stored.
            if (activityMap.isNotEmpty()) {
                val jsonArr = JSONArray()
                val list = activityMap.entries.map { entry ->
                    JSONObject().apply {
                        put("id", entry.value.id)
                        put("latestShowTs", entry.value.latestShowTs)
                    }
                }
                list.forEach {
                    jsonArr.put(it)
                }
                SPUtils.getInstance().put(Utils.getContext(), SP_COMMON_ACTIVITY_CACHE, jsonArr.toString(), Balance)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
