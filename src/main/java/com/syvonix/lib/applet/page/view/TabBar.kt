/*
 * Builds one TabItemView per configured tab item, each of equal width across a horizontal bar.
 * Each tab's text takes either the normal or the selected colour from the config. Taps only report
 * the tab's index and item to the listener. The selection changes only through select, which
 * recolours the tabs through refreshColors, and later style calls override the config colours.
 */
package com.syvonix.lib.applet.page.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.model.TabItemInfo
import com.syvonix.lib.applet.utils.ColorUtils

/**
 * The applet's tab bar, one tab per item of its config; the selected tab has its own colour.
 */
class TabBar(context: Context, appConfig: AppConfig) : LinearLayout(context) {

    interface TabBarListener {
        fun onTabItemTap(index: Int, item: TabItemInfo?)
    }

    private var listener: TabBarListener? = null
    private val items = ArrayList<TabItemView>()
    /**
     * Index 0 counts as selected until select says otherwise, even when there are no items;
     * getCurrentTabItemView then returns null.
     */
    private var selectedIndex = 0
    private var color = ColorUtils.parseColor(appConfig.getTabBarColor())
    private var selectedColor = ColorUtils.parseColor(appConfig.getTabBarSelectedColor())

    init {
        orientation = HORIZONTAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.fin_applet_navigation_bar_height)
        setBackgroundColor(ColorUtils.parseColor(appConfig.getTabBarBackgroundColor()))
        appConfig.getTabItemList()?.forEachIndexed { index, item ->
            val view = TabItemView(context, item)
            // The index is captured per tab, so it matches the tab's position in the config list.
            view.setOnClickListener { listener?.onTabItemTap(index, item) }
            items.add(view)
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        refreshColors()
    }

    fun setTabBarListener(listener: TabBarListener) {
        this.listener = listener
    }

    fun getCurrentTabItemView(): TabItemView? = items.getOrNull(selectedIndex)

    /**
     * Selects the tab at index, or with index -1 the tab whose page is path.
     */
    fun select(path: String?, index: Int) {
        // A non-negative index is taken as it is. With -1, the path matches with or without a
        // leading slash, so "/pages/home" finds a tab whose page is "pages/home". An unknown path
        // or an out-of-range index leaves the selection unchanged.
        val target = if (index >= 0) index else items.indexOfFirst { it.getPagePath() == path?.trimStart('/') || it.getPagePath() == path }
        if (target in items.indices) {
            selectedIndex = target
            refreshColors()
        }
    }

    fun setTabItemText(index: Int, text: String?) {
        items.getOrNull(index)?.text = text
    }

    fun setTabItemIcons(index: Int, listId: String?, iconName: String?, selectedIconName: String?) {
        // Only the item's icon fields change; the view shows text only, and nothing is redrawn
        // here.
        val item = items.getOrNull(index)?.item ?: return
        item.iconPath = iconName
        item.selectedIconPath = selectedIconName
    }

    fun setTabItemVisible(index: Int, visible: Boolean) {
        items.getOrNull(index)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTabBarStyle(backgroundColor: String?, color: String?, selectedColor: String?, borderStyle: String?) {
        // A null argument keeps the current value.
        backgroundColor?.let { setBackgroundColor(ColorUtils.parseColor(it)) }
        color?.let { this.color = ColorUtils.parseColor(it) }
        selectedColor?.let { this.selectedColor = ColorUtils.parseColor(it) }
        refreshColors()
    }

    private fun refreshColors() {
        items.forEachIndexed { index, view -> view.setTextColor(if (index == selectedIndex) selectedColor else color) }
    }
}
