/*
 * Runs a callback on the main thread after a delay, either once or repeatedly at a fixed period,
 * using an RxJava timer or interval subscribed on the IO scheduler. start() schedules the work,
 * and pause() records the wall-clock time and disposes the subscription. resume() calls start
 * again with the stored delay and period, so the next firing is shortened by the time spent
 * paused, taken modulo delay. stop() clears the recorded time, so a later start waits the full
 * delay. Only one subscription is alive at a time, because schedule cancels any earlier one before
 * subscribing.
 */
package com.calnetor.common_utils.time.timer

import android.annotation.SuppressLint
import android.os.Looper

import com.calnetor.common_utils.log.LogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 简单的倒计时器
 */
class SimpleTimer {

    private var disposable: Disposable? = null

    private var isPause: Boolean = false

    private var delay: Long = 0

    private var period: Long = 0

    /**
     * -1 means not paused since the last stop or since construction, and start takes the first-run
     * branch in that state.
     */
    private var lastTime: Long = -1

    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun start(delay: Long = 0, period: Long = 0) {
        LogUtils.i("start")
        // A zero or negative delay schedules nothing, even with a positive period, so start() with
        // its defaults does nothing.
        if (delay <= 0) {
            return
        }
        this.delay = delay
        this.period = period
        LogUtils.i("init: delay=$delay, period=$period")
        LogUtils.i("lastTime: $lastTime")
        if (lastTime <= 0) {
            //第一次执行
            schedule(delay, period)
        } else {
            val curTime = System.currentTimeMillis()
            LogUtils.i("curTime: $curTime")
            var gap = curTime - lastTime
            LogUtils.i("gap: $gap")
            // For example, with delay 1000 and 2500 ms paused, the gap becomes 500 and nextDelay
            // is 500; with 300 ms paused, nextDelay is 700.
            if (gap >= delay) {
                gap %= delay
                LogUtils.i("cut: $gap")
            }
            val nextDelay = delay - gap
            LogUtils.i("nextDelay: $nextDelay")
            schedule(nextDelay, period)
        }
        LogUtils.i("===============")
    }

    fun resume() {
        // Only acts after pause(). isPause is cleared before start, so a second resume is ignored.
        if (isPause) {
            LogUtils.i("resume")
            isPause = false
            start(delay, period)
        }
    }

    fun pause() {
        LogUtils.i("pause")
        isPause = true
        // The pause time is stored before cancelling; start later measures the gap from it.
        lastTime = System.currentTimeMillis()
        cancel()
    }

    fun stop() {
        LogUtils.i("stop")
        lastTime = -1
        cancel()
    }

    fun cancel() {
        try {
            disposable?.dispose()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clearing the reference makes repeated cancel calls harmless no-ops.
        disposable = null
    }

    @SuppressLint("CheckResult")
    private fun schedule(delay: Long = 0, period: Long = 0) {
        val observable: io.reactivex.Observable<Long>?
        if (period > 0) {
            observable = io.reactivex.Observable.interval(delay, period, TimeUnit.MILLISECONDS)
        } else {
            observable = io.reactivex.Observable.timer(delay, TimeUnit.MILLISECONDS)
        }
        // This drops any running subscription so that two schedules never fire together.
        cancel()
        disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtils.i("next $it")
                // The callback is read on each tick, so setCallback after start still takes
                // effect.
                callback?.invoke()
            }, {
                it.printStackTrace()
                LogUtils.i("error")
                // On error the timer stops, but lastTime is left as it was.
                cancel()
            })
    }

    constructor(looper: Looper? = null)
}
