/*
 * Debug screen that sets up Utils, ARouter and Cloud when created and, when the console action
 * fires, opens the WhoseYourDaddy console and starts polling a test endpoint. onCreate has to run
 * first, because onConsole looks up WydService through ARouter to build the debug interceptor. The
 * poll's subscription lives in pollDisposable. onConsole replaces it on each press and onDestroy
 * disposes it.
 */
package com.calnetor.common.whoseyourdaddy.debug

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.ClientHelper
import com.calnetor.common.net.Environment
import com.calnetor.common.net.RetrofitHelper
import com.calnetor.common.net.interceptor.DebugToolInterceptor
import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.debug.test.Constant
import com.calnetor.common.whoseyourdaddy.debug.test.TestBean
import com.calnetor.common.whoseyourdaddy.debug.test.TestService
import com.calnetor.common.whoseyourdaddy.log.DYLog
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_utils.Utils
import com.calnetor.whoseyourdaddy_api.WydService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {
    /**
     * Handle on the running interval poll; null until onConsole first runs.
     */
    private var pollDisposable: Disposable? = null

    override fun onDestroy() {
        pollDisposable?.dispose()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wyd_activity_main)
        Utils.init(this)
        // The log and debug switches are set before ARouter.init so that they apply to that
        // initialisation.
        ARouter.openLog()
        ARouter.openDebug()
        ARouter.init(application)
        Cloud.setEnvironment(Environment.STG)
        Cloud.setPromotionId("")
                .init()
    }

    fun onConsole(view: View) {
        WhoseYourDaddy.INSTANCE.open()
        // The OkHttp-style client carries a DebugToolInterceptor built around the routed
        // WydService, so each test request passes through it.
        val client = ClientHelper()
                .isDebug(true)
                .addInterceptor(DebugToolInterceptor(ARouter.getInstance().navigation(WydService::class.java)))
                .build()
        val build = RetrofitHelper(client, Constant.BASE_URL).build()
        val service: TestService = build.create(TestService::class.java)
        // Disposing the previous poll stops repeated presses from stacking timers that each send
        // requests.
        pollDisposable?.dispose()
        // The first tick comes after 100 ms and then one every 3000 ms, giving requests at about
        // 100, 3100 and 6100 ms until disposed.
        pollDisposable = Observable.interval(100, 3000, TimeUnit.MILLISECONDS)
                .subscribe {
                    service.test().subscribe(object : BaseNetObserver<TestBean>() {
                        override fun doNext(t: TestBean?) {
                            // Logs the returned date, or "--" when the bean or its date is null.
                            DYLog.i(t?.date ?: "--")
                        }

                        override fun doComplete() {
                        }

                        override fun doError(e: Throwable?) {
                        }
                    })
                }
    }
}
