/*
 * Shows the morning paper dialog when the server clock falls inside a morning window and today's
 * paper is ready. startCheckDialog compares the server timestamp with the values TimeUtils gives
 * for 8:00 and 9:30 today. Inside that range it either asks the backend for the ready date or
 * reuses the date cached in mPaperReadyDay. A match with today's server date, formatted as
 * yyyy-MM-dd, pushes a handler onto WindowQueueManager that opens MorningPaperDialog when the
 * queue reaches it.
 */
package com.calnetor.irr.home.main.clue.common.wrapper

import android.app.Activity
import android.text.TextUtils

import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.paper.common.Request
import com.calnetor.iia.paper.common.beans.response.PaperReadyDateBean
import com.calnetor.iia.paper.morning.dialog.MorningPaperDialog
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.functions.Function

import java.util.Locale

/**
 * 简报弹框逻辑
 *
 */
class PaperDialogLogicWrapper(private val host: RxFragment) {
    private val mRequest = Request()
    /**
     * Set only when a fetched ready date equals today's server date; while it is empty, each call
     * inside the window sends a new request.
     */
    private var mPaperReadyDay: String? = null

    fun startCheckDialog() {
        val morningHour = TimeUtils.getTodayHourTime(8, 0)
        val endHour = TimeUtils.getTodayHourTime(9, 30)
        val serverTimeStamp = IiaTimeManager.getServerTimeStamp()
        // Both bounds are inclusive, so a server time of exactly 8:00 or 9:30 still qualifies,
        // while 9:31 returns without doing anything.
        if (morningHour <= serverTimeStamp && serverTimeStamp <= endHour) {
            if (TextUtils.isEmpty(mPaperReadyDay)) {
                mRequest.getReadyDateInfo("")
                    .map<String>(Function { baseRoboBean: BaseRoboBean<PaperReadyDateBean> ->
                        if (baseRoboBean.code == 1 && baseRoboBean.data != null) {
                            val paperReadyDateBean = baseRoboBean.data
                            if (paperReadyDateBean != null && !TextUtils.isEmpty(paperReadyDateBean.getReadyDate())) {
                                val readyDateStr = paperReadyDateBean.getReadyDate()
                                val curDay = IiaTimeManager.format(
                                    Locale.CHINA,
                                    "yyyy-MM-dd",
                                    IiaTimeManager.getServerTimeStamp()
                                )
                                // The ready date string must equal today's server date in the same
                                // yyyy-MM-dd form; a ready date from any other day is not cached.
                                if (curDay == readyDateStr) {
                                    mPaperReadyDay = readyDateStr
                                    return@Function readyDateStr
                                }
                            }
                        }
                        // Under RxJava 2 a null returned from map ends the stream with an error
                        // instead of emitting an item, so onNext runs only when the ready date
                        // equals today.
                        null
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<String>() {
                        override fun onNext(t: String) {
                            // Only this request path checks that the host fragment is visible
                            // before queuing the dialog.
                            if (host.isVisible()) {
                                WindowQueueManager.instance()
                                    .pushHandler(object : BaseWindowHandler() {
                                        override fun onShow(activity: Activity) {
                                            MorningPaperDialog.showDialog()
                                        }
                                    })
                            }
                        }
                    })
            } else {
                val curDay = IiaTimeManager.format(
                    Locale.CHINA,
                    "yyyy-MM-dd",
                    IiaTimeManager.getServerTimeStamp()
                )
                // Cached path: no request is made, and the dialog is queued only if the cached
                // date still equals the current server date.
                if (curDay == mPaperReadyDay) {
                    WindowQueueManager.instance()
                        .pushHandler(object : BaseWindowHandler() {
                            override fun onShow(activity: Activity) {
                                MorningPaperDialog.showDialog()
                            }
                        })
                }
            }
        }
    }
}
