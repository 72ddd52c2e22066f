/*
 * Shows a page load error inside the given page. If the error title equals the localized
 * page-not-found string, the page's web layout loads the H5 LEGAL url and the page is told a web
 * page and an error were shown. Any other error puts its title on the error view.
 */
package com.syvonix.lib.applet.main.error

import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.core.h5.H5Urls
import com.syvonix.lib.applet.core.h5.builder.H5UrlBuilder
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.state.BaseHomeState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.pages.PageCore

/**
 * describe: 页面加载错误
 */
internal class PageErrorHandler(activity: FinAppHomeActivity, private val pageCore: PageCore, private val error: Error) :
    BaseHomeState(activity) {

    private fun showWebPage() {
        pageCore.htmlWebLayout.visibility = View.VISIBLE
        pageCore.htmlWebLayout.webView.loadUrl(H5UrlBuilder.getUrl(H5Urls.LEGAL))
        pageCore.onWebPageShown()
        pageCore.toastView.hide()

        pageCore.onErrorShown()
    }

    private fun showErrorPage() {
        pageCore.errorView.setTitle(error.title)
        pageCore.errorView.visibility = View.VISIBLE
    }

    override fun onLoad() {
        super.onLoad()
        // This is an exact match against the resource in the current locale; any other title goes
        // to the error view.
        if (error.title == activity.getString(R.string.fin_applet_page_not_found)) {
            showWebPage()
        } else {
            showErrorPage()
        }
    }
}
