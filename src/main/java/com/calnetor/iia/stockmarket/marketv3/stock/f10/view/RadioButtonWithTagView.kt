/*
 * Draws a toggle-like button with an optional tag label, and keeps its own checked flag instead of
 * using a platform checkable widget. A click on the inner button flips the flag, restyles the
 * button and then reports the new state to the listener. setChecked restyles without calling the
 * listener. The view registers itself with the skin manager, so applySkin re-runs the same styling
 * when the skin changes.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calnetor.common_chart_v2.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R

import skin.support.SkinCompatManager
import skin.support.widget.SkinCompatSupportable

class RadioButtonWithTagView : FrameLayout, SkinCompatSupportable {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val rbButton : TextView by lazy {
        findViewById<TextView>(R.id.rb_button)
    }

    private val tvTag: TextView by lazy {
        findViewById<TextView>(R.id.tv_tag)
    }

    /**
     * Starts false, but no styling is applied until the first click, setChecked or applySkin, so
     * the layout's own look shows until then.
     */
    private var isChecked: Boolean = false

    /**
     * Defaults to a no-op so clicks work before a listener is set. Only one listener is kept, and
     * a new one replaces it.
     */
    private var onCheckedChangeListener : (View, Boolean) -> Unit = { _, _ ->  }

    fun setOnCheckedChangeListener(listener: (View, Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    init {
        SkinCompatManager.addSkinView(context, this)
        View.inflate(context, R.layout.stockmarket_view_radio_button_with_tag, this)
        rbButton.setOnClickListener {
            isChecked = !isChecked
            setState()
            // Passes the inner button view, not this container, as the first argument.
            onCheckedChangeListener.invoke(it, isChecked)
        }
    }

    /**
     * Overloads View.setTag(Object) rather than overriding it, and it stores no view tag. An empty
     * string hides the tag view.
     */
    fun setTag(tag: String) {
        tvTag.text = tag
        if (tag.isNotEmpty()) {
            tvTag.visibility = View.VISIBLE
        }
        else {
            tvTag.visibility = View.GONE
        }
    }

    fun setLabel(label: String) {
        rbButton.text = label
    }

    fun setChecked(checked: Boolean) {
        isChecked = checked
        setState()
    }

    /**
     * The checked state uses the checked drawable with the fixed color_W1 resource color. The
     * unchecked state uses the skin's sub_text_color. Both drawables come from the current skin.
     */
    private fun setState() {
        if (isChecked) {
            rbButton.background = SkinColorUtils.getSkinDrawable(context, "stockmarket_conception_theme_button_checked")
            rbButton.setTextColor(ContextCompat.getColor(context, R.color.color_W1))
        }
        else {
            rbButton.background = SkinColorUtils.getSkinDrawable(context, "stockmarket_conception_theme_button")
            rbButton.setTextColor(SkinColorUtils.getSkinColor(context, "sub_text_color"))
        }
    }

    override fun applySkin() {
        setState()
    }
}
