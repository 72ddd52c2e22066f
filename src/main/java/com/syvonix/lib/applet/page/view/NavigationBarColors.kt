package com.syvonix.lib.applet.page.view

/**
 * The colours a page set for its navigation bar at run time.
 */
data class NavigationBarColors(val frontColor: Int, val backgroundColor: Int)
