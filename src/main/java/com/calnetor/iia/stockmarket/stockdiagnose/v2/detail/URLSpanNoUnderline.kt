package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link span that keeps its url (a tap still opens it) but is drawn in the given colour without
 * an underline.
 */
class URLSpanNoUnderline(url: String?, private val color: Int) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
