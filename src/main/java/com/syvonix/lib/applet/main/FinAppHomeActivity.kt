package com.syvonix.lib.applet.main

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.ipc.AppletServerApi
import com.syvonix.lib.applet.main.coldstart.ColdStartState
import com.syvonix.lib.applet.main.state.BaseHomeState

/**
 * The applet screen: one applet, started from the launching intent by the cold-start step.
 */
class FinAppHomeActivity : AppCompatActivity() {

    @JvmField
    val finAppletContainer = FinAppletContainer(this)

    val appContext: FinAppletContainer get() = finAppletContainer

    /**
     * The step last loaded; it hears when the screen is shown and hidden.
     */
    var homeState: BaseHomeState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The applet starts afresh from its intent; the saved state of an earlier screen is not used.
        super.onCreate(null)
        ColdStartState(this).start()
    }

    override fun onResume() {
        super.onResume()
        homeState?.onShow()
    }

    override fun onPause() {
        super.onPause()
        homeState?.onHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        finAppletContainer.destroy()
        finAppletContainer.appId?.let { appId ->
            AppletProcessManager.unregister(appId, this)
            invokeAidlServerApi("notifyAppletClosed") { notifyAppletClosed(appId) }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val pageView = finAppletContainer.currentPageView
        if (pageView != null && (pageView.dismissMoreMenu() || pageView.handleHtmlBack())) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Calls the host side of the applet screen; a failing call is logged, not thrown.
     */
    fun invokeAidlServerApi(name: String, block: AppletServerApi.(AppletServerApi) -> Unit) {
        try {
            AppletServerApi.block(AppletServerApi)
        } catch (e: Exception) {
            FinAppTrace.e(TAG, "server api $name failed: $e")
        }
    }

    /**
     * In float mode the screen is a window of the configured size over the host's screen.
     */
    fun configFloatWindow(containerView: View) {
        val floatWindowConfig = finAppletContainer.config?.uiConfig?.floatWindowConfig
        if (finAppletContainer.config?.isFloatModel != true || floatWindowConfig == null || !floatWindowConfig.floatMode) {
            return
        }
        window.setLayout(floatWindowConfig.width, floatWindowConfig.height)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        containerView.requestLayout()
    }

    companion object {
        private const val TAG = "FinAppHomeActivity"
    }
}
