/*
 * A text span that replaces its characters with a rounded rectangle in one color, then redraws the
 * same characters centered inside it with their own color and size. Spans come only from the
 * nested Builder. The Builder turns dp and sp values into pixels and color resource ids into
 * colors, then copies them onto a new span in build().
 */
package com.calnetor.iia.module_common.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils

class RoundBackgroundColorSpanV2 private constructor() : ReplacementSpan() {
    var paddingLeft = 0//设置边距
    var paddingRight = 0//设置边距
    /**
     * Added only to the line bottom when drawing, so positive values extend the background
     * downward and negative ones shorten it; the top stays put.
     */
    var heightOffset = 0//距离顶部和底部的高度间距
    var bgColor = 0
    var textColor = 0
    var textSize //字体大小
            = 0
    var radius // 设置角度
            = 0

    override fun getSize(
        paint: Paint, charSequence: CharSequence?, start: Int, end: Int,
        metricsInt: Paint.FontMetricsInt?
    ): Int {
        // Reserves the text width measured with the line's paint plus both paddings, e.g. 40px
        // text with 8px each side reserves 56px; the metrics are left untouched, so line height
        // follows the surrounding text.
        return (paint.measureText(charSequence, start, end) + paddingLeft + paddingRight).toInt()
    }

    override fun draw(
        canvas: Canvas, charSequence: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        // The paint is shared with the surrounding text, so its color is saved here and put back
        // at the end.
        val color = paint.color
        paint.color = bgColor
        // Measured with the line's text size, since textSize is only changed after the rectangle
        // is built.
        val rectF = RectF(
            x, top.toFloat(), x + paint.measureText(
                charSequence, start, end
            ) + paddingLeft + paddingRight, (bottom + heightOffset).toFloat()
        )
        canvas.drawRoundRect(rectF, radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        paint.textSize = textSize.toFloat()
        paint.textAlign = Paint.Align.CENTER

        val fontMetrics = paint.fontMetrics
        val top2: Float = fontMetrics.top
        val bottom2: Float = fontMetrics.bottom
        // fontMetrics.top is negative and bottom positive, so subtracting their average from the
        // center centers the glyph box vertically, e.g. top -30 and bottom 8 put the baseline 11
        // below center.
        val baseLine = rectF.centerY() - top2 / 2 - bottom2 / 2


        // With CENTER alignment the x passed is the rectangle's middle, so the text sits evenly
        // between the paddings.
        canvas.drawText(charSequence, start, end, rectF.centerX(), baseLine, paint)
        paint.color = color
    }

    class Builder {
        private var mPaddingLeft = 0//设置边距
        private var mPaddingRight = 0//设置边距
        private var mHeightOffset = 0//距离顶部和底部的高度间距
        private var mBgColor = 0
        private var mTxtColor = 0
        private var mTxtSize //字体大小
                = 0
        private var mRadius // 设置角度
                = 0

        fun padding(paddingDp: Float): Builder {
            mPaddingLeft = ScreenUtils.dp2px(paddingDp)
            // Left and right padding are always set together to one pixel value.
            mPaddingRight = mPaddingLeft
            return this
        }

        fun heightPlus(plusDp: Float): Builder {
            mHeightOffset = ScreenUtils.dp2px(plusDp)
            return this
        }

        /**
         * heightPlus and heightMinus write the same field, so the last call wins.
         */
        fun heightMinus(minusDp: Float): Builder {
            mHeightOffset = -ScreenUtils.dp2px(minusDp)
            return this
        }

        fun backgroundColor(color: Int): Builder {
            // Expects a color resource id, resolved through the application context, not a raw
            // color value.
            mBgColor = ContextCompat.getColor(Utils.getContext(), color)
            return this
        }

        fun textColor(color: Int): Builder {
            mTxtColor = ContextCompat.getColor(Utils.getContext(), color)
            return this
        }

        fun radius(radiusDp: Float): Builder {
            mRadius = ScreenUtils.dp2px(radiusDp)
            return this
        }

        fun textSize(sp: Float): Builder {
            mTxtSize = ScreenUtils.sp2px(sp)
            return this
        }

        init {
            // Text size defaults to 14sp in pixels. Colors, padding and radius default to 0, so
            // background and text stay transparent unless set.
            mTxtSize = ScreenUtils.sp2px(14f)
        }

        fun build(): RoundBackgroundColorSpanV2 {
            return RoundBackgroundColorSpanV2().also {
                it.bgColor = mBgColor
                it.textColor = mTxtColor
                it.textSize = mTxtSize
                it.paddingLeft = mPaddingLeft
                it.paddingRight = mPaddingRight
                it.heightOffset = mHeightOffset
                it.radius = mRadius
            }
        }
    }
}
