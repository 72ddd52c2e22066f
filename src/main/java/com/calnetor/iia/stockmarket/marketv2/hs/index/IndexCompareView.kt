/*
 * Draws a thin horizontal bar split into three coloured segments whose widths are proportional to
 * rise, flat and fall counts. setData stores the counts, resolves the three colours for the
 * current light or dark skin, and requests a redraw. onDraw then lays out the segments across the
 * measured width. Until setData is first called the colours are 0, which is fully transparent, so
 * nothing visible is drawn.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.index

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R

class IndexCompareView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * One rectangle is reused for all three segments on every draw, so drawing creates no new
     * objects.
     */
    private var rectBounds: RectF = RectF()
    private var riseCount = 0
    private var flatCount = 0
    private var fallCount = 0

    private var colorFall = 0
    private var colorRise = 0
    private var colorFlat = 0

    /**
     * Pixel sizes are converted once per instance: 3dp is the bar height and 115dp is the default
     * width.
     */
    private val screen3dp = ScreenUtils.dp2px(3f)
    private val screen115dp = ScreenUtils.dp2px(115f)
    private val screen1dp = ScreenUtils.dp2px(1f)

    constructor(context: Context) : super(context) {
        rectBounds = RectF()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        rectBounds = RectF()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        rectBounds = RectF()
    }

    fun setData(riseCount: Int, flatCount: Int, fallCount: Int) {
        // Colours are resolved again on every call, so a skin change shows only after the next
        // setData.
        val isLight = SkinColorUtils.isLight()
        colorRise = ContextCompat.getColor(context, if (isLight) R.color.tc_market_zhang_light else R.color.tc_market_zhang)
        colorFlat = ContextCompat.getColor(context, if (isLight) R.color.tc_cell_stock_code_light else R.color.tc_cell_stock_code)
        colorFall = ContextCompat.getColor(context, if (isLight) R.color.tc_market_die_light else R.color.tc_market_die)

        this.riseCount = riseCount
        this.flatCount = flatCount
        this.fallCount = fallCount
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize returns the default when the spec is unspecified, caps it at the given size
        // for at-most, and takes the exact size otherwise; coerceAtLeast then keeps any minimum
        // size set on the view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Defaults to 115dp wide and 3dp tall when the parent leaves the size open.
        setMeasuredDimension(
                suggestedMinimumWidth.coerceAtLeast(resolveSize(screen115dp, widthMeasureSpec)),
                suggestedMinimumHeight.coerceAtLeast(resolveSize(screen3dp, heightMeasureSpec))
        )
    }

    override fun onDraw(canvas: Canvas) {
        drawProcessing(canvas, riseCount, flatCount, fallCount)
    }

    private fun drawProcessing(canvas: Canvas, riseCount: Int, flatCount: Int, fallCount: Int) {
        paint.style = Paint.Style.FILL
        // The bar height is always 3dp from the top, whatever height the view was measured to.
        val height = screen3dp
        // Half of the gap between neighbouring segments in pixels: each segment stops 1px before a
        // boundary and the next starts 1px after it.
        val screen1dp = 1f
        val padding = 0f
        val max = measuredWidth.toFloat() - padding
        val count = riseCount + flatCount + fallCount
        // Without any counts the bar is split into equal thirds
        val rise = if (count == 0) 1f / 3f else riseCount / count.toFloat()
        val flat = if (count == 0) 1f / 3f else flatCount / count.toFloat()

        // Example: width 300 with counts 2, 1, 1 gives rise 0.5 and flat 0.25, so endPosition is
        // 150 and dimension is 225. Rise then spans 0–149, flat 151–224 and fall 226–300.
        val endPosition = (max - padding) * rise + padding
        val dimension = (max - padding) * (rise + flat) + padding

        paint.color = colorRise
        rectBounds.set(padding, padding, (endPosition - screen1dp), height.toFloat())
        canvas.drawRect(rectBounds, paint)

        paint.color = colorFlat
        rectBounds.set((endPosition + screen1dp), padding, (dimension - screen1dp), height.toFloat())
        canvas.drawRect(rectBounds, paint)

        paint.color = colorFall
        // Fall is whatever width remains up to max, so fallCount only affects the result through
        // the total count.
        rectBounds.set((dimension + screen1dp), padding, max, height.toFloat())
        canvas.drawRect(rectBounds, paint)
    }

}
