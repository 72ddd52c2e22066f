package com.calnetor.irr.balance.cowfeeding

import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver

/**
 * Subscribes to a refresh of the user's cow state; the service keeps the state itself, so the
 * result needs no further handling here.
 */
class RefreshStateObserver : NextObserver<Boolean>() {

    override fun onNext(hasCow: Boolean) {
    }
}
