package com.syvonix.lib.applet.page.view

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.syvonix.lib.applet.model.TabItemInfo

/**
 * One tab of the tab bar, showing its text.
 */
class TabItemView(context: Context, val item: TabItemInfo) : TextView(context) {

    init {
        gravity = Gravity.CENTER
        text = item.text
    }

    fun getPagePath(): String? = item.pagePath
}
