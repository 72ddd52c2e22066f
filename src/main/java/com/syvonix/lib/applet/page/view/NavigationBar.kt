/*
 * Builds a page's top bar in code, with all pieces sized from one bar-height dimension. Back and
 * home buttons share the start slot, the single-line title is centred, and a spinner sits just
 * before it. Callers toggle these pieces and their colours. The capsule itself is not added here;
 * only room for it is kept through end padding. The navigation style string is only stored and
 * returned.
 */
package com.syvonix.lib.applet.page.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.syvonix.lib.applet.R

/**
 * A page's navigation bar: back or home button on the left, the title, a loading spinner, and room
 * on the right for the capsule.
 */
class NavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * Back and home share the start slot, so showBackButton and showHomeButton each hide the
     * other.
     */
    private val backButton = TextView(context).apply {
        id = R.id.fin_applet_navigation_back
        text = "‹"
        textSize = 24f
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private val homeButton = TextView(context).apply {
        id = R.id.fin_applet_navigation_home
        text = "⌂"
        textSize = 18f
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private val titleView = TextView(context).apply {
        id = R.id.fin_applet_navigation_title
        textSize = 17f
        gravity = Gravity.CENTER
        maxLines = 1
    }
    private val loadingView = ProgressBar(context).apply { visibility = View.GONE }

    private var navigationStyle: String? = null

    init {
        val height = resources.getDimensionPixelSize(R.dimen.fin_applet_navigation_bar_height)
        // Everything hangs from the top: the bar wraps its content, under the status bar padding.
        addView(backButton, LayoutParams(height, height).apply { addRule(ALIGN_PARENT_START) })
        addView(homeButton, LayoutParams(height, height).apply { addRule(ALIGN_PARENT_START) })
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, height).apply { addRule(CENTER_HORIZONTAL) })
        // The spinner is half the bar height and pushed down a quarter, so it sits centred: a 48
        // px bar gives a 24 px spinner 12 px from the top.
        addView(loadingView, LayoutParams(height / 2, height / 2).apply { addRule(START_OF, titleView.id); topMargin = height / 4 })
        minimumHeight = height
    }

    /**
     * With the capsule over the bar, the title keeps clear of it.
     */
    fun setAdaptToCapsule(adapt: Boolean) {
        // Reserves end padding for two capsule buttons, so 40 px buttons reserve 80 px. Other
        // paddings are kept, and passing false removes the reservation.
        val capsuleWidth = if (adapt) resources.getDimensionPixelSize(R.dimen.fin_applet_capsule_button_size) * 2 else 0
        setPaddingRelative(paddingStart, paddingTop, capsuleWidth, paddingBottom)
    }

    /**
     * The capsule stays in the screen's capsule layout; the bar only keeps room for it.
     */
    fun attachCapsuleView(capsuleView: CapsuleView, params: LayoutParams?) {
        // Neither the capsule view nor the params are used here; attaching only reserves the room.
        setAdaptToCapsule(true)
    }

    fun getNavigationStyle(): String? = navigationStyle

    fun setNavigationStyle(style: String) {
        navigationStyle = style
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setTitleTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Colours both buttons whether shown or not, so the next one shown keeps this colour unless
     * showBackButton or showHomeButton passes another.
     */
    fun setLeftBtnColor(color: Int) {
        backButton.setTextColor(color)
        homeButton.setTextColor(color)
    }

    /**
     * Of the arguments, only the colour affects the view, and the button shows at once.
     */
    fun showBackButton(context: Context, color: Int, animated: Boolean) {
        homeButton.visibility = View.GONE
        backButton.setTextColor(color)
        backButton.visibility = View.VISIBLE
    }

    fun hideBackButton(animated: Boolean) {
        backButton.visibility = View.GONE
    }

    fun showHomeButton(context: Context, color: Int) {
        backButton.visibility = View.GONE
        homeButton.setTextColor(color)
        homeButton.visibility = View.VISIBLE
    }

    fun hideHomeButton() {
        homeButton.visibility = View.GONE
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }
}
