/*
 * Checks the RichTextUtils builders that turn plain or tagged text into Spanned text with colour,
 * text-appearance and click spans. Each test builds a text and then reads its spans back through
 * ranges. This shows which characters each span covers, independent of the builder's inner steps.
 */
package com.calnetor.common_utils.text

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RichTextUtilsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val red = android.R.color.holo_red_dark

    /**
     * For every span of the given type, gives the text it covers. The list is sorted, so the order
     * in which getSpans returns spans does not matter.
     */
    private fun ranges(text: CharSequence, type: Class<*>): List<String> {
        val spanned = text as Spanned
        return spanned.getSpans(0, text.length, type).map {
            text.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString()
        }.sorted()
    }

    @Test
    fun replaceBuilderDropsTheTagsAndColoursWhatTheyHeld() {
        // The <b> and </b> markers are removed from the output; only the six digits between them
        // are coloured.
        val text = RichTextUtils.ReplaceBuilder(context, "买入<b>600000</b>后持有")
            .replaceTagWithColor("b", null, red)
            .build()
        assertEquals("买入600000后持有", text.toString())
        assertEquals(listOf("600000"), ranges(text, ForegroundColorSpan::class.java))
        // The span holds the resolved colour int, so the builder turns the resource id into a
        // colour through the context.
        val span = (text as Spanned).getSpans(0, text.length, ForegroundColorSpan::class.java)[0]
        assertEquals(ContextCompat.getColor(context, red), span.foregroundColor)
    }

    @Test
    fun parseTagTextStylesEveryTagAndKeepsTheRest() {
        // Both <em> pairs get their own span; " and " and "!" outside the tags stay unstyled.
        val text = RichTextUtils.parseTagText(context, "<em>A</em> and <em>B</em>!", "em", android.R.style.TextAppearance_Small)
        assertEquals("A and B!", text.toString())
        assertEquals(listOf("A", "B"), ranges(text, TextAppearanceSpan::class.java))
    }

    @Test
    fun multiBuilderJoinsPiecesAndItsClickSpanCallsTheListener() {
        var clicked: View? = null
        // A null piece adds nothing. The click span starts at index 2, right after the two
        // characters of "查看".
        val text = RichTextUtils.createBuilder(context)
            .appendText("查看")
            .appendText(null as CharSequence?)
            .appendClickSpan("详情", View.OnClickListener { clicked = it })
            .build()
        assertEquals("查看详情", text.toString())
        val span = (text as Spanned).getSpans(0, text.length, Clickable::class.java).single()
        assertEquals(2, text.getSpanStart(span))
        val view = View(context)
        span.onClick(view)
        assertSame(view, clicked)

        // A builder with no pieces builds an empty text.
        assertEquals("", RichTextUtils.MultiBuilder(context).build())
    }

    @Test
    fun singleBuilderColoursEveryRegexMatch() {
        // "\d+" matches "12", "3" and "0"; sorted as strings they read "0", "12", "3".
        val text = RichTextUtils.SingleBuilder(context, "涨12跌3平0")
            .appendColorSpansByRegular("\\d+", red)
            .build()
        assertEquals(listOf("0", "12", "3"), ranges(text, ForegroundColorSpan::class.java))
        // Removing every run of digits and "平" leaves the two remaining characters "涨跌".
        assertEquals("涨跌", PatternUtils.newInstance().replace("[\\d平]+", text, "").toString())
    }
}
