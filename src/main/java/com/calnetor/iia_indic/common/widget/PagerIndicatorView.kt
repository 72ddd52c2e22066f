/*
 * A View that draws one filled dot per page in a centred row. setIndicatorCount changes the size
 * and requests a new layout; setCurrentIndicator only redraws. onMeasure and onDraw compute the
 * same row width from radius and gap, which are 3 dp and 6 dp in pixels.
 */
package com.calnetor.iia_indic.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calnetor.iia_indic.R

/**
 * A row of dots, one per page; the current page's dot is drawn in the highlight colour.
 */
class PagerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = resources.displayMetrics.density * 3
    private val gap = resources.displayMetrics.density * 6
    private val normalColor = ContextCompat.getColor(context, R.color.color_H5)
    private val currentColor = ContextCompat.getColor(context, R.color.color_B13)

    var indicatorCount = 0
        private set
    var currentIndicator = 0
        private set

    fun setIndicatorCount(count: Int) {
        indicatorCount = count
        // Keeps the current dot inside the new range; for a count of 0 the upper bound is raised
        // to 0 so coerceIn gets a valid range. Example: current 4 with count 3 becomes 2.
        currentIndicator = currentIndicator.coerceIn(0, (count - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    fun setCurrentIndicator(position: Int) {
        currentIndicator = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is count dots of 2·radius plus count−1 gaps; at density 2, three dots give 3·12 +
        // 2·12 = 60 px before padding.
        val width = if (indicatorCount > 0) indicatorCount * radius * 2 + (indicatorCount - 1) * gap else 0f
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((radius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val totalWidth = indicatorCount * radius * 2 + (indicatorCount - 1).coerceAtLeast(0) * gap
        var x = (width - totalWidth) / 2 + radius
        val y = height / 2f
        for (i in 0 until indicatorCount) {
            paint.color = if (i == currentIndicator) currentColor else normalColor
            canvas.drawCircle(x, y, radius, paint)
            x += radius * 2 + gap
        }
    }
}
