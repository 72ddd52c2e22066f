package com.calnetor.irr.balance.mall.strategy

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The card pager's page transformer (ScaleCardPagerView): the centre card at full size, the cards
 * beside it shrunk the further they are from the centre.
 */
class ViewPager2ScaleTransformer : ViewPager2.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.85f
    }

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        val scale = 1f - (1f - MIN_SCALE) * offset
        page.scaleX = scale
        page.scaleY = scale
    }
}
