/*
 * Checks UnderLineClickSpan: a click runs the given block with the clicked view, and
 * updateDrawState paints the span's colour without underline. Bold is the default, and bold =
 * false leaves the paint's own typeface.
 */
package com.calnetor.common_utils.text

import android.graphics.Typeface
import android.text.TextPaint
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnderLineClickSpanTest {

    @Test
    fun clickRunsTheBlockAndTheTextIsColouredBoldWithoutUnderline() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicked: View? = null
        val span = UnderLineClickSpan(colorInt = 0xff3d7dff.toInt()) { clicked = it }
        span.onClick(view)
        assertSame(view, clicked)

        // The paint starts underlined so that the test can see updateDrawState turn the underline
        // off.
        val paint = TextPaint().apply { isUnderlineText = true }
        span.updateDrawState(paint)
        assertEquals(0xff3d7dff.toInt(), paint.color)
        assertFalse(paint.isUnderlineText)
        assertEquals(Typeface.DEFAULT_BOLD, paint.typeface)
    }

    @Test
    fun notBoldKeepsThePaintsTypeface() {
        // A non-default typeface is set first, so the test can tell whether the span replaced it.
        val paint = TextPaint().apply { typeface = Typeface.SERIF }
        UnderLineClickSpan(bold = false) {}.updateDrawState(paint)
        assertNotEquals(Typeface.DEFAULT_BOLD, paint.typeface)
        assertEquals(Typeface.SERIF, paint.typeface)
    }
}
