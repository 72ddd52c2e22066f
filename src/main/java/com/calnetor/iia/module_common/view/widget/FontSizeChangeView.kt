package com.calnetor.iia.module_common.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The font size choice: five steps from extra small to extra large in a row; a tap picks one and
 * tells the listener. Each step (FontEnum) carries its stored number (font, 1 to 5) and three text
 * sizes in sp: a quote's value, a name or text, a code.
 */
class FontSizeChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class FontEnum(val font: Int, val label: String, val fontSize: Triple<Float, Float, Float>) {
        EXTRA_SMALL(1, "特小", Triple(14f, 13f, 10f)),
        SMALL(2, "小", Triple(15f, 14f, 10.5f)),
        STANDARD(3, "标准", Triple(16f, 15f, 11f)),
        LARGE(4, "大", Triple(18f, 17f, 12f)),
        EXTRA_LARGE(5, "特大", Triple(20f, 19f, 13f))
    }

    interface OnFontChangeListener {
        fun onFontChange(fontType: FontEnum)
    }

    private var listener: OnFontChangeListener? = null
    private val steps = ArrayList<TextView>()

    var curFontSize: FontEnum = FontEnum.STANDARD
        @JvmName("changeCurFontSize")
        set(value) {
            field = value
            refresh()
        }

    /** The same as setting [curFontSize], in the call form of the settings screen. */
    fun setCurFontSize(fontSize: FontEnum) {
        curFontSize = fontSize
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        FontEnum.values().forEach { font ->
            val step = TextView(context).apply {
                text = font.label
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, font.fontSize.second)
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    curFontSize = font
                    listener?.onFontChange(font)
                }
            }
            steps.add(step)
            addView(step, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    fun setOnFontChangeListener(listener: OnFontChangeListener?) {
        this.listener = listener
    }

    private fun refresh() {
        steps.forEachIndexed { index, step ->
            val chosen = index == curFontSize.ordinal
            step.setTextColor(if (chosen) Color.WHITE else Color.parseColor("#333333"))
            step.setBackgroundColor(if (chosen) Color.parseColor("#2E6BE6") else Color.TRANSPARENT)
        }
    }
}
