package com.syvonix.lib.applet.modules.swipeback

import android.app.Activity
import com.syvonix.lib.applet.pages.PageView

/**
 * A page swiped away counts as the back key of the applet screen.
 */
class PageEventListener(private val pageView: PageView) : SwipeBackContainer.SwipeListener {

    override fun onSwipedBack() {
        (pageView.context as? Activity)?.onBackPressed()
    }
}
