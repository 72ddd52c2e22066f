/*
 * Holds global chart settings; getLineColor0 returns chartLineColor0 when set, otherwise the skin
 * color named chart_line_0.
 */
package com.calnetor.common_chart_v2

import android.content.Context
import com.calnetor.common_chart_v2.utils.SkinColorUtils

object CommonChart {

    var supportSkin = true

    /**
     * 设置后优先于皮肤色 chart_line_0 作为【折线颜色 0】
     */
    var chartLineColor0: Int? = null

    fun getLineColor0(context: Context) : Int {
        return chartLineColor0 ?: SkinColorUtils.getSkinColor(context, "chart_line_0")
    }

}
