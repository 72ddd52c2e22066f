/*
 * Holds only the latest item emitted. onComplete passes it to onSuccess, or calls onFail when
 * nothing non-null arrived. onError calls onFail and then logs the message.
 */
package com.calnetor.irr.gongyong.comm.mvp;

import com.calnetor.common.whoseyourdaddy.log.DYLog;

import io.reactivex.observers.DisposableObserver;

/**
 * 这个是未来会取消的类，暂时保留
 */
@Deprecated
public abstract class BaseDisposableObserver<T> extends DisposableObserver<T> {

    private T mT;

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);

    @Override
    public void onNext(T t) {
        // Each onNext overwrites the previous value, so a stream emitting A then B delivers only
        // B.
        mT = t;
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
        DYLog.INSTANCE.e("onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {
        if (null != mT) {
            onSuccess(mT);
        } else {
            onFail(new Throwable("params is null!"));
        }
    }

}
