/*
 * Shows a full-screen reminder dialog whose title, body text and target link come from the
 * fragment arguments under the three companion keys. The arguments are read in onViewCreated, so
 * they must be set before the dialog is shown, and any missing value becomes an empty string. The
 * close icon only dismisses the dialog, while the action button opens the link and then dismisses
 * it.
 */
package com.calnetor.irr.home.main

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.irr.home.R
import com.calnetor.servicethirdparty.ServiceThirdParty

/**
 *  @describe    ： 研报弹窗
 */
class ReportExperienceRemindDialog: BaseFullScreenDialogFragment() {

    companion object {
        const val KEY_REMIND_TITLE = "key_remind_title"
        const val KEY_REMIND_CONTENT = "key_remind_content"
        const val KEY_REMIND_LINK = "key_remind_link"
    }

    private lateinit var remindTitle: String
    private lateinit var remindContent: CharSequence
    private lateinit var remindLink: String

    override fun getLayoutResId(): Int {
        return R.layout.home_dialog_report_experience_remind
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        remindTitle = arguments?.getString(KEY_REMIND_TITLE) ?: ""
        // Read as a CharSequence rather than a String, so styled text passed in the arguments
        // keeps its spans.
        remindContent = arguments?.getCharSequence(KEY_REMIND_CONTENT) ?: ""
        remindLink = arguments?.getString(KEY_REMIND_LINK) ?: ""

        view.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        view.findViewById<View>(R.id.btn1)?.setOnClickListener {
            // Any failure while parsing or opening the link is printed and swallowed, including an
            // empty link routed through ARouter, so the dialog still closes.
            try {
                // 小程序页面路径走微信小程序，其余走路由
                if (remindLink.startsWith("pages/h5/index")){
                    ServiceThirdParty.wxMiniProgram.openProgram(remindLink)
                }else{
                    ARouter.getInstance().build(Uri.parse(remindLink)).navigation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismissAllowingStateLoss()
        }

        view.findViewById<AppCompatTextView>(R.id.tv_title)?.text = remindTitle

        view.findViewById<AppCompatTextView>(R.id.tv_remind)?.text = remindContent

    }
}
