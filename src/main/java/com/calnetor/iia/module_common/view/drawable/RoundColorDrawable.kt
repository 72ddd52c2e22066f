/*
 * Draws a rounded rectangle in one paint colour, filling the whole canvas, with the same corner
 * radius on both axes. If the radius is at least half the shorter side, the ends become fully
 * round, so a square canvas gives a circle. The colour starts red and the radius starts at 100;
 * setColor and setRadius change them.
 */
package com.calnetor.iia.module_common.view.drawable

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 *  绘制一个带有圆角的 Drawable
 * 可以实现 圆形的
 */

class RoundColorDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mRadius: Float = 100f

    init {
        paint.color = Color.RED
        mRadius = 100f
    }

    fun setRadius(radius: Float) {
        mRadius = radius
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        // The size comes from the canvas, not from the drawable's bounds, so the shape fills
        // whatever canvas it is drawn into.
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rect, mRadius, mRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @SuppressLint("WrongConstant")
    override fun getOpacity(): Int {
        // Always reported as translucent, because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT
    }

}
