/*
 * Keeps a newcomer countdown using server time and two stored values. The first is a duration: the
 * time left until expireTime, capped at limitDay days, computed once. The second is the moment
 * that duration was computed. The time remaining is then the duration minus the time elapsed since
 * that start. formatTime renders it as HHMM, and isActivityEnd treats a missing expiry or one
 * minute or less left as ended.
 */
package com.calnetor.irr.my.rookie

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.irr.my.My

object RookieFloatUtils {
    /**
     * The stored name says LAST but the value is written when nothing is stored yet and again when
     * the activity duration is first cached, so it holds the start of the activity countdown.
     */
    private const val KEY_FIRST_OPEN_APP_TIMESTAMP = "KEY_LAST_OPEN_APP_TIMESTAMP"
    /**
     * Stores a countdown length in milliseconds, not an absolute time. A value of 0 means no
     * positive duration has been cached yet.
     */
    private const val KEY_DEADLINE_TIMESTAMP = "KEY_DEADLINE_TIMESTAMP"

    private const val DAY = 24*60*60*1000L
    private const val HOUR = 60*60*1000L
    private const val MINUTE = 60*1000L

    fun obtainDeadLineTimeFormat(expireTime : Long?, limitDay : Int) : String {
        val timeStamp = obtainDstTimestamp(expireTime, limitDay)
        return formatTime(timeStamp)
    }

    /**
     * 剩余时间格式化为 小时+分钟（各两位）
     */
    fun formatTime(dstTimeStamp : Long) : String {
        return if(dstTimeStamp > 0L) {
            // Example: 90,061,000 ms is 25h 1m 1s, which gives "2501". Seconds are dropped, and
            // more than 99 hours produces more than four digits.
            String.format("%02d%02d", (dstTimeStamp/HOUR).toInt(), (dstTimeStamp%HOUR/MINUTE).toInt())
        } else {
            "0000"
        }
    }

    private fun obtainFirstTime() : Long {
        var firstLong = SPUtils.getInstance().get(Utils.getContext(), KEY_FIRST_OPEN_APP_TIMESTAMP, 0L, My.INSTANCE) as Long
        // This only seeds the start time when nothing is stored. Usually obtainDeadlineTime has
        // already written it.
        if(firstLong==0L) {
            firstLong = IiaTimeManager.serverTimeStamp
            SPUtils.getInstance().put(Utils.getContext(), KEY_FIRST_OPEN_APP_TIMESTAMP, firstLong, My.INSTANCE)
        }
        return firstLong
    }

    /**
     * 获取距离活动结束剩余时间
     */
    fun obtainDstTimestamp(expireTime: Long?, limitDay: Int): Long {
        // This must run before obtainFirstTime, so that a newly computed duration has already
        // reset the start time that is read next.
        val obtainDeadlineTime = obtainDeadlineTime(expireTime, limitDay)
        val obtainFirstTime = obtainFirstTime()
        val serverTimeStamp = IiaTimeManager.serverTimeStamp
        //活动结束时间戳-(当前系统时间-首次打开app时间)
        return obtainDeadlineTime-(serverTimeStamp- obtainFirstTime)
    }

    /**
     * 返回活动时长：活动结束日期-当前时间，最多 limitDay 天，首次计算后缓存
     */
    private fun obtainDeadlineTime(expireTime : Long?, limitDay : Int) : Long {
        var result = 0L
        val serverTimeStamp = IiaTimeManager.serverTimeStamp
        var deadlineTime = SPUtils.getInstance().get(Utils.getContext(), KEY_DEADLINE_TIMESTAMP, 0L, My.INSTANCE) as Long
        if(deadlineTime == 0L) {
            val timestamp = (expireTime?:0L)-serverTimeStamp
            // A null expireTime counts as 0, so a null or past expiry leaves result at 0. That
            // value is stored, and the duration is recomputed on every call.
            if(timestamp>=0L) {
                val dayLong = limitDay*DAY
                if(timestamp<dayLong) {
                    result = timestamp
                } else {
                    result = dayLong
                }
            }
            deadlineTime = result
            if(deadlineTime > 0L) {
                // The start time is reset only when a positive duration is first cached, so the
                // countdown begins at that moment.
                SPUtils.getInstance().put(Utils.getContext(), KEY_FIRST_OPEN_APP_TIMESTAMP, serverTimeStamp, My.INSTANCE)
            }
        }
        SPUtils.getInstance().put(Utils.getContext(), KEY_DEADLINE_TIMESTAMP, deadlineTime, My.INSTANCE)
        return deadlineTime
    }

    fun isActivityEnd(expireTime: Long?, limitDay: Int) : Boolean {
        // A null or non-positive expireTime ends the activity at once, without touching the stored
        // values.
        val isActivityEnd: Boolean = (expireTime?:0L) <= 0L|| obtainDstTimestamp(expireTime, limitDay) <= MINUTE
        return isActivityEnd
    }

}
