package com.calnetor.iia.module_common.manager.windowqueue

import android.app.Activity

/**
 * One window (dialog, popup) waiting in the WindowQueueManager: onShow shows it on the activity on
 * top, and finishHandler, called when it closes, lets the next one show. A handler that shows
 * nothing finishes at once.
 */
abstract class BaseWindowHandler {

    open fun onShow(activity: Activity) {
        finishHandler()
    }

    fun finishHandler() {
        WindowQueueManager.instance().windowFinish(this)
    }
}
