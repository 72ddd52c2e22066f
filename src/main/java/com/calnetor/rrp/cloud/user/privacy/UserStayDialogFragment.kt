/*
 * Shows a full-screen prompt that asks a user who declined the privacy terms to reconsider, and
 * reports the outcome through the shared PrivacyHolder.agreeCallback. Agreeing restores the agree
 * status, reports true and closes the prompt; disagreeing ends the process. Outside the
 * robot-finance layout, a browse-mode link opens BrowseSettingActivity. The fragment listens for
 * BrowseModelEvent while it exists: entering browse mode reports false and closes the prompt, and
 * leaving browse mode ends the process. The callback is cleared after each invocation, so any
 * later event or click finds nothing to call.
 */
package com.calnetor.rrp.cloud.user.privacy

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.text.UnderLineClickSpan
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.privacy.AppPrivacyManager
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.user.browse.BrowseModelEvent
import com.calnetor.rrp.cloud.user.browse.BrowseSettingActivity

class UserStayDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * The isRobotFinance flag picks the layout here and also decides, in onViewCreated, the agree
     * button background and whether browse-mode and privacy-text views are wired; view lookups
     * there are null-tolerant, so an id missing from one layout is skipped.
     */
    override fun getLayoutResId(): Int {
        return if (CalneTorCloud.INSTANCE.isRobotFinance()) {
            R.layout.cloud_rf_fragment_user_stay_dialog
        } else {
            R.layout.cloud_fragment_user_stay_dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the subscription tied to this
        // fragment's lifetime, so bus events only reach an instance that still exists.
        BusManager.getBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
    }

    @Subscribe
    fun onBrowseModeSwitchEvent(event: BrowseModelEvent) {
        // 之前是选择不接受隐私协议，进入了游客模式
        if (event.isBrowseMode) {
            // The order is invoke, dismiss, then clear, so the listener runs once and a repeated
            // event sees a null callback.
            PrivacyHolder.agreeCallback?.invoke(false)
            dismissAllowingStateLoss()
            PrivacyHolder.agreeCallback = null
        } else   //从游客模式退出
        {
            // Leaving browse mode without agreeing ends the app through the same exit path as the
            // disagree button.
            onExit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnAgree = view.findViewById<View>(R.id.btnAgree)
        if (CalneTorCloud.INSTANCE.isRobotFinance() && btnAgree != null) {
            btnAgree.setBackgroundResource(R.drawable.cloud_jpush_auth_login_btn_bg_ff4040)
        }
        btnAgree?.setOnClickListener {
            // The stored agree status is restored before the callback is told true.
            AppPrivacyManager.restoreAgreeStatus()
            PrivacyHolder.agreeCallback?.invoke(true)
            dismissAllowingStateLoss()
            PrivacyHolder.agreeCallback = null
        }

        val btnDisagree = view.findViewById<View>(R.id.btnDisagree)
        btnDisagree?.setOnClickListener {
            onExit()
        }

        // The robot-finance layout gets neither the browse-mode link nor the built privacy text.
        if (!CalneTorCloud.INSTANCE.isRobotFinance()) {
            val tvBrowseMode = view.findViewById<View>(R.id.tv_browse_mode)
            tvBrowseMode?.setOnClickListener {
                val intent = Intent(it.context, BrowseSettingActivity::class.java)
                it.context.startActivity(intent)
            }
            val tvPrivacy = view.findViewById<AppCompatTextView>(R.id.tvPrivacyContent)
            // Without LinkMovementMethod the click spans in the built text would not receive taps.
            tvPrivacy?.movementMethod = LinkMovementMethod.getInstance()
            tvPrivacy?.text = RichTextUtils.MultiBuilder(Utils.getContext())
                    .appendText("如果您不同意")
                    .appendSpanList("《远航科技用户协议》", UnderLineClickSpan(
                            ContextCompat.getColor(Utils.getContext(), R.color.color_B13)) {
                        // Any exception thrown while opening the agreement page is printed instead
                        // of propagating out of the click handler.
                        try {
                            PrivacyBrowseUtils.openBrowserByUrl(context, CalneTorCloud.INSTANCE.userAgreementUrl)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                    .appendText("和")
                    .appendSpanList("《星河应用隐私政策》", UnderLineClickSpan(
                            ContextCompat.getColor(Utils.getContext(), R.color.color_B13)) {
                        try {
                            PrivacyBrowseUtils.openBrowserByUrl(context, CalneTorCloud.INSTANCE.privacyPolicyUrl)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                    .appendText("，我们将无法为您提供星河应用APP的完整功能，您可以选择使用仅浏览模式或直接退出应用。")
                    .build()
        }
    }

    /**
     * Ends the whole process; used by the disagree button and by the exit from browse mode.
     */
    private fun onExit() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
