/*
 * Fills the whole canvas with one rounded rectangle in a single paint color. It is red with radius
 * 100 until setColor or setRadius change it. Alpha and color filter go straight to that paint.
 */
package com.calnetor.rrp.cloud.common.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundColorDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mRadius = 100f

    init {
        paint.color = Color.RED
        mRadius = 100f
    }

    /**
     * Takes effect at the next draw; nothing here requests one.
     */
    fun setRadius(radius: Float) {
        mRadius = radius
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        // Size comes from the canvas, not getBounds(), so the shape covers the full canvas it is
        // drawn on.
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
