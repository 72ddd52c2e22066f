package com.calnetor.iia.module_common.base.rxjava.observer

import io.reactivex.observers.DisposableObserver

/**
 * An observer that only needs the values: an error is printed (override onError to handle it) and
 * completion does nothing.
 */
abstract class NextObserver<T : Any> : DisposableObserver<T>() {

    abstract override fun onNext(t: T)

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {}
}
