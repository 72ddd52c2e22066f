package com.calnetor.common_utils.text

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle

import androidx.annotation.StringRes

/**
 * Base of the RichTextUtils builders: the context they read resources from and the checks and span
 * helper they share.
 */
abstract class Builder(protected val context: Context) {

    /**
     * The styled text built so far.
     */
    abstract fun build(): CharSequence

    protected fun getString(@StringRes res: Int, vararg formatArgs: Any): String {
        return if (formatArgs.isEmpty()) context.getString(res) else context.getString(res, *formatArgs)
    }

    protected fun hasText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /**
     * Resource ids are positive; 0 stands for "no resource".
     */
    protected fun isValidResource(res: Int): Boolean = res > 0

    /**
     * A range needs its end after its start and after 0; the ends are clamped to the text later.
     */
    protected fun isValidIndex(startIndex: Int, endIndex: Int): Boolean = endIndex > startIndex && endIndex > 0

    protected fun addSpan(ssb: SpannableStringBuilder, style: CharacterStyle?, start: Int, end: Int) {
        if (style != null && start < end && end <= ssb.length) {
            ssb.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
