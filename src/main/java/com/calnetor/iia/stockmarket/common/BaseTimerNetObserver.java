package com.calnetor.iia.stockmarket.common;

import com.calnetor.common.net.rx.BaseNetObserver;

/**
 * The observer of the part's polling timers (Observable.interval): like BaseNetObserver, but a
 * timer has no end to report, so doComplete does nothing unless a caller overrides it.
 */
public abstract class BaseTimerNetObserver<T> extends BaseNetObserver<T> {

    @Override
    public void doComplete() {
    }
}
