/*
 * Gives each step of the applet screen short getters into the screen: the container, the applet's
 * info and config, the event handler, and its views. Every getter reads through the activity on
 * each call and keeps nothing, so a step always sees what the activity holds now. start makes the
 * step current and then calls onStartApplet; here onStartApplet, onShow and onHide do nothing
 * until a subclass fills them in.
 */
package com.syvonix.lib.applet.main.state

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.FinAppletContainer
import com.syvonix.lib.applet.main.event.AppletEventHandler
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.page.view.CapsuleView
import com.syvonix.lib.applet.page.view.webview.FinWebView

/**
 * One step of an applet screen's life (cold start, service start, page error, ...). A step that is
 * loaded becomes the screen's current step and hears when the screen is shown and hidden. Every
 * context the steps name is the screen's applet container.
 */
abstract class BaseHomeState(protected val activity: FinAppHomeActivity) {

    protected val stateContext: FinAppletContainer get() = activity.finAppletContainer
    protected val container: FinAppletContainer get() = stateContext
    protected val appContext: FinAppletContainer get() = stateContext
    protected val paramContext: FinAppletContainer get() = stateContext
    protected val startupChecker: FinAppletContainer get() = stateContext
    protected val metricsContext: FinAppletContainer get() = stateContext
    protected val loadingController: FinAppletContainer get() = stateContext
    protected val appletMenuController: FinAppletContainer get() = stateContext
    protected val appletHomeHelper: FinAppletContainer? get() = stateContext

    protected val finAppInfo: FinAppInfo get() = stateContext.appInfo
    /**
     * open so a step can supply its own info; the loaders give back the info they were made with.
     */
    protected open val appInfo: FinAppInfo get() = finAppInfo
    protected val finAppConfig: FinAppConfig get() = stateContext.config
    protected val sdkConfig: FinAppConfig get() = finAppConfig
    protected val appletConfig: FinAppConfig get() = finAppConfig

    protected val appletEventHandler: AppletEventHandler get() = stateContext.eventHandler
    protected val gson: Gson get() = gSon

    /**
     * !! throws when the activity's layout has no view with that id; the lookup runs on every
     * read.
     */
    protected val rootLayout: ViewGroup get() = activity.findViewById<ViewGroup>(R.id.root)!!
    protected val containerView: RelativeLayout get() = activity.findViewById<RelativeLayout>(R.id.fin_applet_container)!!
    protected val titleBar: CapsuleView get() = stateContext.capsuleView
    protected val loadingPage: IFinAppletLoadingPage get() = stateContext.loadingLayout
    protected val loadingView: IFinAppletLoadingPage get() = loadingPage
    /**
     * The web view of the page now shown, asked from the container each time.
     */
    protected val webView: FinWebView get() = stateContext.currentPageWebView

    /**
     * Loads the step, then starts the applet through it.
     */
    open fun start() {
        // Order matters: onStartApplet runs with this step already the activity's current one.
        onLoad()
        onStartApplet()
    }

    open fun onLoad() {
        // Replaces whatever step was current before.
        activity.homeState = this
    }

    open fun onStartApplet() {
    }

    open fun onShow() {
    }

    open fun onHide() {
    }
}
