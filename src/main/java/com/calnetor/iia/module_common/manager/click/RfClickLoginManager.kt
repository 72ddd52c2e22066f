/*
 * Holds at most one pending post-login callback in an event-bus-registered singleton. A login
 * event runs the callback if the user is now logged in. Either that event or a 30-second timer
 * then clears it.
 */
package com.calnetor.iia.module_common.manager.click

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

enum class RfClickLoginManager {
    INSTANCE;

    private var clickHelper: RfLoginCallBack? = null
    init {
        BusManager.getBus().register(this)
    }

    /**
     * 设置事件监听，30s后保持自动失效
     */
    fun setClickHelper(helper: RfLoginCallBack){
        this.clickHelper = helper
        //30秒后保持失效
        Observable.timer(30, TimeUnit.SECONDS)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextObserver<Long>() {
                override fun onNext(t: Long) {
                    // Identity check: if a newer helper replaced this one within 30 seconds, this
                    // older timer leaves the newer one in place.
                    if (clickHelper === helper) cleanHelper()
                }
            })
    }


    @Subscribe
    fun onLogin(e: LoginEvent) {
        if(User.INSTANCE.isLogin()){
            clickHelper?.onLoginPFinish()
        }
        // Cleared even when login did not succeed, so a later login event cannot fire a stale
        // callback.
        cleanHelper()
    }

    private fun cleanHelper(){
        this.clickHelper = null
    }
}
