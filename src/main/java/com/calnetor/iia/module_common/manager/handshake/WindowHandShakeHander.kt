/*
 * Shows an update prompt as a window-queue entry. The positive button opens data.installUrl
 * through ACTION_VIEW. The negative button kills the process for a forced update and otherwise
 * just dismisses. The dismiss listener is the single place finishHandler is called; for a forced
 * update it reshows the dialog instead while the activity is alive. setCancelable(false) leaves
 * the buttons as the only way to close it.
 */
package com.calnetor.iia.module_common.manager.handshake

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.growingio.android.sdk.autoburry.VdsAgent

class WindowHandShakeHander(val data: ReponseData, private val isForce: Boolean) : BaseWindowHandler() {
    override fun onShow(activity: Activity) {
        AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle("温馨提示")
            .setMessage(data.content)
            .setPositiveButton("更新") { di, i ->
                VdsAgent.lambdaOnDialogClick(di, i)
                val uri = Uri.parse(data.installUrl)
                // A link that parses without a scheme is reported in a toast with the raw URL
                // instead of being handed to ACTION_VIEW.
                if (uri == null || uri.scheme == null) {
                    ToastUtils.showLongToast(
                        Utils.getContext(),
                        "该链接无法跳转：${data.installUrl}"
                    )
                } else {
                    val intent = Intent()
                    // The launch goes through Utils.getContext() rather than the activity, and
                    // starting an activity from a non-activity context requires NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.setData(uri)
                    Utils.getContext().startActivity(intent)
                }
            }.setNegativeButton("取消") { di, i ->
                VdsAgent.lambdaOnDialogClick(di, i)
                if (isForce) {
                    // Forced update: declining ends the app's process outright.
                    android.os.Process.killProcess(android.os.Process.myPid())
                } else {
                    di.dismiss()
                }
            }
            .setOnDismissListener {
                // A forced update keeps the dialog up until the app is updated.
                if (isForce && !activity.isFinishing) {
                    (it as AlertDialog).show()
                } else {
                    // Reached for a non-forced update, or for a forced one once the activity is
                    // finishing; tells BaseWindowHandler this window is done.
                    finishHandler()
                }
            }
            .setCancelable(false)
            .show()
    }

}
