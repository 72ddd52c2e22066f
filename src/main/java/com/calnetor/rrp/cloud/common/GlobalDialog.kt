/*
 * Keeps one shared spinner ProgressDialog for the whole process in a companion field. The show
 * overloads pick a host Activity and build the dialog only when none exists. hide dismisses it and
 * clears the field so the next show can build a new one. Each show must be paired with hide: while
 * the field is set, later show calls are ignored, message included.
 */
package com.calnetor.rrp.cloud.common

import android.app.Activity
import android.app.ProgressDialog
import com.calnetor.iia.module_common.base.ActivityLifecycle

/**
 * 等待弹窗
 */
class GlobalDialog {
    companion object {
        private var dialog: ProgressDialog? = null
        fun show(msg: String) {
            show(msg, ActivityLifecycle.getLastActivity())
        }

        /**
         * If the top Activity's class name equals notActivityName, the dialog goes on the Activity
         * just below it instead. For example, with [A, B] and B excluded, A hosts it; with fewer
         * than two entries the top one is kept.
         */
        fun show(msg: String, notActivityName: String) {
            var activity: Activity? = ActivityLifecycle.getLastActivity()
            if (activity != null && activity.javaClass.name == notActivityName) {
                val curActivityList = ActivityLifecycle.getCurActivityList()
                if (!curActivityList.isNullOrEmpty() && curActivityList.size >= 2) {
                    activity = curActivityList[curActivityList.size - 2]
                }
            }
            show(msg, activity)
        }

        fun show(msg: String, activity: Activity?) {
            // A null activity shows nothing and leaves the field null.
            if (dialog == null && activity != null) {
                dialog = ProgressDialog(activity).apply {
                    //圆圈
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    //设置为不可点空白区域消失
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setMessage(msg)
                }
                dialog?.show()
            }
        }

        fun hide() {
            try {
                dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cleared even if dismiss threw, so a broken dialog cannot block later show calls.
            dialog = null
        }
    }
}
