/*
 * Shows a full-screen privacy consent dialog whose text names the app and links two agreement
 * titles to their URLs. The optional blockCallback is registered with PrivacyHolder on
 * construction, called with true only when the user agrees, and then unregistered. Declining
 * dismisses the dialog and opens UserStayDialogFragment instead. Dismissals from the buttons go
 * through the overrides here, which restore the privacy appear status and then report the window
 * finished to WindowQueueManager.
 */
package com.calnetor.rrp.cloud.user.privacy

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.ScrollView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.ActivityLifecycle
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.privacy.AppPrivacyManager
import com.calnetor.iia.module_common.view.TagsTextViewNoSkin
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.utils.AppInfoUtils

class PrivacyDialogFragment(private val blockCallback: ((Boolean) -> Unit)? = null) : BaseFullScreenDialogFragment() {

    init {
        PrivacyHolder.setAgreeCallback(blockCallback)
    }

    override fun getLayoutResId(): Int {
        return R.layout.cloud_privacy_dialog_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appName = AppInfoUtils.getAppName(Utils.getContext())
        val tvPrivacyContent = view.findViewById<TagsTextViewNoSkin>(R.id.tvPrivacyContent)
        // The bracketed titles in this text reappear verbatim as the TagBinder labels below, so
        // change them together.
        tvPrivacyContent.setSpannableText("欢迎您使用${appName}App！我们公司非常重视您的隐私保护和个人信息保护。\n\n在您使用${appName}App服务前，请认真阅读并了解《示例科技用户协议》和《${appName}隐私政策》全部条款。\n\n1、为帮助您注册、登陆、证券开户，我们会申请使用您的联络方式、位置、设备信息等必要信息；\n\n2、在您使用线索、资讯服务时，我们将收集您的设备信息、操作日志及浏览记录等信息做个性化推荐；\n\n未经您许可，我们不会向任何第三方提供您的信息，除法律要求外。")
        tvPrivacyContent.setClickableTags(
            TagsTextViewNoSkin.TagBinder("《示例科技用户协议》") {
                val userAgreementUrl = CalneTorCloud.INSTANCE.userAgreementUrl
                // A null or blank URL makes the tap do nothing, and any exception from opening it
                // is printed rather than thrown.
                if (!userAgreementUrl.isNullOrBlank()) {
                    try {
                        PrivacyBrowseUtils.openBrowserByUrl(tvPrivacyContent.context, CalneTorCloud.INSTANCE.userAgreementUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
            TagsTextViewNoSkin.TagBinder("《${appName}隐私政策》") {
                val privacyPolicyUrl = CalneTorCloud.INSTANCE.privacyPolicyUrl
                if (!privacyPolicyUrl.isNullOrBlank()) {
                    try {
                        PrivacyBrowseUtils.openBrowserByUrl(tvPrivacyContent.context, CalneTorCloud.INSTANCE.privacyPolicyUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
        initBtn(view, appName)
    }

    private fun initBtn(view: View, appName: CharSequence) {
        val scrollView = view.findViewById<ScrollView>(R.id.scrollView)
        // Fixes the scroll area to half the screen height with integer division, e.g. 2400 gives
        // 1200 and 2399 gives 1199.
        val height = ScreenUtils.getScreenHeight(context) / 2
        scrollView.layoutParams.height = height
        view.findViewById<TextView>(R.id.btnDisagree).setOnClickListener(OnClickListener {
            dismissAllowingStateLoss()
            // The stay dialog is shown on the last tracked activity only if it is a
            // FragmentActivity; otherwise declining just closes this dialog, and blockCallback is
            // never called on this path.
            val activeActivity = ActivityLifecycle.getLastActivity()
            if (activeActivity is FragmentActivity) {
                UserStayDialogFragment().show(activeActivity.supportFragmentManager, "UserStayDialogFragment")
            }
        })
        val btnAgree = view.findViewById<TextView>(R.id.btnAgree)
        if (CalneTorCloud.INSTANCE.isRobotFinance()) {
            btnAgree.setBackgroundResource(R.drawable.cloud_jpush_auth_login_btn_bg_ff4040)
        }
        btnAgree.setOnClickListener(OnClickListener {
            // The agree status is stored before the callback is told true, and the holder's
            // reference is cleared only after the dismissal.
            AppPrivacyManager.restoreAgreeStatus()
            blockCallback?.let {
                it(true)
            }
            dismissAllowingStateLoss()
            PrivacyHolder.setAgreeCallback(null)
        })
    }

    override fun dismiss() {
        // The exception is caught so windowFinish below still runs even if dismissal fails,
        // telling the queue this window is done.
        try {
            AppPrivacyManager.restoreAppearStatus()
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WindowQueueManager.instance().windowFinish()
    }

    override fun dismissAllowingStateLoss() {
        // Same as dismiss(): status restore first, failures swallowed, windowFinish called
        // regardless.
        try {
            AppPrivacyManager.restoreAppearStatus()
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WindowQueueManager.instance().windowFinish()
    }

    /**
     * Uses a fixed tag so callers need only a FragmentManager.
     */
    fun show(manager: FragmentManager) {
        show(manager, "PrivacyDialogFragment")
    }
}
