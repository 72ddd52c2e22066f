/*
 * Turns an activity's whole window gray or back to full color by rendering its decor view through
 * a hardware layer whose paint carries a saturation color matrix, where 0 removes all color and 1
 * keeps it.
 */
package com.calnetor.iia.module_common.utils

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

object AppThemeUtils {

    fun setGrayTheme(activity: Activity, needGray: Boolean) {
        setGrayThemeMode(activity, if (needGray) 0f else 1f)
    }

    fun setGrayThemeMode(activity: Activity, gray: Float) {
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(gray)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        val decorView = activity.window.decorView
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
