package com.calnetor.rrp.cloud.user.common.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The one-minute wait between two text message codes, shared by every screen that sends one: a
 * screen that opens while it runs takes over the countdown instead of sending again.
 */
object SmsTimerUtils {

    private const val COUNTDOWN_SECONDS = 60L

    private var disposable: Disposable? = null

    /** Seconds still to wait; 0 when a code may be sent. */
    var remaining = 0L
        private set

    val isCountdownCompleted: Boolean
        get() = remaining <= 0

    /**
     * Hands the seconds left to block once a second until 0 (0 included). A countdown that runs
     * goes on from where it is, now reported to block; otherwise a new one starts.
     */
    fun startTimer(block: (Long) -> Unit) {
        disposable?.dispose()
        if (isCountdownCompleted) {
            remaining = COUNTDOWN_SECONDS
        }
        val from = remaining
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(from + 1)
                .map { from - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { left ->
                    remaining = left
                    block(left)
                }
    }

    /** Stops the countdown: the next code may be sent at once. */
    fun resetCountdown() {
        disposable?.dispose()
        disposable = null
        remaining = 0
    }
}
