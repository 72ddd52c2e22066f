package com.calnetor.modulehighpoint.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text is drawn half bold (a thin stroke around the glyphs).
 */
class HighPointMediumBoldTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        paint.style = android.graphics.Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 0.8f
    }
}
