/*
 * Builds its two text views in code, with the value at 14sp and the key at 12sp, in one centred
 * column. setKeyAndValue fills both views and shows "--" for either argument that is null.
 */
package com.calnetor.iia.paper.evening.main.zonghe.updownlimit.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calnetor.iia.paper.R

/**
 * One figure of a limit-up/limit-down row: its value over its name.
 */
class UpDownLimitKeyValueView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvValue = TextView(context).apply {
        textSize = 14f
        setTextColor(ContextCompat.getColor(context, R.color.color_W1))
    }
    private val tvKey = TextView(context).apply {
        textSize = 12f
        setTextColor(ContextCompat.getColor(context, R.color.color_H22))
    }

    /**
     * The order of the addView calls sets the layout: tvValue is added first, so it sits above
     * tvKey.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(tvValue)
        addView(tvKey)
    }

    fun setKeyAndValue(key: String?, value: String?) {
        tvKey.text = key ?: "--"
        tvValue.text = value ?: "--"
    }
}
