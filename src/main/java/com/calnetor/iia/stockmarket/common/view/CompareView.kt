/*
 * Draws a thin two-color ratio bar: the left share of the width, set by positivePercent, is filled
 * red and the rest green, with a small gap at the split. Callers pass a new fraction through
 * setPositivePercentWithAnimator, which stores it and invalidates, and onDraw recomputes both
 * rectangles from the measured width on each pass.
 */
package com.calnetor.iia.stockmarket.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.stockmarket.R

class CompareView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 正向占比参数
    private var positivePercent = 0.5f

    // 正向颜色
    private var colorRed = ContextCompat.getColor(context, R.color.color_R7)

    // 负向颜色
    private var colorGreen = ContextCompat.getColor(context, R.color.color_G3)

    /**
     * Reused for both rectangles so drawing allocates nothing.
     */
    private val rectBounds = RectF()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private fun setPositivePercent(positivePercent: Float) {
        this.positivePercent = positivePercent
        invalidate()
    }

    /**
     * Applies the value at once with no animation; an equal value is skipped so no redraw is
     * requested.
     */
    fun setPositivePercentWithAnimator(positivePercent: Float) {
        if (this.positivePercent != positivePercent) {
            setPositivePercent(positivePercent)
        }
    }

    /**
     * Asks for 115dp by 1dp; resolveSize keeps that within an AT_MOST limit or replaces it with an
     * EXACTLY size, and the result never drops below the suggested minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = ScreenUtils.dp2px(115f)
        val height = ScreenUtils.dp2px(1f)

        setMeasuredDimension(
                suggestedMinimumWidth.coerceAtLeast(resolveSize(width, widthMeasureSpec)),
                suggestedMinimumHeight.coerceAtLeast(resolveSize(height, heightMeasureSpec)))
    }

    override fun onDraw(canvas: Canvas) {
        drawProcessing(canvas, positivePercent)
    }

    /**
     * Example: a measured width of 230px and a fraction of 0.3 put the split at 69, so red covers
     * 0..68 and green covers 70..230, leaving a 2px gap. The bar is always 1dp tall from the top,
     * whatever the measured height.
     */
    private fun drawProcessing(canvas: Canvas, positivePercent: Float) {
        // 两侧留白宽度
        val blankWidth = 0f

        //设置画笔风格
        paint.style = Paint.Style.FILL

        // 绘制进度条高度
        val afterConvertedHeight = ScreenUtils.dp2px(1f)

        // 起始位置(从哪里开始画)
        val barStartingPositionX = 0 + blankWidth

        // 结束位置(画到哪里)
        val barStopPositionX = measuredWidth - blankWidth

        // 进度条真实长度
        val barRealWidth = barStopPositionX - barStartingPositionX

        // 盈利区域最佳展示区域
        val barBestRealWidth = barRealWidth * positivePercent

        // 进度条最佳结束位置
        val barBestStopPositionX = barStartingPositionX + barBestRealWidth

        //根据color绘制背景(红色)
        paint.color = colorRed

        // 突出中间间隔细线
        rectBounds.set(barStartingPositionX, 0f, barBestStopPositionX - 1f, afterConvertedHeight.toFloat())
        canvas.drawRect(rectBounds, paint)

        // 画亏损区域(绿色)
        paint.color = colorGreen

        // 突出中间间隔细线
        rectBounds.set(barBestStopPositionX + 1f, 0f, barStopPositionX, afterConvertedHeight.toFloat())
        canvas.drawRect(rectBounds, paint)
    }
}
