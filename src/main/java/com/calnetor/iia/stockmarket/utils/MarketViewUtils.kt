/*
 * Maps the sign of a number to one of three market colors and writes TextView text. Positive,
 * negative and zero values each choose a color in one of three forms: a skin color looked up by
 * name, a resolved light chart color, or that light color's resource id.
 */
package com.calnetor.iia.stockmarket.utils

import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R

class MarketViewUtils {

    companion object {
        fun getMarketThemeColor(value: Double): Int {
            return when {
                value > 0.0 -> {
                    SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
                }
                value < 0.0 -> {
                    SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
                }
                else -> {
                    SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
                }
            }
        }


        /**
         * Uses the same sign rule as getMarketThemeColor, but the light colors come from fixed
         * resources through ContextCompat rather than the skin lookup. For example, -0.5 gives
         * chart_market_green_light.
         */
        fun getMarketThemeLightColor(value: Double): Int {
            return when {
                value > 0.0 -> {
                    ContextCompat.getColor(Utils.getContext(), R.color.chart_market_red_light)
                }
                value < 0.0 -> {
                    ContextCompat.getColor(Utils.getContext(), R.color.chart_market_green_light)
                }
                else -> {
                    ContextCompat.getColor(Utils.getContext(), R.color.chart_market_default_light)
                }
            }
        }

        @ColorRes
        fun getMarketThemeLightColorRes(value: Double): Int {
            return when {
                value > 0.0 -> {
                    R.color.chart_market_red_light
                }
                value < 0.0 -> {
                    R.color.chart_market_green_light
                }
                else -> {
                    R.color.chart_market_default_light
                }
            }
        }


        fun setTextViewValue(tv: TextView?, str: String?) {
            tv?.apply {
                // Skips setText when the shown text already equals str. A null tv does nothing.
                if (this.text != str) {
                    this.text = str
                }
            }
        }
    }

}
