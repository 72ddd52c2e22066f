/*
 * Runs the steps after the applet's logic layer is ready, in this order: a metric, then config
 * setup unless the current page has already rendered, then the listener. After that it makes the
 * web view transparent and applies the screenshot policy, watermark and theme from finAppConfig.
 */
package com.syvonix.lib.applet.main.startup

import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.syvonix.lib.applet.interfaces.IFinWatermarkFactory
import com.syvonix.lib.applet.interfaces.OnEventListener
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.metrics.AppletMetrics
import com.syvonix.lib.applet.utils.ThemeUtils

/**
 * describe: 小程序逻辑层就绪
 */
internal class ServiceReadyHandler(activity: FinAppHomeActivity, private val eventListener: OnEventListener, private val startPath: String?) :
        BaseServiceState(activity) {

    private fun updateScreenShotFlag() {
        // FLAG_SECURE blocks screenshots and screen recording of the window, so it is cleared only
        // when screenshots are enabled.
        if (finAppConfig.enableScreenShot) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun setupWatermark() {
        try {
            if (finAppConfig.enableWatermark) {
                val watermarkFactoryClass = sdkConfig.watermarkFactoryClass
                if (watermarkFactoryClass != null) {
                    // 通过反射创建配置的水印工厂
                    val factory = Class.forName(watermarkFactoryClass).newInstance() as IFinWatermarkFactory
                    val layoutParams = RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                    val watermarkView = factory.createWatermarkView(activity, layoutParams, appContext.finAppInfo, finAppConfig.watermarkExtra)
                    container.watermarkView = watermarkView
                    container.watermarkView?.let { waterView ->
                        if (waterView.layoutParams == null) {
                            rootLayout.addView(waterView, layoutParams)
                        } else {
                            rootLayout.addView(waterView)
                        }
                    }
                }
            } else {
                // With watermarks disabled, any watermark view the container holds is taken off
                // the root layout.
                container.watermarkView?.let { waterView ->
                    rootLayout.removeView(waterView)
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so a watermark failure does not stop the theme
            // from being applied.
            e.printStackTrace()
        }

    }

    private fun onServiceReady() {
        AppletMetrics.report(metricsContext, "on_service_ready")

        // Config is initialized here only while the current page has not rendered yet.
        if (!container.pages.current.isRendered) {
            finAppConfig.initConfig(activity, startPath)
        }

        eventListener.onServiceReady()

        webView.setWebViewBackgroundColor(
            ContextCompat.getColor(activity, android.R.color.transparent)
        )
        updateScreenShotFlag()
        setupWatermark()
        ThemeUtils.applyTheme(activity, webView, finAppConfig)
    }

    override fun onLoad() {
        super.onLoad()
        onServiceReady()
    }
}
