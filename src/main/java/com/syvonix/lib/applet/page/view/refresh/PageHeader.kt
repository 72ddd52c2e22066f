package com.syvonix.lib.applet.page.view.refresh

/**
 * What shows above a page while it is pulled down to refresh.
 */
interface PageHeader {

    fun onRefreshStateChanged(refreshing: Boolean)
}
