package com.calnetor.rrp.cloud.user.privacy.update

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.utils.AppInfoUtils

/**
 * Second-chance dialog shown after the update terms are declined; agreeing saves the version,
 * declining ends the app.
 */
class PrivacyRetainDialog(private val afterAgreeBlock: () -> Unit = {}) : BaseFullScreenDialogFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.cloud_privacy_retain_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "version" argument saves 0 as the accepted version.
        val newVersion = arguments?.getInt("version") ?: 0
        val appName = AppInfoUtils.getAppName(Utils.getContext())
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent?.apply {
            val newContent = buildString {
                append("请同意并接受我们的用户协议和隐私政策，再开始使用${appName}。\n\n")
                append("如您不同意，很遗憾我们无法为您提供服务。")
            }
            text = newContent
        }
        val btnAgree = view.findViewById<View>(R.id.btnAgree)
        btnAgree?.setOnClickListener {
            // The dialog is dismissed before the version is saved and the block runs, so the block
            // works with the dialog already closed.
            dismissAllowingStateLoss()
            PrivacyUpdateHelper.restoreNewVersion(newVersion)
            afterAgreeBlock()
        }

        val btnDisagree = view.findViewById<View>(R.id.btnDisagree)
        btnDisagree?.setOnClickListener {
            dismissAllowingStateLoss()
            try {
                // No result is reported on decline; the process is ended directly.
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
