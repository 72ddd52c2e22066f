/*
 * Shows a nullable rate as a signed percentage, in a fixed bundled font and in a colour chosen by
 * its sign. setTypeface replaces any requested typeface with the asset font, and setText scales,
 * formats and colours the value in one call.
 */
package com.calnetor.modulehighpoint.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

class HighPointCalnetorFontTextView : AppCompatTextView {
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    /**
     * The tf argument is ignored, and the asset font is loaded again from assets on every call.
     */
    override fun setTypeface(tf: Typeface?) {
        val fontFace = Typeface.createFromAsset(context.assets, "fonts/calnetor_medium.ttf")
        super.setTypeface(fontFace)
    }

    /**
     * 给该view赋值，也要传正确的颜色
     */
    fun setText(fundRate: Double?) {
        var value = fundRate
        // For example, 0.0123 becomes 1.23 and shows "+1.23%". A null value stays null, so it
        // shows "--" and is coloured grey through the 0.0 fallback.
        value = if (value == null) value else value * 100
        text = formatAppliesWithSymbol(value, defaultValue = "--")
        setTextColor(getMarketColor(value ?: 0.0))
    }

    private fun formatAppliesWithSymbol(d: Double?, scale: Int = 2, defaultValue: String = "--"): String {
        if (d == null) {
            return defaultValue
        }
        // Only positive values get a plus sign; negatives keep the minus from formatting. A fixed
        // locale keeps the decimal point independent of device settings.
        val symbol = if (d > 0) "+" else ""
        return symbol + String.format(Locale.CHINA, "%." + scale + "f", d) + "%"
    }

    private fun getMarketColor(value: Double): Int {
        return when {
            value > 0 -> {
                //红涨
                Color.parseColor("#ff4040")
            }
            value < 0 -> {
                //绿跌
                Color.parseColor("#00b377")

            }
            else -> {
                //灰平
                Color.parseColor("#999999")
            }
        }
    }
}
