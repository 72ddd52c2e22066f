package com.calnetor.iia.module_common.base;

import com.calnetor.iia.module_common.base.bean.BaseIiaBean;

import io.reactivex.observers.DisposableObserver;

/**
 * Observes a BaseIiaBean reply: a successful reply hands its data to onSuccess; a failed reply
 * (an error code) and a failed request both reach doError, the first as an IllegalStateException
 * with the server's message.
 */
public abstract class BaseIiaNetObserver<T> extends DisposableObserver<BaseIiaBean<T>> {

    public abstract void onSuccess(T data);

    public abstract void doError(Throwable e);

    @Override
    public void onNext(BaseIiaBean<T> bean) {
        if (bean.isSuccess()) {
            onSuccess(bean.getData());
        } else {
            doError(new IllegalStateException("code " + bean.getCode() + ": " + bean.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        doError(e);
    }

    @Override
    public void onComplete() {
    }
}
