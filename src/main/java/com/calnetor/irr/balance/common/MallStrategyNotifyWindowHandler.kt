/*
 * Shows a one-button alert dialog built from a PushShowEvent, using its desc as the message and
 * routing its url through ARouter when the button is tapped. Dismissing the dialog in any way
 * calls finishHandler on the BaseWindowHandler base.
 */
package com.calnetor.irr.balance.common

import android.app.Activity
import android.net.Uri
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.calnetor.iia.module_common.view.dialog.CommonAlertDialog
import com.calnetor.irr.rrp_api.push.event.PushShowEvent

class MallStrategyNotifyWindowHandler(private val event: PushShowEvent) : BaseWindowHandler() {
    override fun onShow(activity: Activity) {
        val dialog = CommonAlertDialog(activity)
                .setTitle("您有新的调仓提醒：")
                .setBtnText("查看调仓详情")
                .setContentText(event.desc)
                .setBtnClickListener { view ->
            val uri: Uri = Uri.parse(event.url)
            // A URL with an empty path is ignored, so the tap then does nothing.
            if (!TextUtils.isEmpty(uri.path)) {
                ARouter.getInstance().build(uri).navigation()
            }
        }
        dialog.setOnDismissListener {
            finishHandler()
        }
        dialog.show()
    }
}
