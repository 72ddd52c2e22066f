package com.calnetor.iia.stockmarket.marketv3.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

/**
 * One figure of a two-column grid (the detail popup, the F10 indicators): the key at the start of
 * its cell and the value at the end.
 */
class Detail2KeyValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DetailKeyValueView(context, attrs, defStyleAttr) {

    init {
        tvKey.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        tvValue.gravity = Gravity.END
    }
}
