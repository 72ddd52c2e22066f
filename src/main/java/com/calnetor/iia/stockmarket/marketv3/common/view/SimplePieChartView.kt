/*
 * Draws a ring-shaped pie chart. Each model becomes a sector sized by the absolute value of its
 * percent, starting at the top and going clockwise, and a filled inner oval then covers the center
 * so only a band ringWidth wide remains. Optional strokes outline the outer edge and the band's
 * inner edge. Inner-fill and stroke colors come from XML resource ids, resolved again in
 * applySkin, or from the setters.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatHelper
import skin.support.widget.SkinCompatSupportable

/**
 * @param outerStrokeEnable 是否显示留边
 * @param strokeWidth 留边宽度
 * @param innerStrokeEnable 是否显示扇形图内环边缘描边
 * @param innerCircleColor 扇形图内环填充色
 */
class SimplePieChartView: View, SkinCompatSupportable {

    /**
     * Property initializers run before this body, so init sees the default ringWidth and may
     * overwrite it.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private var ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, resources.displayMetrics)
    private val dataList = mutableListOf<PieChartModel>()
    /**
     * Both colors start as 0, fully transparent, so without XML ids or a setter call the inner
     * oval paints nothing and a full pie shows.
     */
    private var innerCircleColor = 0
    private var strokeColor = 0
    /**
     * Kept so applySkin can resolve the colors again for the current skin; 0 means no id and is
     * skipped.
     */
    private var innerCircleColorResId = 0
    private var strokeColorResId = 0
    private var outerStrokeEnable = false
    private var strokeWidth = 0f
    private var innerStrokeEnable = false
    private val paint: Paint by lazy { Paint() }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SimplePieChartView)
        innerCircleColorResId = SkinCompatHelper.checkResourceId(ta.getResourceId(R.styleable.SimplePieChartView_spcv_inner_circle_color, 0))
        strokeColorResId = SkinCompatHelper.checkResourceId(ta.getResourceId(R.styleable.SimplePieChartView_spcv_stroke_color, 0))
        outerStrokeEnable = ta.getBoolean(R.styleable.SimplePieChartView_spcv_outer_stroke_enable, false)
        innerStrokeEnable = ta.getBoolean(R.styleable.SimplePieChartView_spcv_inner_stroke_enable, false)
        // Stroke width is read only when the outer stroke is on; otherwise it stays 0, which
        // removes the inset of sectors and inner oval, and an enabled inner stroke then uses width
        // 0, which Android draws as a one-pixel hairline.
        if (outerStrokeEnable) {
            strokeWidth = ta.getDimension(R.styleable.SimplePieChartView_spcv_stroke_width, 0f)
        }
        ringWidth = ta.getDimension(R.styleable.SimplePieChartView_spcv_ring_width, ringWidth)
        ta.recycle()
        applySimplePieChartViewResource()
    }

    fun setPieData(list: List<PieChartModel>?) {
        // Items are copied into the internal list, so later changes to the caller's list do not
        // show; null or empty leaves it empty and the placeholder disc is drawn.
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        invalidate()
    }

    fun setInnerCircleColor(@ColorInt color: Int) {
        this.innerCircleColor = color
        invalidate()
    }

    fun setStrokeColor(@ColorInt color: Int) {
        this.strokeColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With a visible outer stroke the view takes the full spec sizes regardless of mode, so
        // wrap_content fills the available space.
        if (checkStrokeEnable()) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Reset each pass because the stroke branches leave the paint in STROKE style, which would
        // turn the next frame's sectors into outlines.
        paint.reset()
        paint.isAntiAlias = true
        if (dataList.isNotEmpty()) {
            // drawArc's angle 0 points right; rotating -90 degrees about the center starts sectors
            // at the top. The rotation is never undone, so later ovals use it too, which changes
            // nothing for a square view.
            canvas.rotate(-90f, measuredWidth / 2f, measuredHeight / 2f)
            var left = 0f
            val percentList = dataList.map { Math.abs(it.percent) }
            val totalPercent = percentList.sum()
            if (totalPercent > 0f) {
                for (model in dataList) {
                    paint.color = model.color
                    // This is a sweep, not an end angle; left accumulates the start. Example:
                    // percents 30, -10 and 60 total 100, giving sweeps 108, 36 and 216 starting at
                    // 0, 108 and 144. If every percent is 0, no sector is drawn.
                    val right = Math.abs(model.percent) / totalPercent * 360f
                    // The float-coordinate drawArc and drawOval overloads exist only from API 21,
                    // so older versions wrap the same bounds in a RectF.
                    if (Build.VERSION.SDK_INT >= 21) {
                        canvas.drawArc(
                            strokeWidth,
                            strokeWidth,
                            measuredWidth - strokeWidth,
                            measuredHeight - strokeWidth,
                            left,
                            right,
                            true,
                            paint
                        )
                    } else {
                        canvas.drawArc(
                            formatBounds(
                                strokeWidth, strokeWidth, measuredWidth - strokeWidth, measuredHeight - strokeWidth
                            ),
                            left,
                            right,
                            true,
                            paint
                        )
                    }
                    left += right
                }
            }
        } else {
            paint.color = Color.parseColor(if (SkinColorUtils.isLight()) "#E1E1E1" else "#50FFFFFF")
            if (Build.VERSION.SDK_INT >= 21) {
                canvas.drawArc(strokeWidth, strokeWidth, measuredWidth - strokeWidth, measuredHeight- strokeWidth, 0f, 360f, true, paint)
            } else {
                canvas.drawArc(formatBounds(strokeWidth, strokeWidth, measuredWidth - strokeWidth, measuredHeight - strokeWidth), 0f, 360f, true, paint)
            }
        }
        paint.color = innerCircleColor
        if (Build.VERSION.SDK_INT >= 21) {
            // Example: a 200 px view with strokeWidth 4 and ringWidth 36 puts sectors in 4..196
            // and the inner oval in 40..160, leaving a 36 px ring.
            canvas.drawOval(ringWidth + strokeWidth, ringWidth + strokeWidth, measuredWidth - ringWidth - strokeWidth, measuredHeight - ringWidth - strokeWidth, paint)
        } else {
            canvas.drawOval(formatBounds(ringWidth + strokeWidth, ringWidth + strokeWidth, measuredWidth - ringWidth - strokeWidth, measuredHeight - ringWidth - strokeWidth), paint)
        }

        /* 画笔描边以路径为中轴线向两侧展开，内缩半个描边宽度使外圈描边完整落在视图内 */
        if(checkStrokeEnable()){
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            if (Build.VERSION.SDK_INT >= 21) {
                canvas.drawOval(strokeWidth / 2, strokeWidth / 2, measuredWidth - strokeWidth / 2, measuredHeight - strokeWidth / 2, paint)
            } else {
                canvas.drawOval(formatBounds(strokeWidth / 2, strokeWidth / 2, measuredWidth - strokeWidth / 2, measuredHeight - strokeWidth / 2),paint)
            }
        }

        /* 扇形内环边缘描边 */
        if (innerStrokeEnable) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = strokeColor
            // The extra half stroke places the band inside the inner oval next to the ring; with
            // the numbers above the path sits at 42 and the band spans 40 to 44.
            val innerCircleStroke = ringWidth + strokeWidth + strokeWidth / 2
            if (Build.VERSION.SDK_INT >= 21) {
                canvas.drawOval(innerCircleStroke, innerCircleStroke, measuredWidth - innerCircleStroke, measuredHeight - innerCircleStroke, paint)
            } else {
                canvas.drawOval(formatBounds(innerCircleStroke, innerCircleStroke, measuredWidth - innerCircleStroke, measuredHeight - innerCircleStroke), paint)
            }
        }
    }

    private fun formatBounds(left: Float, top: Float, right: Float, bottom: Float) = RectF(left, top, right, bottom)

    override fun applySkin() {
        applySimplePieChartViewResource()
    }

    private fun applySimplePieChartViewResource() {
        if (innerCircleColorResId != 0) {
            setInnerCircleColor(SkinCompatResources.getColor(context, innerCircleColorResId))
        }
        if (strokeColorResId != 0) {
            setStrokeColor(SkinCompatResources.getColor(context, strokeColorResId))
        }
    }

    private fun checkStrokeEnable() = outerStrokeEnable && strokeWidth > 0f

    data class PieChartModel(
        val percent: Float,
        @ColorInt val color: Int
    )
}
