package com.calnetor.iia.module_common.manager.time.interval;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;

/**
 * A repeating timer: after the initial delay it ticks every period (the tick count), on the main
 * thread or a background one, and only the ticks the filter lets through (with one) reach the
 * observer. Without arguments it ticks every second on the main thread. start replaces a running
 * observer; stop ends it.
 */
public class TimerInterval {

    private final long mInitialDelay;
    private final long mPeriod;
    private final TimeUnit mUnit;
    private final boolean mOnMainThread;
    private final Predicate<Long> mFilter;
    private DisposableObserver<Long> mObserver;

    public TimerInterval() {
        this(0, 1, TimeUnit.SECONDS, true);
    }

    public TimerInterval(long initialDelay, long period, TimeUnit unit, boolean onMainThread) {
        this(initialDelay, period, unit, onMainThread, null);
    }

    public TimerInterval(long initialDelay, long period, TimeUnit unit, boolean onMainThread, Predicate<Long> filter) {
        mInitialDelay = initialDelay;
        mPeriod = period;
        mUnit = unit;
        mOnMainThread = onMainThread;
        mFilter = filter;
    }

    public void start(DisposableObserver<Long> observer) {
        stop();
        mObserver = observer;
        Observable<Long> ticks = Observable.interval(mInitialDelay, mPeriod, mUnit);
        if (mFilter != null) {
            ticks = ticks.filter(mFilter);
        }
        if (mOnMainThread) {
            ticks = ticks.observeOn(AndroidSchedulers.mainThread());
        }
        ticks.subscribe(observer);
    }

    public void stop() {
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        mObserver = null;
    }
}
