/*
 * Divider decoration that returns an empty bound for adapter position 0, so no divider is drawn
 * above the first item, and uses the base horizontal divider bounds for every other position.
 */
package com.calnetor.irr.home.main.clue.recommend

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration

class HomeRecommendItemDecoration(builder: HorizontalDividerItemDecoration.Builder) : HorizontalDividerItemDecoration(builder) {

    override fun getDividerBound(position: Int, parent: RecyclerView?, child: View?): Rect {
        return if (position == 0) {
            Rect(0, 0, 0, 0)  // 仅推荐 书签与卡片空5间距
        } else {
            super.getDividerBound(position, parent, child)
        }
    }
}
