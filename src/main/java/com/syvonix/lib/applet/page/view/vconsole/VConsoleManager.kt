/*
 * Manages a native debug console overlay for an applet page. It shows a floating button that, on
 * first tap, creates a WebView and loads console.js from the applet framework directory into it.
 * Later taps only re-show that WebView and send it a show event through loadSubscribeScript. The
 * WebView's IBridge forwards its publishes to the container's subscribeHandler and hides the
 * console on hideVConsole, while subscribeHandler2 feeds container events addressed to the
 * WebView's viewId back into it. The visible flag, navigationStyle and a one-shot initLogs flag
 * are shared state, and setNavigationStyle and updateTopOffset reposition the view.
 */
package com.syvonix.lib.applet.page.view.vconsole

import android.view.View
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.debug.DebugUtils
import com.syvonix.lib.applet.modules.ext.DisplayUtils
import com.syvonix.lib.applet.modules.ext.ViewIdUtils
import com.syvonix.lib.applet.utils.StorageUtil
import com.syvonix.xlog.FLog
import com.growingio.android.sdk.autoburry.VdsAgent
import java.io.File
import org.json.JSONObject

/**
 * <pre>
 * 原生vConsole控制台管理：
 * 1、点击控制台按钮时加载console.js，并显示vConsole WebView
 * 2、收到hideVConsole事件时隐藏vConsole WebView，重新显示控制台按钮
 * 3、根据导航栏样式调整控制台的顶部偏移
 * </pre>
 */
internal class VConsoleManager(private val activity: FinAppHomeActivity) {

    companion object {
        private const val TAG = "VConsoleManager"
        /**
         * True only when vConsole is enabled for this applet's type and id and console.js exists
         * in the framework directory; because of the short-circuit, the file lookup is skipped
         * when vConsole is disabled.
         */
        fun isAvailable(activity: FinAppHomeActivity): Boolean {
            return with(activity.finAppletContainer) {
                DebugUtils.isVConsoleEnabled(activity, getAppType(), getAppId()) && hasConsoleScript(activity)
            }
        }

        /**
         * Builds the framework directory path for the current applet's store name and framework
         * version, ending with a separator so callers can append a file name directly, as
         * hasConsoleScript and loadConsoleScript do.
         */
        private fun resolveFrameworkPath(activity: FinAppHomeActivity): String {
            val currentAppInfo = activity.finAppletContainer.getAppInfo()
            val res = StorageUtil.getFrameworkDir(
                    activity,
                    currentAppInfo.finStoreConfig.storeName,
                    currentAppInfo.frameworkVersion
            )
            return res.absolutePath + File.separator
        }

        private fun hasConsoleScript(activity: FinAppHomeActivity): Boolean {
            val frameworkPath = resolveFrameworkPath(activity)
            return File("${frameworkPath}console.js").exists()
        }
    }

