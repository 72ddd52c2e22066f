package com.syvonix.lib.applet.interfaces

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * Made by the host (named in its config) to lay a watermark over the applet screen.
 */
interface IFinWatermarkFactory {

    fun createWatermarkView(context: Context, layoutParams: RelativeLayout.LayoutParams, appInfo: FinAppInfo, extra: String?): View?
}
