/*
 * Adds spacing between the cells of a RecyclerView laid out by GridLayoutManager. Every cell
 * except those in the last column gets a right gap of hMargin, and every cell outside the first
 * row gets a top gap of vMargin. Margins are given in dp and converted to pixels once, at
 * construction. Other layout managers get no offsets, and neither does a decoration built with
 * both margins at zero.
 */
package com.calnetor.iia.module_common.view.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.sys.ScreenUtils

/**
 *  Grid 分割线
 */

class GridDividerItemDecoration(hDp: Float = 0f,
                                vDp: Float = 0f) : RecyclerView.ItemDecoration() {

    /**
     * A zero dp value stays 0 without calling the converter, which lets getItemOffsets return
     * early.
     */
    val hMargin = if (hDp == 0f) 0 else ScreenUtils.dp2px(hDp)
    val vMargin = if (vDp == 0f) 0 else ScreenUtils.dp2px(vDp)

    /**
     *
     * @param outRect 是在LayoutManager中给每个child分配的边框距离。
     * @param view child view
     * @param parent RecyclerView
     * @param state RecyclerView的状态
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (hMargin == 0 && vMargin == 0) return

        // Any other layout manager yields 0, and the method returns before the modulo below could
        // divide by zero.
        val spanCount = if (parent.layoutManager is GridLayoutManager) {
            (parent.layoutManager as GridLayoutManager).spanCount
        } else 0

        if (spanCount == 0) return

        // Positions below spanCount form the first row and get no top gap. With 3 spans, position
        // 4 falls to the else branch (4 % 3 = 1, 5 % 3 = 2) and gets a top vMargin and a right
        // hMargin. Position 5 meets 6 % 3 = 0 and gets only the top gap.
        val childItemPosition = parent.getChildLayoutPosition(view)
        if (childItemPosition < spanCount) {
            when {
                (childItemPosition) % spanCount == 0 -> {
                    // 第一列
                    outRect.set(0, 0, hMargin, 0)
                }
                (childItemPosition + 1) % spanCount == 0 -> {
                    // 正好整除, 最后一列
                    outRect.set(0, 0, 0, 0)
                }
                else -> {
                    outRect.set(0, 0, hMargin, 0)
                }
            }
        } else {
            when {
                (childItemPosition) % spanCount == 0 -> {
                    // 第一列
                    outRect.set(0, vMargin, hMargin, 0)
                }
                (childItemPosition + 1) % spanCount == 0 -> {
                    // 正好整除, 最后一列
                    outRect.set(0, vMargin, 0, 0)
                }
                else -> {
                    outRect.set(0, vMargin, hMargin, 0)
                }
            }
        }
    }
}