    /**
     * Starts hidden; show() reveals the overlay and its button, and tapping the button opens the
     * console itself.
     */
    private val consoleView = VConsoleView(activity).also { vConsoleView ->
        vConsoleView.visibility = View.GONE
        VdsAgent.onSetViewVisibility(vConsoleView, View.GONE)
        vConsoleView.vConsoleBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                showConsole()
            }
        })
    }

    /**
     * Handler given to the console WebView; only the three-argument invoke and publish do
     * anything, and every other callback is ignored.
     */
    private val bridge: IBridge = object : IBridge {
        override fun invoke(event: String?, params: String?, viewIds: String?) {
            if (event == "hideVConsole") {
                hideConsole()
            }
        }

        override fun invoke(event: String?, params: String?): String? = null
        override fun webInvoke(event: String?, params: String?, viewIds: String?) {}

        override fun callback(event: String?, params: String?) {}

        override fun webCallback(event: String?, params: String?) {}

        override fun publish(event: String?, params: String?, viewIds: String?) {
            FLog.d(
                    TAG,
                    "publish(), event=$event, params=$params, viewIds=$viewIds"
            )
            // Publishes carry the console WebView's own viewId, so nothing is forwarded before the
            // WebView has been created.
            consoleView.vConsoleWebView?.let {
                activity.finAppletContainer.subscribeHandler(
                        event,
                        params,
                        it.viewId,
                        null
                )
            }
        }

        override fun webPublish(event: String?, params: String?, viewIds: String?) {
        }
    }

    /**
     * Set by show() and read by refreshVisibility and setNavigationStyle, which animates offset
     * changes only once this is true.
     */
    private var visible = false
    private val navigationBarHeight by lazy {
        activity.finAppletContainer.getNavigationBarHeight()
    }
    /**
     * Makes custom_event_initLogs trigger the show event at most once, since nothing here resets
     * it.
     */
    private var hideVConsoleFlag = false
    /**
     * Selects the setTopOffset branch: default, custom, or any other value.
     */
    private var navigationStyle = "default"

    // 隐藏控制台大按钮，唤起小程序控制台 vConsoleWebView
    private fun showConsole() {
        FLog.i(TAG, "show")
        consoleView.vConsoleBtn.apply {
            visibility = View.GONE
            VdsAgent.onSetViewVisibility(this, View.GONE)
        }
        // Not yet initialized
        if (consoleView.vConsoleWebView == null) {
            consoleView.createVConsoleWebView().setJsHandler(bridge)
            loadConsoleScript()
            return
        }

        sendShowEvent()
    }

    // 唤起小程序控制台 onVConsoleEvent
    private fun sendShowEvent() {
        consoleView.vConsoleWebView?.let {
            it.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(it, View.VISIBLE)
        }
        // Produces {"method":"show"}, which loadSubscribeScript inserts unquoted so the script
        // receives an object.
        val eventParams = JSONObject()
        eventParams.put("method", "show")
        val params = eventParams.toString()
        loadSubscribeScript("onVConsoleEvent", params)
    }

    // 收回小程序控制台
    private fun hideConsole() {
        FLog.i(TAG, "hide")
        consoleView.vConsoleBtn.apply {
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }
        consoleView.vConsoleWebView?.let {
            it.visibility = View.GONE
            VdsAgent.onSetViewVisibility(it, View.GONE)
        }
    }

    private fun loadConsoleScript() {
        FLog.d(TAG, "loadConsoleJs")
        // The base URL is the framework directory, so the relative src of console.js below
        // resolves to the same file hasConsoleScript checked.
        val baseUrl = "file://${resolveFrameworkPath(activity)}"
        val assetScript =
                "<!DOCTYPE html><html><head>" +
                        "<meta name=\"content-type\" content=\"text/html; charset=utf-8\">" +
                        "<meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0, user-scalable=no, viewport-fit=cover\">" +
                        "<script charset=\"utf-8\" src=\"console.js\" type=\"text/javascript\"></script>" +
                        "</head><body></body></html>"
        consoleView.vConsoleWebView?.apply {
            loadDataWithBaseURL(baseUrl, assetScript, "text/html", "utf-8", null)
            VdsAgent.loadDataWithBaseURL(this, baseUrl, assetScript, "text/html", "utf-8", null)
        }
    }

    /**
     * Example with a navigation bar height of 44 and a status bar height of 24: custom style gives
     * 68 when topOffset is 1 and 44 otherwise, default style always gives 0, and any other style
     * gives 24 or 0.
     */
    private fun setTopOffset(topOffset: Int, animated: Boolean) {
        when (navigationStyle) {
            "default" -> {
                consoleView.setTopOffset(0, animated)
            }
            "custom" -> {
                var top = getNavigationBarHeight2()
                if (topOffset == 1) {
                    top += DisplayUtils.getStatusBarHeight(activity)
                }

                consoleView.setTopOffset(top, animated)
            }
            else -> {
                var top = 0
                if (topOffset == 1) {
                    top += DisplayUtils.getStatusBarHeight(activity)
                }
                consoleView.setTopOffset(top, animated)
            }
        }
    }

    private fun getNavigationBarHeight2(): Int {
        return navigationBarHeight;
    }

    fun getView(): View {
        return consoleView
    }

    fun hide() {
        consoleView.visibility = View.INVISIBLE
        VdsAgent.onSetViewVisibility(consoleView, View.INVISIBLE)
    }

    fun show() {
        visible = true
        consoleView.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(consoleView, View.VISIBLE)
    }

    fun setNavigationStyle(navigationStyle: String) {
        this.navigationStyle = navigationStyle

        // The orientation value is passed as topOffset, so the status bar height is added only
        // when that value equals 1.
        setTopOffset(DisplayUtils.getOrientation(activity), visible)
    }

    fun updateTopOffset(topOffset: Int) {
        // The offset is applied without animation, and the view is then asked to lay itself out
        // again.
        setTopOffset(topOffset, false)
        consoleView.refreshLayout()
    }

    // 将发往控制台WebView的事件转发给它，仅发往该WebView时返回true
    fun subscribeHandler2(
            event: String?,
            params: String?,
            viewIds: String?
    ): Boolean {
        consoleView.vConsoleWebView?.let { webView ->
            val list = ViewIdUtils.parseViewIds(viewIds)
            // A false result (no WebView yet, or its viewId not among the targets) leaves the
            // event for the caller to deliver.
            if (!list.contains(webView.viewId)) return false

            FLog.d(
                    TAG,
                    "subscribeHandler, event=$event, params=$params, viewIds=$viewIds"
            )
            loadSubscribeScript(event, params)
            // The first initLogs event after the WebView is created sends the show event, which is
            // what actually opens the console after the first tap.
            if (event == "custom_event_initLogs" && !hideVConsoleFlag) {
                hideVConsoleFlag = true
                sendShowEvent()
            }
            // True only when this WebView is the sole target; with several viewIds the caller must
            // still deliver to the others.
            return list.size == 1
        }
        return false
    }

    private fun loadSubscribeScript(event: String?, params: String?) {
        consoleView.vConsoleWebView?.let {
            // TODO 优化jsFunctionName分配
            val jsFunctionName = "subscribeHandler"
            // Example: event tap with params {"a":1} gives
            // javascript:FinChatJSBridge.subscribeHandler('tap',{"a":1}); params goes in unquoted,
            // so it must already be a JavaScript expression, and null becomes the literal null.
            val script = "javascript:FinChatJSBridge.$jsFunctionName" +
                    "('$event',$params)"
            it.loadJavaScript(script)
        }
    }

    /**
     * Only restores visibility after show() has run; otherwise the current state is left
     * unchanged.
     */
    fun refreshVisibility() {
        if (visible) {
            consoleView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(consoleView, View.VISIBLE)
        }
    }
}
