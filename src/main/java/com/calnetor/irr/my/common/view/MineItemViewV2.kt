package com.calnetor.irr.my.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calnetor.irr.my.R

/**
 * One row of the settings pages: its name (android:text in the layout) on the left, a value
 * (itemOtherText: a version, a cache size, a hint) before the arrow on the right.
 */
class MineItemViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val itemText: TextView
    private val otherText: TextView

    var itemOtherText: String
        get() = otherText.text.toString()
        set(value) {
            otherText.text = value
        }

    init {
        View.inflate(context, R.layout.my_view_mine_item_v2, this)
        itemText = findViewById(R.id.tv_item_text)
        otherText = findViewById(R.id.tv_item_other_text)
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        itemText.text = array.getText(0)
        array.recycle()
    }
}
