package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R

/**
 * The capsule at the top right of the applet screen: a "more" button and a close button.
 */
class CapsuleView(context: Context) : LinearLayout(context) {

    private val moreButton = TextView(context).apply {
        id = R.id.fin_applet_capsule_more
        text = "···"
        gravity = Gravity.CENTER
    }
    private val closeButton = TextView(context).apply {
        id = R.id.fin_applet_capsule_close
        text = "×"
        gravity = Gravity.CENTER
    }

    var onMoreButtonClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            moreButton.setOnClickListener(value)
        }

    var onCloseButtonClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            closeButton.setOnClickListener(value)
        }

    init {
        orientation = HORIZONTAL
        val size = resources.getDimensionPixelSize(R.dimen.fin_applet_capsule_button_size)
        addView(moreButton, LayoutParams(size, size))
        addView(closeButton, LayoutParams(size, size))
        setButtonStyle("dark")
    }

    /**
     * "light": white buttons for dark bars; anything else: black buttons.
     */
    fun setButtonStyle(style: String) {
        val color = if (style == "light") Color.WHITE else Color.BLACK
        moreButton.setTextColor(color)
        closeButton.setTextColor(color)
        setBackgroundResource(if (style == "light") R.drawable.fin_applet_capsule_bg_light else R.drawable.fin_applet_capsule_bg_dark)
    }

    fun setButtonsVisible(moreVisible: Boolean, closeVisible: Boolean) {
        moreButton.visibility = if (moreVisible) View.VISIBLE else View.GONE
        closeButton.visibility = if (closeVisible) View.VISIBLE else View.GONE
    }

    /**
     * shadow lifts the capsule off the page; the first flag asks for it in every style.
     */
    fun setupShadow(always: Boolean, shadow: Boolean) {
        elevation = if (always || shadow) resources.displayMetrics.density * 2 else 0f
    }
}
