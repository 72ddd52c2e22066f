/*
 * Draws a text span over a rounded rectangle that is either filled with the background color or
 * outlined in the text color. getSize measures the span with the incoming paint and stores that
 * width in mPaddingSize. draw then reuses that width for the rectangle, so draw relies on getSize
 * having run first. The rectangle runs from the line's ascent to its descent, inset by 1dp at the
 * top and bottom.
 */
package com.calnetor.irr.my.common.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import com.calnetor.common_utils.sys.ScreenUtils

class RoundBackgroundSpan : ReplacementSpan {

    private var mBackgroundColor = 0
    private var mTextColor = 0
    private var mTextSize = 0
    private var mRadius = 0
    /**
     * Holds the width last returned by getSize. draw reads it, so it stays zero until getSize
     * runs.
     */
    private var mPaddingSize = 0
    /**
     * Any value other than STYLE_STROKE, including the default 0, selects fill.
     */
    private var mStyle = 0

    private val mPaint: Paint = Paint()

    init {
        mPaint.isAntiAlias = true
    }

    constructor(backgroundColor: Int, textColor: Int, textSize: Int, radius: Int) {
        mBackgroundColor = backgroundColor
        mTextColor = textColor
        mTextSize = textSize
        mRadius = radius
    }

    /**
     * @param style fill or stroke style
     */
    constructor(backgroundColor: Int, textColor: Int, textSize: Int, radius: Int, style: Int) : this(
        backgroundColor, textColor, textSize, radius) {
        mStyle = style
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Width is measured with the incoming paint, not mTextSize. fm is left untouched, so line
        // height is not adjusted.
        mPaddingSize = paint.measureText(text, start, end).toInt()
        return mPaddingSize
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.save()
        if (mStyle == STYLE_STROKE) {
            mPaint.color = mTextColor
            mPaint.style = Paint.Style.STROKE
        } else {
            mPaint.color = mBackgroundColor
            mPaint.style = Paint.Style.FILL
        }
        val rectF = RectF(
            x, y + paint.ascent() + ScreenUtils.dp2px(1f),
            x + mPaddingSize, y + paint.descent() - ScreenUtils.dp2px(1f))
        canvas.drawRoundRect(rectF, mRadius.toFloat(), mRadius.toFloat(), mPaint)

        // This changes the paint passed in, so its size and color persist after restore, which
        // only resets canvas state.
        paint.apply {
            textSize = mTextSize.toFloat()
            color = mTextColor
        }
        // center the text horizontally inside the measured span width
        canvas.drawText(text, start, end,x + (mPaddingSize - paint.measureText(
            text.subSequence(start, end).toString())).toInt() / 2,
            rectF.centerY() - (paint.descent() + paint.ascent()) / 2, paint)
        canvas.restore()
    }

    companion object {
        const val STYLE_FILL = 0
        const val STYLE_STROKE = 1
    }
}
