/*
 * Turns tagged text into clickable stock-detail links and restyles link spans. parseTagText feeds
 * the text through processTag, which appends plain text and one anchor per tag pair into a shared
 * MultiBuilder before building the result. removeUnderlines swaps each URLSpan on a Spannable for
 * a URLSpanNoUnderline in place.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail

import android.content.Context
import android.text.Spannable
import android.text.style.URLSpan
import androidx.core.content.ContextCompat
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.PatternUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.stockmarket.R

object StockClickRichTextUtils {

    /**
     * parseText需要的Tag文本
     */
    fun parseTagText(ctx: Context, str: CharSequence?, tag: String): CharSequence {
        val multiBuilder = RichTextUtils.MultiBuilder(ctx)
        processTag(multiBuilder, str, tag)
        return multiBuilder.build()
    }

    // Turns each <tag>...</tag> into a stock detail link, then recurses on the remaining text
    private fun processTag(builder: RichTextUtils.MultiBuilder, str: CharSequence?, tag: String) {
        // Null or blank input ends the recursion, so a blank tail after the last tag is dropped
        // rather than appended.
        if (str.isNullOrBlank()) {
            return
        }
        PatternUtils.newInstance().matcher("<$tag>(.*?)</$tag>", str)?.let {
            val span = it.text.toString().replace("<$tag>", "").replace("</$tag>", "")
            // A run of letters followed by digits, such as AB123, becomes the ticker in the link
            // query.
            val matcher = PatternUtils.newInstance().matcher("[a-zA-Z]*[\\d]+", span)
            val ticker = matcher?.text?.toString()
            val tagSpan = "<a href='exampleapp://app.example/stock/detail?ticker=$ticker'>$span</a>"
            builder.appendText(str.subSequence(0, it.startIndex).toString())
            builder.appendSpanList(tagSpan)
            // Only the text after this match is passed on, so each pair is linked once and the
            // recursion depth grows with the number of tags.
            val text = str.subSequence(it.endIndex, str.length).toString()
            processTag(builder, text, tag)
        } ?: builder.appendText(str)
    }

    fun removeUnderlines(text: Spannable): Spannable {
        val clickColor = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
        text.getSpans(0, text.length, URLSpan::class.java)?.let {
            it.forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                // The original start and end are reused, so the link covers the same characters,
                // now coloured color_B13.
                text.setSpan(URLSpanNoUnderline(span.url, clickColor), start, end, 0)
            }
        }
        return text
    }
}
