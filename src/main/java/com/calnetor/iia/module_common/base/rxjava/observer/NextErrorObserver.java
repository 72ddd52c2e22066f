package com.calnetor.iia.module_common.base.rxjava.observer;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that takes the values and the error itself (both must be written); completion does
 * nothing.
 */
public abstract class NextErrorObserver<T> extends DisposableObserver<T> {

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable e);

    @Override
    public void onComplete() {
    }
}
