/*
 * A ClickableSpan that reports each click to VdsAgent and then runs clickBlock, drawing its text
 * in colorInt with no underline and, when bold is true, in the default bold typeface.
 */
package com.calnetor.iia.module_common.span

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

class ClickSpan constructor(val clickBlock: (() -> Unit), val colorInt: Int = Color.rgb(61, 125, 255), val bold: Boolean = true) : ClickableSpan() {

    override fun onClick(widget: View) {
        VdsAgent.onClick(this, widget)
        clickBlock()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = colorInt
        ds.isUnderlineText = false
        if (bold) {
            ds.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
