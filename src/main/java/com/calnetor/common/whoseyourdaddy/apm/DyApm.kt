/*
 * Sets up Matrix performance tracing when constructed and offers helpers around it. The init block
 * builds a TraceConfig with FPS, slow-method and ANR tracing off and startup tracing controlled by
 * traceEnable. It then registers a TracePlugin and a DyApmListener for reports, initialises Matrix
 * and starts the plugin. enableThreadCountSimpling asks a routed tracking service for thread
 * reports. openFrameDecorator shows the frame overlay once overlay permission is held.
 */
package com.calnetor.common.whoseyourdaddy.apm

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.whoseyourdaddy_api.IApmTrackService
import com.tencent.matrix.Matrix
import com.tencent.matrix.trace.TracePlugin
import com.tencent.matrix.trace.config.TraceConfig
import com.tencent.matrix.trace.view.FrameDecorator

class DyApm(context: Application, fpsEnable: Boolean, traceEnable: Boolean, splashActivities: String, isDebug: Boolean) {

    init {
        // 动态配置
        val dynamicConfig = DyApmConfig()
        // build matrix
        val builder = TraceConfig.Builder()
                .dynamicConfig(dynamicConfig)
                .enableFPS(false)
                .enableEvilMethodTrace(false)
                .enableAnrTrace(false)
                .enableStartup(traceEnable)
                .splashActivities(splashActivities)
                .isDebug(isDebug)
                .isDevEnv(false)
        val traceConfig = builder.build()
        val matrixBuilder = Matrix.Builder(context)
        // trace 插件
        val tracePlugin = TracePlugin(traceConfig)
        matrixBuilder.plugin(tracePlugin)
        val pluginListener = DyApmListener(context)
        matrixBuilder.patchListener(pluginListener)

        //trace module
        Matrix.init(matrixBuilder.build())
        // Tracing begins only here, after Matrix has been initialised with the plugin registered.
        tracePlugin.start()
    }

    fun enableThreadCountSimpling(): DyApm {
        // The service is resolved through ARouter, and a null result skips the report. Returning
        // this lets the call chain directly after the constructor, as initApm does.
        val service = ARouter.getInstance().navigation(IApmTrackService::class.java)
        if (service != null) {
            service.onReportThreadInfos()
        }
        return this
    }

    fun openFrameDecorator(context: Context) {
        val frameDecorator: FrameDecorator = FrameDecorator.getInstance(context)
        //判断权限，打开悬浮窗口
        if (!canDrawOverlays(context)) {
            // Below API 23, canDrawOverlays returns true, so this branch only runs on 23 and
            // above. There it opens the system overlay-permission page for this package and does
            // not show the overlay in this call.
            if (Build.VERSION.SDK_INT >= 23) {
                context.startActivity(
                        Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.packageName)
                        )
                )
            }
        } else {
            frameDecorator.show()
        }
    }


    /**
     * Settings.canDrawOverlays exists only from API 23, so earlier levels are treated as allowed.
     */
    private fun canDrawOverlays(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            Settings.canDrawOverlays(context)
        } else true
    }
}
