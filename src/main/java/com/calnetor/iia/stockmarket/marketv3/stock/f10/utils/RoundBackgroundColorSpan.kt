package com.calnetor.iia.stockmarket.marketv3.stock.f10.utils

import android.graphics.Paint
import com.calnetor.common_utils.sys.ScreenUtils

/**
 * The rounded tag span of module_common sized to its tag: setBounds measures the tag text.
 */
class RoundBackgroundColorSpan(bgColor: Int, textColor: Int) :
    com.calnetor.iia.module_common.utils.RoundBackgroundColorSpan(bgColor, textColor) {

    fun setBounds(tag: String): RoundBackgroundColorSpan {
        val paint = Paint().apply { textSize = ScreenUtils.sp2px(10f).toFloat() }
        setWidth(paint.measureText(tag).toInt() + ScreenUtils.dp2px(8f))
        return this
    }
}
