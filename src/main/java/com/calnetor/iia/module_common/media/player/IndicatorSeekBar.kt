/*
 * Seek bar that draws, over the normal bar, a black rounded pill following the thumb, with white
 * "elapsed/total" time text. onDraw renders the pill for the current progress. Its centre follows
 * progress/max across the full view width and is pinned at either edge. totalLength is a duration
 * in milliseconds set by the caller, and formatSeconds turns values into mm:ss.
 */
package com.calnetor.iia.module_common.media.player

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * @Description: 带可以显示时间见的滑动条
 */
class IndicatorSeekBar : AppCompatSeekBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Duration in milliseconds; while it stays 0 the text reads 00:00/00:00.
     */
    var totalLength = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val bounds: RectF by lazy { RectF() }
    private val textBounds: Rect by lazy { Rect() }
    var onProgressChangeListener: (View, Int, Float) -> Unit


    init {
        paint.setStyle(Paint.Style.FILL)
        paint.setColor(Color.parseColor("#000000"))
        textPaint.color = Color.parseColor("#FFFFFF")
        textPaint.textSize = sp2px(11f)
        onProgressChangeListener = { _, _, _ -> }
    }


    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderThumb(canvas, getProgress())
    }

    private fun renderThumb(canvas: Canvas, progress: Int) {
        // Example: progress 50 of max 200 gives 0.25; on a 400 px wide view the pill centre sits
        // at x=100.
        val progressRatio = progress / max.toFloat()
        val thumbXPosition = width * progressRatio
        val text = convertProgressIntoTimeSlice(progressRatio)
        textPaint.getTextBounds(text, 0, text.length, textBounds)

        val thumbWidth = textBounds.width()
        // Pill spans the text width plus 10dp padding on each side, centred on the thumb position.
        var left = thumbXPosition - (thumbWidth) / 2f - dp2px(10f)
        var right = thumbXPosition+ (thumbWidth) / 2f + dp2px(10f)

        var textX = width * progressRatio - (textBounds.width()) / 2f
        // Baseline is half the text height below the vertical centre, which roughly centres the
        // digits.
        val textY = height / 2f + (textBounds.height()) / 2f
        // Left pin uses the full text width, not half, so pinning starts slightly before the pill
        // would cross 0; the pill then spans 0 to text+20dp, with text at 10dp.
        if (thumbXPosition - thumbWidth - dp2px(10f) < 0) {
            right = (thumbWidth + dp2px(20f)).toFloat()
            textX = dp2px(10f)
            left = 0f
        }
        // Mirrors the left pin; it is checked second, so on a bar too narrow for both, right
        // pinning wins.
        if( thumbXPosition + thumbWidth + dp2px(10f) > width ){
            left = (width - thumbWidth - dp2px(20f)).toFloat()
            right = width.toFloat()
            textX = (width - thumbWidth - dp2px(10f)).toFloat()
        }

        bounds.set(
            left,
            0f,
            right,
            height.toFloat(
            )
        )
        // 用于画跟随的背景和文字
        canvas.drawRoundRect(bounds, dp2px(13f), dp2px(13f), paint)
        canvas.drawText(text, textX, textY, textPaint)
    }

    // 百分比转成时间显示
    private fun convertProgressIntoTimeSlice(progressRatio: Float): String {
        // Example: ratio 0.25 with totalLength 200000 ms gives 50000 ms, shown as 00:50/03:20.
        val currentInSec = (progressRatio * totalLength).toInt()
        return "${formatSeconds(currentInSec)}/${formatSeconds(totalLength)}"

    }

    // 毫秒转成分钟显示
    private fun formatSeconds(sec: Int): String {
        // Integer division drops leftover milliseconds, and minutes never roll into hours, so
        // 3725000 ms reads 62:05.
        val totalSec = sec / 1000;
        val minute = totalSec / 60
        val seconds = totalSec % 60
        if(minute == 0){
            return "00:${dateAddZero(seconds)}"
        } else {
            return "${dateAddZero(minute)}:${dateAddZero(seconds)}"
        }

    }

    // 时间格式化的填充0
    fun dateAddZero(value: Int): String {
        if (value < 10) {
            return "0${value}"
        } else {
            return "${value}"
        }
    }

    private fun dp2px(dpValue: Float): Float {
        val scale: Float = Resources.getSystem().getDisplayMetrics().density
        // The +0.5f rounding bias stays in the float result, e.g. density 3 turns 10dp into 30.5
        // px; system metrics are used, not the view's context.
        return dpValue * scale + 0.5f
    }

    private fun sp2px(spValue: Float): Float {
        val fontScale: Float = Resources.getSystem().getDisplayMetrics().scaledDensity
        return spValue * fontScale + 0.5f
    }
}
