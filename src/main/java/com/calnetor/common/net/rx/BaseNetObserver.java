package com.calnetor.common.net.rx;

import io.reactivex.observers.DisposableObserver;

/**
 * The observer the app subscribes to its requests with: each Rx callback is handed on to the
 * matching do-method, and the observer can be disposed to drop a request that is still running.
 */
public abstract class BaseNetObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        doNext(t);
    }

    @Override
    public void onError(Throwable e) {
        doError(e);
    }

    @Override
    public void onComplete() {
        doComplete();
    }

    public abstract void doNext(T t);

    public abstract void doError(Throwable e);

    public abstract void doComplete();
}
