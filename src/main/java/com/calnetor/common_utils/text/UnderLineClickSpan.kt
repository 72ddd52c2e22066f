/*
 * Defines a ClickableSpan that passes clicks on its text to clickBlock and paints that text with
 * the given color, an optional underline and, by default, a bold typeface.
 */
package com.calnetor.common_utils.text

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 带有下划线的点击
 */
class UnderLineClickSpan(
    val colorInt: Int = Color.rgb(61, 125, 255),
    val underLine: Boolean = false,
    val bold: Boolean = true,
    val clickBlock: (View) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickBlock.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = colorInt
        ds.isUnderlineText = underLine
        // When bold is false, the paint keeps its current typeface.
        if (bold) {
            ds.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
