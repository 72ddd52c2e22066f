package com.calnetor.iia.stockmarket.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.iia.stockmarket.R

/**
 * Two counts set against each other (rising vs falling stocks, limit up vs limit down): the up
 * count in red at the left, the down count in green at the right, and between them a bar split
 * in the same proportion.
 */
class UpDownVsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val upColor = ContextCompat.getColor(context, R.color.color_R3)
    private val downColor = ContextCompat.getColor(context, R.color.color_G3)
    private val tvUp = TextView(context).apply {
        setTextColor(upColor)
        textSize = 13f
    }
    private val tvDown = TextView(context).apply {
        setTextColor(downColor)
        textSize = 13f
        gravity = Gravity.END
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barHeight = 4 * resources.displayMetrics.density
    private val barMargin = 8 * resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setWillNotDraw(false)
        addView(tvUp, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tvDown, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setUpTxt(text: String) {
        tvUp.text = text
        invalidate()
    }

    fun setDownTxt(text: String) {
        tvDown.text = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val up = tvUp.text.toString().toFloatOrNull() ?: 0f
        val down = tvDown.text.toString().toFloatOrNull() ?: 0f
        if (up + down <= 0f) {
            return
        }
        // The bar lies between the two numbers, in the middle third of the view.
        val left = width / 3f
        val right = width * 2 / 3f
        val split = left + (right - left) * up / (up + down)
        val top = (height - barHeight) / 2
        barPaint.color = upColor
        canvas.drawRect(left, top, split - barMargin / 4, top + barHeight, barPaint)
        barPaint.color = downColor
        canvas.drawRect(split + barMargin / 4, top, right, top + barHeight, barPaint)
    }
}
