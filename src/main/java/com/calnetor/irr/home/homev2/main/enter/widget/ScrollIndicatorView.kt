/*
 * Draws a horizontal page indicator for a ViewPager: a rounded track across the full view and a
 * rounded thumb half the view's width that jumps to the selected page. setupWithViewPager must be
 * called after the pager has its adapter; it records the page count and updates curIndex on each
 * page selection, and onDraw reads both to place the thumb.
 */
package com.calnetor.irr.home.homev2.main.enter.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.calnetor.irr.home.R

class ScrollIndicatorView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val normalColor = ContextCompat.getColor(context, R.color.color_H1)
    private val indicatorColor = ContextCompat.getColor(context, R.color.color_B13)
    private val customPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var curIndex = 0
    /**
     * Defaults to 2 so the thumb math still works before setup or when the adapter is missing or
     * empty; onDraw also raises any value below 2 to 2.
     */
    private var maxCount = 2

    fun setupWithViewPager(viewPager: ViewPager) {
        val adapter = viewPager.adapter
        val count = adapter?.count
        // The count is read only once here, so later changes to the adapter's size are not
        // reflected in the indicator.
        if (count != null && count > 0) {
            maxCount = count
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    curIndex = position
                    invalidate()
                }
            })
        }
    }

    override fun onDraw(canvas: Canvas?) {
        var end = (width / 2).toFloat()
        val height = height.toFloat()
        val radius = height / 2

        customPaint.color = normalColor
        canvas?.drawRoundRect(0f, 0f, width.toFloat(), height, radius, radius, customPaint)

        if (maxCount < 2) {
            maxCount = 2
        }
        if (curIndex >= maxCount) {
            curIndex = 0
        }
        var start = 0f
        when (curIndex) {
            0 -> {
                start = 0f
            }
            maxCount - 1 -> {
                start = width - end
                end = width.toFloat()
            }
            else -> {
                // Middle pages spread the half-width thumb evenly over the other half: with width
                // 100 and maxCount 3, page 1 gives start 50 / 2 * 1 = 25 and end 75.
                start = end / (maxCount - 1) * curIndex
                end = end + start
            }
        }
        customPaint.color = indicatorColor
        canvas?.drawRoundRect(start, 0f, end, height, radius, radius, customPaint)
    }

}
