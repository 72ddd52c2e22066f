/*
 * Shows or hides a hint bar depending on whether the app may post notifications. Its views are
 * found in the given root view, and the bar's open button leads the user to the notification
 * settings page. The hint is only re-checked when refreshNotifyStatus is called.
 */
package com.calnetor.irr.my.notification.common.wrapper

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.irr.my.R

class NotifyHintWrapper(private val rootView: View) {

    private var floatingLayout: LinearLayoutCompat? = null
    private var tvPrompt: AppCompatTextView? = null
    private var tvOpenNotification: AppCompatTextView? = null

    /**
     * initView must run first, because refreshNotifyStatus reads floatingLayout; in the reverse
     * order the safe call would do nothing and the bar would keep its layout visibility.
     */
    init {
        initView()
        refreshNotifyStatus()
    }

    /**
     * Public so that owners can re-check, since the permission can change while this view exists;
     * with no llNotifyLayout in the root this does nothing.
     */
    fun refreshNotifyStatus() {
        floatingLayout?.visibility =
            if (DYNotificationCompat.isNotificationEnabled(rootView.context)) View.GONE else View.VISIBLE
    }

    private fun initView() {
        floatingLayout = rootView.findViewById(R.id.llNotifyLayout)
        tvPrompt = rootView.findViewById(R.id.tvPrompt)
        tvOpenNotification = rootView.findViewById(R.id.tvOpenNotification)
        tvOpenNotification?.setOnClickListener {
            DYNotificationCompat.openNotificationPage(rootView.context)
        }
    }
}
