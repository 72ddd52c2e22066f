/*
 * Draws a horizontal progress bar: a thin full-width track and, when progress is positive, a thick
 * round-capped bar whose length scales with progress over max. Colors come from XML attributes or
 * setters. When built from XML, the view registers with the skin manager, so applySkin re-reads
 * the color resources after a skin change. Every setter only stores its value and invalidates;
 * clamping and layout math happen in onDraw.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.calnetor.iia.stockmarket.R

import skin.support.SkinCompatManager
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatHelper
import skin.support.widget.SkinCompatSupportable

class SimpleSeekView : View, SkinCompatSupportable {

    /**
     * Round caps make the thick progress line reach half its stroke width past each endpoint, and
     * onDraw offsets both ends by radius to allow for this.
     */
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND } }

    /**
     * Zero means no color resource was given, so applySimpleSeekViewResources leaves the matching
     * color at its current value.
     */
    private var normalColorResId = 0 //未选择部分颜色资源id
    private var progressColorResId = 0 //选择部分颜色资源id

    //进度
    private var progress: Int = 0

    //总进度
    private var max: Int = 100

    //未选择部分颜色
    private var normalColor = Color.parseColor("#E5E5E5")

    //选择部分颜色
    private var progressColor = Color.parseColor("#3d7dff")

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Without attributes the view keeps its default colors and progress and is never
        // registered for skin changes.
        attrs ?: return
        SkinCompatManager.addSkinView(context, this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleSeekView)
        normalColorResId = ta.getResourceId(R.styleable.SimpleSeekView_ssv_normal_color, 0)
        normalColorResId = SkinCompatHelper.checkResourceId(normalColorResId)
        progressColorResId = ta.getResourceId(R.styleable.SimpleSeekView_ssv_progress_color, 0)
        progressColorResId = SkinCompatHelper.checkResourceId(progressColorResId)
        progress = ta.getInt(R.styleable.SimpleSeekView_ssv_progress, 0)
        max = ta.getInt(R.styleable.SimpleSeekView_ssv_max, 100)
        ta.recycle()
        applySimpleSeekViewResources()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setNormalColor(normalColor: Int) {
        this.normalColor = normalColor
        invalidate()
    }

    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the view height is both the line's vertical center and the cap radius of the
        // progress bar.
        val radius = measuredHeight / 2F
        paint.color = normalColor
        paint.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F, resources.displayMetrics)
        canvas.drawLine(0F, radius, measuredWidth.toFloat(), radius, paint)

        //自定义绘制进度条长度
        if (progress > 0) {
            // Clamping writes back to the field, so raising max later does not restore the earlier
            // larger progress.
            if (progress > max) progress = max
            // 1.0F forces float division. Example: width 200, height 10, progress 50, max 100
            // gives radius 5 and endX 5 + 0.5 * 190 = 100, and with caps the bar spans 0 to 105;
            // at progress == max it reaches the full width.
            val endX = radius + 1.0F * progress / max * (measuredWidth - radius * 2)
            paint.color = progressColor
            // The stroke equals the view height, so the bar fills the height while the track stays
            // 0.5dp thin.
            paint.strokeWidth = radius * 2
            canvas.drawLine(radius, radius, endX, radius, paint)
        }
    }

    override fun applySkin() {
        applySimpleSeekViewResources()
    }

    private fun applySimpleSeekViewResources() {
        if (normalColorResId != 0) {
            setNormalColor(SkinCompatResources.getColor(context, normalColorResId))
        }
        if (progressColorResId != 0) {
            setProgressColor(SkinCompatResources.getColor(context, progressColorResId))
        }
    }
}
