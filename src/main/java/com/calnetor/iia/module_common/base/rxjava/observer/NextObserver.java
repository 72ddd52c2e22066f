package com.calnetor.iia.module_common.base.rxjava.observer;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that only needs the values: an error is printed (override onError to handle it) and
 * completion does nothing.
 */
public abstract class NextObserver<T> extends DisposableObserver<T> {

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
