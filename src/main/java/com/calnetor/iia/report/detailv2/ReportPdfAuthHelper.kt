/*
 * Decides whether to show the VIP opening dialog when a report's reading is checked, and if so
 * builds it through ARouter with title, intro and hint arguments and shows it under its route tag.
 */
package com.calnetor.iia.report.detailv2

import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.rrpvip.beans.VipReportCountBean

object ReportPdfAuthHelper {

    fun checkShowVipDialog(fm: FragmentManager, authInfo: VipReportCountBean?): Boolean {

        val isInSubscribeFree = (authInfo?.readAuth == true)

        val isInVipDialog = fm.findFragmentByTag("/mall/vip/open/dialog") != null

        // A readAuth of true, or a dialog already present under the route tag, prevents showing a
        // duplicate.
        if (isInSubscribeFree || isInVipDialog) {
            return false
        }

        val dialog = ARouter.getInstance().build("/mall/vip/open/dialog").navigation()
        if (dialog is DialogFragment) {
            dialog.arguments = Bundle().apply {

                putString(
                    "title",
                    "今日你已经阅读了${authInfo?.readCount ?: 0}篇研报了"
                )
                putString(
                    "intro",
                    "勤奋努力的你，赶紧开通"
                )
                putString(
                    "hint",
                    "每日无限畅读"
                )
            }
            dialog.show(fm, "/mall/vip/open/dialog")
        }
        // True once navigation was attempted, even if the result was not a DialogFragment.
        return true
    }
}
