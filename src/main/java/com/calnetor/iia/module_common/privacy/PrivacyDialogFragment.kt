/*
 * Shows a full-screen privacy consent dialog whose text is built from the app's label, with the
 * two agreement titles made clickable so each one routes to a URI taken from a string resource.
 * The agree, disagree and close controls report the choice through blockCallback. Agree first
 * records consent in AppPrivacyManager. Both dismiss overrides record the appear status and then
 * call windowFinish on WindowQueueManager.
 */
package com.calnetor.iia.module_common.privacy

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.view.TagsTextViewNoSkin

/**
 * 隐私协议弹窗，同意或拒绝的结果通过 blockCallback 回调
 */
class PrivacyDialogFragment @JvmOverloads internal constructor(private val blockCallback: ((isAgree: Boolean) -> Unit)? = null) : BaseFullScreenDialogFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.common_privacy_dialog_fragment
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appName = getAppName()
        // The wording depends on the app label: the one label checked here gets the fund-search
        // text, and every other label gets the stock-search text.
        val textConent = "欢迎您使用${appName}App！我们公司非常重视您的隐私保护和个人信息保护。\n" +
                "\n" +
                "在您使用${appName}App服务前，请认真阅读并了解《云舟科技用户协议》和《${appName}隐私政策》全部条款。\n" +
                "\n" +
                "1、为帮助您注册、登陆、证券开户，我们会申请使用您的联络方式、位置、设备信息等必要信息；\n" +
                "\n" +
                (if ("萝卜理财" == appName) "2、当您使用上传图片等识别内容服务时，我们会申请使用您的相机、相册等信息；\n" +
                        "\n" +
                        "3、为了方便您搜索基金或文章，我们可能会收集或使用您的搜索历史、浏览等信息；\n"
                else "2、当您使用上传图片等识别自选股服务时，我们会申请使用您的相机、相册等信息；\n" +
                        "\n" +
                        "3、为了方便您搜索股票或文章，我们可能会收集或使用您的搜索历史、浏览等信息； \n") +
                "\n" +
                "请同意并接受我们的用户协议和隐私政策条款。\n"
        val skin = view.findViewById<TagsTextViewNoSkin>(R.id.tvPrivacyContent)
        skin.setSpannableText(textConent)
        // Each TagBinder's title repeats the exact title text built above. Its click handler
        // parses a URL string resource into a Uri and navigates to it through ARouter.
        skin.setClickableTags(TagsTextViewNoSkin.TagBinder("《云舟科技用户协议》") {
            val url = skin.resources.getString(R.string.calnetor_user_protocol)
            val uri = Uri.parse(url)
            ARouter.getInstance().build(uri).navigation()
        }, TagsTextViewNoSkin.TagBinder("《${appName}隐私政策》") {
            val url = skin.resources.getString(R.string.app_user_privacy_protocol)
            val uri = Uri.parse(url)
            ARouter.getInstance().build(uri).navigation()
        })
        initBtn(view, appName)
    }

    private fun initBtn(view: View, appName: CharSequence) {
        val scrollView = view.findViewById<ScrollView>(R.id.scrollView)
        // The scroll area is fixed at half the screen height, truncated to an int. For example, a
        // 1920 px screen gives 960.
        val height = ScreenUtils.getScreenHeight(context).toInt() / 2
        scrollView.layoutParams.height = height
        val btnDisagree = view.findViewById<TextView>(R.id.btnDisagree)
        // Disagree dismisses before it reports false, while agree invokes the callback before it
        // dismisses.
        btnDisagree.setOnClickListener {
            dismissAllowingStateLoss()
            blockCallback?.invoke(false)
        }
        val btnAgree = view.findViewById<TextView>(R.id.btnAgree)
        // This is the same label check as the text. That app gets its own agree colour, and below
        // its close icon is hidden, so only the two buttons can answer.
        if ("萝卜理财" == appName) {
            btnAgree.setTextColor(Color.parseColor("#165987"))
        }
        // The agree status is stored before the callback runs, so the callback already sees it;
        // storing it also posts the bus event.
        btnAgree.setOnClickListener {
            AppPrivacyManager.restoreAgreeStatus()
            blockCallback?.invoke(true)
            dismissAllowingStateLoss()
        }
        val ivClose = view.findViewById<View>(R.id.ivClose)
        if ("萝卜理财" == appName) {
            ivClose.visibility = View.GONE
        }
        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
            blockCallback?.invoke(false)
        }
    }

    override fun dismiss() {
        // Any exception from restoreAppearStatus or super.dismiss is caught and printed.
        // windowFinish sits outside the try, so it still runs when dismissing fails.
        try {
            AppPrivacyManager.restoreAppearStatus()
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WindowQueueManager.instance().windowFinish()
    }

    /**
     * This mirrors dismiss for the state-loss variant, which is the one all three controls call.
     */
    override fun dismissAllowingStateLoss() {
        try {
            AppPrivacyManager.restoreAppearStatus()
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WindowQueueManager.instance().windowFinish()
    }

    fun show(manager: FragmentManager) {
        super.show(manager, "PrivacyDialogFragment")
    }

    /**
     * The fragment context is used only as an attached check. The label itself comes from
     * Utils.getContext()'s applicationInfo, and an empty string is returned when the fragment has
     * no context.
     */
    private fun getAppName(): CharSequence {
        val packageManager = context?.packageManager
        return if (packageManager != null) {
            packageManager.getApplicationLabel(Utils.getContext().applicationInfo) ?: ""
        } else ""
    }
}
