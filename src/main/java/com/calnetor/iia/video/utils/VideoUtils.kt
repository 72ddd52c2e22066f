/*
 * Gates video playback on network state, showing a one-time mobile-data reminder stored in shared
 * preferences under a single flag that clearFlag resets.
 */
package com.calnetor.iia.video.utils

import android.app.Activity
import android.content.Context
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.video.R
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

object VideoUtils {


    private const val VIDEO_USE_NET_REMIND = "VIDEO_USE_NET_REMIND"
    /**
     * Resetting to false lets the next off-Wi-Fi call toast the reminder again.
     */
    fun clearFlag(context: Context) {
        SPUtils.getInstance().put(context, VIDEO_USE_NET_REMIND, false, ModuleCommon)
    }

    /**
     * Wifi 状态提示
     */
    fun showWifiDialog(context: Activity, block: (() -> Unit)? = null) {
        // With no network it only shows a toast and never runs block.
        if (NetworkUtils.isAvailable(context)) {
            if (!(SPUtils.getInstance()
                    .get(context, VIDEO_USE_NET_REMIND, false, ModuleCommon) as Boolean)
                && !NetworkUtils.isWifiConnected(context)
            ) {
                ToastUtils.showShortToast(context, R.string.tips_not_wifi)
                block?.invoke()
                // Set after block runs, so the reminder appears once until clearFlag is called.
                SPUtils.getInstance().put(context, VIDEO_USE_NET_REMIND, true, ModuleCommon)

            } else block?.invoke()
        } else ToastUtils.showShortToast(context, R.string.no_net)
    }
}
