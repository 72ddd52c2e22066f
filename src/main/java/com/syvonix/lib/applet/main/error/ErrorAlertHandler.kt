/*
 * Shows an applet load failure, chosen by the alert flag. With the flag set, it shows a dialog
 * that cannot be cancelled and whose only button closes the applet; otherwise it shows the loading
 * view's failure page. onLoad runs at construction and does its UI work on the UI thread. It then
 * reports the failure as a metric, over the AIDL bridge and to the event recorder.
 */
package com.syvonix.lib.applet.main.error

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.metrics.AppletMetrics
import com.syvonix.lib.applet.main.state.BaseHomeState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.eventRecorder

/**
 * describe: 小程序加载失败，弹窗或显示失败页
 */
internal class ErrorAlertHandler(activity: FinAppHomeActivity, private val error: Error, private val alert: Boolean) :
    BaseHomeState(activity) {

    private var alertDialog: AlertDialog? = null
    private var title: String? = null
    private var message: String? = null

    /**
     * This init block sits after the field declarations so their null initializers run first;
     * placed above them, they would run after onLoad and could wipe a dialog it just created.
     */
    init {
        onLoad()
    }

    override fun onLoad() {
        super.onLoad()
        val errMsg = error.title
        val errMsgDetail = error.message
        activity.runOnUiThread {
            if (alert) {
                showAlertDialog(errMsg, errMsgDetail)
            } else {
                loadingView.loadingLayout.visibility = View.GONE
                loadingController.updateLoading(false, true)
                // Equal title and detail make the detail empty, so text is not shown twice; for
                // example, both "Timeout" gives "Timeout" with a blank detail.
                if (errMsg != errMsgDetail)
                    loadingView.onLoadingFailure(errMsg, errMsgDetail)
                else
                    loadingView.onLoadingFailure(errMsg, "")
                loadingView.failureLayout.visibility = View.VISIBLE
            }
            // Runs for both branches after the UI update, using the detail message as the failure
            // text.
            notifyAppFailure(errMsgDetail)
        }
    }

    /**
     * The dialog is dismissed on hide and kept, so onShow shows it again.
     */
    override fun onHide() {
        super.onHide()
        alertDialog?.dismiss()
    }

    override fun onShow() {
        super.onShow()
        alertDialog?.show()
    }

    private fun reportEvent(failureMsg: String) {
        eventRecorder.recordFailure(
            appInfo.appId ?: "",
            appInfo.appVersion ?: "",
            appInfo.sequence,
            appInfo.isGrayVersion,
            appInfo.frameworkVersion ?: "",
            appInfo.groupId ?: "",
            appInfo.finStoreConfig.apiServer,
            failureMsg,
            System.currentTimeMillis()
        )
    }

    private fun showAlertDialog(errMsg: String, errMsgDetail: String) {
        // A dialog is built only the first time or when title or message differ from those last
        // built; otherwise the existing dialog is just shown again.
        if (alertDialog == null) {
            alertDialog = AlertDialog.Builder(activity)
                .setTitle(errMsg)
                .setMessage(errMsgDetail)
                .setPositiveButton(R.string.fin_applet_confirm) { _, _ -> container.closeApplet() }
                .setCancelable(false)
                .create()
            this.title = errMsg
            this.message = errMsgDetail
        } else if (title != errMsg || message != errMsgDetail) {
            // The old dialog is dismissed before being replaced, so it does not stay on screen
            // with stale text.
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(activity)
                .setTitle(errMsg)
                .setMessage(errMsgDetail)
                .setPositiveButton(R.string.fin_applet_confirm) { _, _ -> container.closeApplet() }
                .setCancelable(false)
                .create()
            this.title = errMsg
            this.message = errMsgDetail
        }
        alertDialog?.show()
    }

    private fun notifyAppFailure(failureMsg: String) {
        AppletMetrics.report(metricsContext, "failure")

        activity.invokeAidlServerApi("onAppFailure") {
            onAppFailure(appInfo.appId, failureMsg)
        }
        reportEvent(failureMsg)
    }
}
