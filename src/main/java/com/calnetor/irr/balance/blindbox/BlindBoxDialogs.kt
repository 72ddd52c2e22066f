package com.calnetor.irr.balance.blindbox

import androidx.fragment.app.FragmentActivity
import com.calnetor.common_view.base.AppActivityManager
import com.calnetor.irr.balance.blindbox.receivedialog.BoxReceiveDialog

/**
 * Shows the box-received dialog over the screen on top and marks today's dialog as shown; with no
 * screen that can host a dialog nothing is shown or marked.
 */
internal fun showBlindBoxDialog(manager: BlindBoxManager) {
    val activity = AppActivityManager.getLastActivity() as? FragmentActivity ?: return
    if (activity.isFinishing) return
    BoxReceiveDialog().show(activity.supportFragmentManager)
    manager.setDialogTodayOpened()
}
