package com.calnetor.iia.module_common.view

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text (setSpannableText) has clickable tags in it: each TagBinder makes every
 * place its tag appears in the text a link that tells its listener the tag. Not skinned.
 */
open class TagsTextViewNoSkin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var spannableText: CharSequence = ""

    /** The colour of the tags (0: the theme's link colour). */
    private var clickTextColor: Int = 0

    fun setClickTextColor(color: Int) {
        clickTextColor = color
    }

    fun setSpannableText(text: CharSequence?) {
        spannableText = text ?: ""
        setText(spannableText)
    }

    /**
     * Tags are looked up in the text given to setSpannableText, so that comes first; a tag the text
     * does not hold is left out.
     */
    fun setClickableTags(vararg binders: TagBinder) {
        val spannable = SpannableString(spannableText)
        val source = spannableText.toString()
        for (binder in binders) {
            val tag = binder.tag
            if (tag.isNullOrEmpty()) {
                continue
            }
            var start = source.indexOf(tag)
            while (start >= 0) {
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        binder.clickListener?.onTagClick(tag)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        if (clickTextColor != 0) {
                            ds.color = clickTextColor
                        }
                        binder.getForegroundColorSpan()?.let {
                            ds.color = it.foregroundColor
                        }
                        if (binder.isBold()) {
                            ds.isFakeBoldText = true
                        }
                    }
                }, start, start + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = source.indexOf(tag, start + tag.length)
            }
        }
        movementMethod = LinkMovementMethod.getInstance()
        text = spannable
    }

    fun setClickableTags(binders: List<TagBinder>) {
        setClickableTags(*binders.toTypedArray())
    }

    open class TagBinder() {
        var tag: String? = null
        var clickListener: OnTagClickListener? = null

        private var bold = false
        private var foregroundColorSpan: ForegroundColorSpan? = null

        /** A tag without a listener is only coloured. */
        constructor(tag: String?, clickListener: OnTagClickListener?) : this() {
            this.tag = tag
            this.clickListener = clickListener
        }

        /** A bold tag is drawn in bold text. */
        fun setBold(bold: Boolean) {
            this.bold = bold
        }

        fun isBold(): Boolean = bold

        /** The tag is drawn in this span's colour (instead of the view's tag colour). */
        fun setForegroundColorSpan(span: ForegroundColorSpan?) {
            foregroundColorSpan = span
        }

        fun getForegroundColorSpan(): ForegroundColorSpan? = foregroundColorSpan
    }

    fun interface OnTagClickListener {
        fun onTagClick(tag: String)
    }
}
