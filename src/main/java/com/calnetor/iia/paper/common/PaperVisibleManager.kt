/*
 * Decides whether the morning or the evening paper entry should show. It works from server time, a
 * per-day click marker in SP and, for the morning, a ready date from the server. startCheck reads
 * the markers that onMorningClicked and onEveningClicked write, so a click hides that entry until
 * the server date changes. The morning ready date is cached in memory on the single enum constant,
 * so the request repeats only until it matches today.
 */
package com.calnetor.iia.paper.common

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.paper.Paper
import com.calnetor.iia.paper.common.beans.response.PaperReadyDateBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * An enum with the one constant INSTANCE works as a singleton, so the cached ready date is shared
 * by every caller.
 */
enum class PaperVisibleManager {
    INSTANCE;
    companion object {
        //SP维护用户点击的时间，如果点击的日期就是今天，则不显示按钮
        const val PAPER_VISIBLE_WARPPER_SP_KEY_MORNING = "PAPER_VISIBLE_WARPPER_SP_KEY_MORNING"
        const val PAPER_VISIBLE_WARPPER_SP_KEY_EVENING = "PAPER_VISIBLE_WARPPER_SP_KEY_EVENING"
    }

    /**
     * Last ready date returned by the server; null until the first morning check fetches it, and
     * never written to storage.
     */
    private var mPaperReadyDay: String? = null

    /**
     * Built on first use, so the Retrofit service is created only when a morning check needs the
     * ready date.
     */
    private val service by lazy {
        ApiServiceGenerator.createService(IPaperVisibleService::class.java)
    }

    /**
     * Pair.first:晨报是否显示
     * Pair.second:晚报是否显示
     */
    suspend fun startCheck(): Pair<Boolean, Boolean> {
        // Both windows below are closed ranges, so a server time exactly at a bound counts as
        // inside; outside both windows the result is (false, false).
        try {
            val morningStartStamp = TimeUtils.getTodayHourTime(8, 0)
            val morningEndStamp = TimeUtils.getTodayHourTime(9, 30)
            val eveningStartStamp = TimeUtils.getTodayHourTime(20, 0)
            val eveningEndStamp = TimeUtils.getTodayHourTime(23, 0)

            val serverTime = IiaTimeManager.getServerTimeStamp()
            val today = IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", serverTime)
            //晨盘
            val result: Boolean
            val key: String
            if (serverTime in morningStartStamp..morningEndStamp) {
                val manualClickedDate = SPUtils.getInstance().get(Utils.getContext(), PAPER_VISIBLE_WARPPER_SP_KEY_MORNING, "", Paper.INSTANCE) as String
                //用户今日已手动点击过，则不显示
                if (manualClickedDate == today) {
                    return Pair(false, false)
                }
                //在8:00-9:30 如果server返回的PaperReadyDay和这个日期一致，就显示，否则不显示
                result = if (today == mPaperReadyDay) {
                    true
                } else {
                    //检查晨报是否已就绪
                    val readyInfoBean =  service.fetchReadyDateInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), "")
                    // The fetched date is cached, so once it equals today, later morning checks
                    // skip the request; while it differs, each check asks again.
                    mPaperReadyDay = readyInfoBean.data.readyDate
                    today == mPaperReadyDay
                }
                key = PAPER_VISIBLE_WARPPER_SP_KEY_MORNING
            } else if (serverTime in eveningStartStamp..eveningEndStamp) {
                //是否为交易日，交易日才返回true
                if (IiaTimeManager.isTradeDay()) {
                    // The evening entry needs a trade day; on other days no marker is read and
                    // both flags are false.
                    val manualClickedDate = SPUtils.getInstance().get(Utils.getContext(), PAPER_VISIBLE_WARPPER_SP_KEY_EVENING, "", Paper.INSTANCE) as String
                    //用户今日已手动点击过，则不显示
                    result = if (manualClickedDate == today) {
                        false
                    } else {
                        true
                    }
                    key = PAPER_VISIBLE_WARPPER_SP_KEY_EVENING
                } else {
                    return Pair(false, false)
                }
            } else {
                return Pair(false, false)
            }

            //早晚报检查
            return if (result) {
                // At most one flag is true, picked by the window that set key; e.g. 20:30 on a
                // trade day with no click today gives (false, true).
                Pair(key == PAPER_VISIBLE_WARPPER_SP_KEY_MORNING, key == PAPER_VISIBLE_WARPPER_SP_KEY_EVENING)
            } else {
                Pair(false, false)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops normally; any other error,
            // such as a failed ready-date request, hides both entries.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
        return Pair(false, false)
    }

    interface IPaperVisibleService {
        /**
         * 晨报就绪日期
         */
        @GET("{subServer}/mobile/morning/paper/readyDate")
        suspend fun fetchReadyDateInfo(@Path(value = "subServer", encoded = true) subServer: String,
                               @Query("date") date: String): BaseRoboBean<PaperReadyDateBean>
    }

    /**
     * Saves today's server date under the morning key, so startCheck hides the morning entry for
     * the rest of that date.
     */
    fun onMorningClicked() {
        val today = IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", IiaTimeManager.getServerTimeStamp())
        SPUtils.getInstance().put(Utils.getContext(), PAPER_VISIBLE_WARPPER_SP_KEY_MORNING, today, Paper.INSTANCE)
    }

    /**
     * Same for the evening key, which the evening branch of startCheck reads.
     */
    fun onEveningClicked() {
        val today = IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", IiaTimeManager.getServerTimeStamp())
        SPUtils.getInstance().put(Utils.getContext(), PAPER_VISIBLE_WARPPER_SP_KEY_EVENING, today, Paper.INSTANCE)
    }
}
