/*
 * Shows a new-user activity's remaining time as four digit views and counts it down each second.
 * bindData stores the bean, renders the time at once and restarts the countdown through
 * invisible() and visible(). The countdown is an Rx interval subscription held in
 * disposableObserver. It is switched off once one minute or less is left, and then
 * dealLineCallback runs.
 */
package com.calnetor.irr.home.main.clue.floatActivity

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.home.R
import com.calnetor.irr.my.rookie.RookieFloatUtils
import com.calnetor.irr.rrp_api.rookie.bean.AppRookieGiftBean
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * rootView may be null; then the four digit views are null and render has no visible effect.
 */
class ActivityMiniFloatWrapper(rootView: View?,
                               private val dealLineCallback: (() -> Unit)? = null
) {
    private var mBean: AppRookieGiftBean? = null
    /**
     * Holds the running countdown, or null when there is none; visible() starts a new one only
     * while this is null.
     */
    private var disposableObserver: Disposable? = null

    private val num1 = rootView?.findViewById<AppCompatTextView>(R.id.home_tv_num_1)
    private val num2 = rootView?.findViewById<AppCompatTextView>(R.id.home_tv_num_2)
    private val num3 = rootView?.findViewById<AppCompatTextView>(R.id.home_tv_num_3)
    private val num4 = rootView?.findViewById<AppCompatTextView>(R.id.home_tv_num_4)

    fun bindData(bean: AppRookieGiftBean?) {
        this.mBean = bean
        val expireTime = mBean?.newUserInfo?.expireTime
        val dataTime = RookieFloatUtils.obtainDstTimestamp(expireTime, mBean?.newUserInfo?.days ?: 3)
        render(dataTime)
        // visible() skips when a countdown already runs, so the old one is stopped first to count
        // from the new bean's time.
        invisible()
        visible()
    }

    fun visible() {
        if (mBean?.newUserInfo != null && disposableObserver == null) {
            val expireTime = mBean?.newUserInfo?.expireTime
            val dataTime = RookieFloatUtils.obtainDstTimestamp(expireTime, mBean?.newUserInfo?.days ?: 3)
            // Times are in milliseconds; with one minute or less left, no countdown starts and the
            // callback runs at once.
            if (dataTime > 60 * 1000) {
                disposableObserver = Flowable.intervalRange(0, dataTime, 1, 1, TimeUnit.SECONDS)
                    .compose(RxJavaUtils.flowableIoToMain())
                    .doOnNext {
                        // Tick it is it seconds after start, e.g. dataTime 125000: tick 0 shows
                        // 125000, tick 65 gives 60000, which ends the countdown.
                        if (dataTime - it * 1000 > 60 * 1000) {
                            render(dataTime - it * 1000)
                        } else {
                            disposableObserver?.dispose()
                            disposableObserver = null
                            dealLineCallback?.invoke()
                        }
                    }.subscribe()
            } else {
                dealLineCallback?.invoke()
            }
        }
    }

    fun invisible() {
        // Disposes only a subscription that is not yet disposed; a null subscription leaves the
        // state unchanged.
        if (disposableObserver?.isDisposed != true) {
            disposableObserver?.dispose()
            disposableObserver = null
        }
    }

    // 格式化数字
    private fun render(time: Long) {
        val counts = RookieFloatUtils.formatTime(time)
        // Each view shows the character at its position in the formatted time, or '-' when that
        // position is missing or the result is null.
        num1?.text = (counts?.elementAtOrElse(0) { '-' } ?: '-').toString()
        num2?.text = (counts?.elementAtOrElse(1) { '-' } ?: '-').toString()
        num3?.text = (counts?.elementAtOrElse(2) { '-' } ?: '-').toString()
        num4?.text = (counts?.elementAtOrElse(3) { '-' } ?: '-').toString()
    }
}
