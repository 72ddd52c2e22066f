package com.syvonix.lib.applet.page.view.refresh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * The spinner of the pull-down header: twelve strokes, one in the highlight colour.
 */
class LoadingIndicator(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private var startColor = 0x1a888888
    private var endColor = 0xcc888888.toInt()
    private var step = 0

    fun setColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy)
        paint.strokeWidth = radius / 5
        for (i in 0 until 12) {
            paint.color = if (i == step % 12) endColor else startColor
            canvas.save()
            canvas.rotate(i * 30f, cx, cy)
            canvas.drawLine(cx, cy - radius / 2, cx, cy - radius, paint)
            canvas.restore()
        }
    }
}
