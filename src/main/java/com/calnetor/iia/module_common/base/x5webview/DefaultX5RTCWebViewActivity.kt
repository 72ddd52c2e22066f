/*
 * A web view activity that lets pages use the camera and microphone. It wires the web view like
 * its parent but also installs a chrome client extension, and its chrome client answers page
 * permission requests. If the app already holds the camera, audio-settings and record-audio
 * permissions, the request is granted straight away. Otherwise the three are asked for at runtime:
 * the request is granted only once all three come back granted, and it is denied at the first
 * refusal.
 */
package com.calnetor.iia.module_common.base.x5webview

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClient
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebChromeClientExtension
import com.growingio.android.sdk.autoburry.VdsAgent
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

open class DefaultX5RTCWebViewActivity : DefaultX5WebViewActivity() {
    override fun initWebView() {
        statusWebView = X5StatusWebView(rootView)
        if (statusWebView!!.webView != null) {
            nativeToH5Helper = X5NativeToH5Helper(statusWebView!!.webView!!)
            // The callback from createJsCallBack is cast to X5MRoboJsCallBack, so an override must
            // return that type.
            jsNativeCallBack = createJsCallBack() as X5MRoboJsCallBack
            if (jsNativeCallBack != null) {
                statusWebView!!.webView!!.setJsCallBack(jsNativeCallBack!!)
            }
            // The same chrome client instance is set on the web view and is also passed to
            // VdsAgent.
            val client = createWebChromeClient()
            statusWebView!!.webView!!.setWebChromeClient(client)
            VdsAgent.setWebChromeClient(statusWebView!!.webView!!, client)
            statusWebView!!.webView!!.setWebViewClient(createClient())
            statusWebView!!.webView!!.setWebChromeClientExtension(createWebChromeClientExtension())
            statusWebView!!.showLoading()
        }
    }

    protected open fun createWebChromeClientExtension(): BaseX5WebChromeClientExtension {
        return BaseX5WebChromeClientExtension()
    }

    override fun createWebChromeClient(): WebChromeClient {
        return object : BaseX5WebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                mTitleBar?.setTitleText(title)
            }

            override fun onPermissionRequest(permissionRequest: PermissionRequest?) {
                if (ContextCompat.checkSelfPermission(
                        this@DefaultX5RTCWebViewActivity,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        this@DefaultX5RTCWebViewActivity,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        this@DefaultX5RTCWebViewActivity,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    this@DefaultX5RTCWebViewActivity.runOnUiThread {
                        // Grants every resource the page asked for, not only the camera and
                        // microphone, and does so on the UI thread.
                        permissionRequest?.grant(
                            permissionRequest.resources
                        )
                    }
                } else {
                    val rxPermissions = RxPermissions(this@DefaultX5RTCWebViewActivity)
                    // perCount and denied live outside the subscriber, so they keep their values
                    // across the emissions of requestEach, which come one per permission.
                    var perCount = 0
                    var denied = false
                    val activity = this@DefaultX5RTCWebViewActivity
                    rxPermissions.requestEach(
                        Manifest.permission.CAMERA,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.RECORD_AUDIO
                    )
                        .subscribe { permission ->
                            if (permission.granted) {
                                perCount++
                                // 三项权限全部授予后才放行网页请求
                                if (perCount == 3) {
                                    activity.runOnUiThread {
                                        permissionRequest?.grant(
                                            permissionRequest.resources
                                        )
                                    }
                                }
                            } else {
                                // The denied flag makes deny() run at most once, even when several
                                // permissions are refused. One refusal also means perCount cannot
                                // reach 3, so grant is never called after a deny.
                                if (!denied) {
                                    denied = true
                                    activity.runOnUiThread {
                                        permissionRequest?.deny()
                                    }
                                }
                                // The toast label is chosen by permission name: CAMERA and
                                // RECORD_AUDIO each get their own label, and any other name, here
                                // MODIFY_AUDIO_SETTINGS, gets the audio-settings label. Example:
                                // camera and audio settings granted but record audio refused gives
                                // perCount 2, one deny and one microphone toast.
                                val perStr = if (permission.name == Manifest.permission.CAMERA) {
                                    "相机 的使用"
                                } else if (permission.name == Manifest.permission.RECORD_AUDIO) {
                                    "麦克风 的使用"
                                } else {
                                    "麦克风 的设置"
                                }
                                ToastUtils.showShortToastSafe(activity, "未获取到 ${perStr}权限")
                            }
                        }
                }
            }
        }
    }
}
