/*
 * Holds a web view fragment that loads no page on its own. About 4.5 seconds after its view is
 * created, it loads a pre-cache page, but only if the web view still has no URL. The pending timer
 * is cancelled when the fragment is destroyed.
 */
package com.calnetor.irr.launch.preload

import android.util.Log
import android.view.View
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewFragment
import com.calnetor.iia.module_common.utils.RxJavaUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PreLoadH5Fragment : DefaultX5WebViewFragment() {

    /**
     * This is captured through doOnSubscribe so that onDestroy can cancel a timer that has not
     * fired yet.
     */
    private var preLoadDisposable: Disposable? = null

    /**
     * Left empty so the web view stays blank until the timer checks it.
     */
    override fun initLoadUrl() {}

    override fun onViewCreated(rootView: View?) {
        super.onViewCreated(rootView)
        preLoadUrl()
    }

    /**
     * Disposing first stops the timer from touching the web view after destruction.
     */
    override fun onDestroy() {
        preLoadDisposable?.dispose()
        super.onDestroy()
    }

    private fun preLoadUrl() {
        Observable.timer(4500, TimeUnit.MILLISECONDS)
                .compose(RxJavaUtils.observableIoToMain())
                .doOnSubscribe { preLoadDisposable = it }
                .subscribe(object : NextObserver<Long>() {
                    override fun onNext(t: Long) {
                        // The preload is skipped if the web view is missing or has already loaded
                        // some URL.
                        if (statusWebView != null && statusWebView!!.webView != null) {
                            val url = statusWebView!!.webView!!.url
                            if (url == null || url.isEmpty()) {
                                // The pre-cache path and its query flag are appended to the base
                                // URL taken from CommonConfig.
                                val preloadUrl = CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/pre-cache?rrppreload=1"
                                statusWebView?.loadUrl(preloadUrl)
                                Log.i("PreLoadH5Fragment", "开始预加载 loadUrl=$preloadUrl")
                            }
                        }
                    }
                })
    }

    companion object {
        /**
         * This creates a new instance with no arguments.
         */
        fun newsInstance(): PreLoadH5Fragment {
            return PreLoadH5Fragment()
        }
    }
}
