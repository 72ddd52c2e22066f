package com.calnetor.iia.stockmarket.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small text label (for example the "新" tag of a newly listed stock) drawn inside a rounded
 * stroke in its text colour.
 */
class StrokeSuperTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        strokePaint.color = currentTextColor
        val half = strokePaint.strokeWidth / 2
        rect.set(half, half, width - half, height - half)
        val radius = 2 * resources.displayMetrics.density
        canvas.drawRoundRect(rect, radius, radius, strokePaint)
        super.onDraw(canvas)
    }
}
