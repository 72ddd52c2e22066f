package com.calnetor.modulehighpoint.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain line between the rows of a list (below each row, or right of each column), with an extra
 * gap above the first and below the last row; the last row's line can be left out.
 */
class XLineDivider : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var orientation = LinearLayoutManager.VERTICAL
    private var dividerHeight = 1
    private var topGap = 0
    private var bottomGap = 0
    private var hideLast = true

    fun setDividerColor(color: Int) {
        paint.color = color
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun setDividerHeight(height: Int) {
        dividerHeight = height
    }

    /** Space above the first row and below the last one. */
    fun setBottomGap(top: Int, bottom: Int) {
        topGap = top
        bottomGap = bottom
    }

    fun hideLast(hide: Boolean) {
        hideLast = hide
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        val line = if (last && hideLast) 0 else dividerHeight
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, if (position == 0) topGap else 0, 0, line + if (last) bottomGap else 0)
        } else {
            outRect.set(if (position == 0) topGap else 0, 0, line + if (last) bottomGap else 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (hideLast && position == state.itemCount - 1) {
                continue
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + dividerHeight, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, child.top.toFloat(), left + dividerHeight, child.bottom.toFloat(), paint)
            }
        }
    }
}
