/*
 * Presents updated privacy terms passed in arguments, a "content" text and a "version" number, and
 * stores that version once the user agrees. The text is framed with the app name, both agreement
 * titles become clickable tags that open their URLs, and the scroll area is capped at 40% of
 * screen height. Agree saves the version through PrivacyUpdateHelper.restoreNewVersion and then
 * runs afterAgreeBlock. Disagree forwards the same version and block to PrivacyRetainDialog and
 * closes this dialog.
 */
package com.calnetor.rrp.cloud.user.privacy.update

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.TagsTextViewNoSkin
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.user.privacy.PrivacyBrowseUtils
import com.calnetor.rrp.cloud.utils.AppInfoUtils

class PrivacyUpdateDialog(private val afterAgreeBlock: () -> Unit = {}) : BaseFullScreenDialogFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.cloud_privacy_update_dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing content falls back to "--", so the greeting and closing lines still render.
        val updateTips = arguments?.getString("content") ?: "--"
        val appName = AppInfoUtils.getAppName(Utils.getContext())
        val content = buildString {
            append("尊敬的${appName}用户：\n\n")
            append(updateTips)
            append("\n\n若您同意协议内容，请点击“同意”，感谢您的支持与理解。\n\n")
        }
        view.findViewById<TextView>(R.id.tv_content)?.text = content

        // The tag strings are the same substrings as the text set just above, built from the same
        // appName.
        view.findViewById<TagsTextViewNoSkin>(R.id.tv_privacy)?.let { tvPrivacy ->
            tvPrivacy.setSpannableText("点击查看《远航科技用户协议》和《${appName}隐私政策》\n\n")
            tvPrivacy.setClickableTags(
                    TagsTextViewNoSkin.TagBinder("《远航科技用户协议》") {
                        val content = CalneTorCloud.INSTANCE.userAgreementUrl
                        // A null or blank URL makes the tag click do nothing.
                        if (!content.isNullOrBlank()) {
                            try {
                                PrivacyBrowseUtils.openBrowserByUrl(tvPrivacy.context, CalneTorCloud.INSTANCE.userAgreementUrl)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    TagsTextViewNoSkin.TagBinder("《${appName}隐私政策》") {
                        val content = CalneTorCloud.INSTANCE.privacyPolicyUrl
                        if (!content.isNullOrBlank()) {
                            try {
                                PrivacyBrowseUtils.openBrowserByUrl(tvPrivacy.context, CalneTorCloud.INSTANCE.privacyPolicyUrl)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        }

        initBtn(view)
    }

    // Besides wiring both buttons, this caps the scroll view height.
    private fun initBtn(contentView: View) {
        val svScrollView = contentView.findViewById<ScrollView>(R.id.scrollView)
        val screenFactor = 0.4
        // For example, a screen height of 2340 gives 0.4 * 2340 = 936.0, which toInt makes 936.
        val limitHeight = screenFactor * ScreenUtils.getScreenHeight(context)
        // Unlike the other lookups this one is not null-safe, so the layout must contain
        // R.id.scrollView.
        svScrollView.layoutParams.height = limitHeight.toInt()

        contentView.findViewById<View>(R.id.btnAgree)?.setOnClickListener {
            dismissAllowingStateLoss()
            // A missing version argument defaults to 0, and that 0 is what gets stored.
            val v2Version = arguments?.getInt("version") ?: 0
            PrivacyUpdateHelper.restoreNewVersion(v2Version)
            // The block runs only after the accepted version has been saved.
            afterAgreeBlock()
        }
        contentView.findViewById<View>(R.id.btnDisagree)?.let { btnDisagree ->
            RxJavaUtils.viewClick(btnDisagree) {
                // With no activity attached, no retain dialog is shown, but this dialog still
                // dismisses itself.
                activity?.let {
                    val newVersion = arguments?.getInt("version") ?: 0
                    // The same afterAgreeBlock and version are passed on, so PrivacyRetainDialog
                    // receives what this dialog would have used on agree.
                    val dialog = PrivacyRetainDialog(afterAgreeBlock).apply {
                        arguments = Bundle().apply { putInt("version", newVersion) }
                    }
                    dialog.show(it.supportFragmentManager, PrivacyUpdateDialog::class.java.simpleName)
                }
                dismissAllowingStateLoss()
            }
        }
    }
}
