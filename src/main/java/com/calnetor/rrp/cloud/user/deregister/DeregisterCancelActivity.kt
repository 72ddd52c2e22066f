/*
 * Screen shown while an account deregistration is pending. Through DeregisterViewModel it loads
 * the deregister info and the account info, then shows the avatar, nickname and model plus a tip
 * with the submit time and a tappable cancel link. The link and the confirm button both call
 * LoginHelper.cancelDeregister. On success it stores the fetched account, clears the token's
 * isDeregisterInProcess flag, posts DeregisterCancelEvent and closes. Failure, or the cancel
 * button, logs out and closes.
 */
package com.calnetor.rrp.cloud.user.deregister

import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_cloud.user.bean.AccountBean
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.text.UnderLineClickSpan
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.common.event.DeregisterCancelEvent
import com.calnetor.rrp.cloud.user.common.LoginHelper

class DeregisterCancelActivity : BaseActivity() {
    private var viewModel: DeregisterViewModel? = null

    private var ivImage: AppCompatImageView? = null
    private var tvNickname: AppCompatTextView? = null
    private var tvAccountPrompt: AppCompatTextView? = null
    private var tvTips: AppCompatTextView? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.cloud_activity_deregister_cancel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)
        super.onCreate(savedInstanceState)
        // initView must come first because the observers write into the views it looks up. The
        // view fields are nullable, so the wrong order would leave them blank rather than crash.
        initView()
        initLiveData()
    }

    private fun initLiveData() {
        viewModel = ViewModelProvider(this).get(DeregisterViewModel::class.java)
        viewModel?.deregisterInfoRes?.observe(this) {
            tvTips?.run {
                // A null or blank submitTimeStr hides the tip. Otherwise the rich text is built
                // first and the block's last value, VISIBLE, becomes the visibility.
                visibility = if (it?.submitTimeStr.isNullOrBlank()) {
                    View.GONE
                } else {
                    tvTips?.text = RichTextUtils.MultiBuilder(Utils.getContext())
                        .appendText("于${it?.submitTimeStr}申请注销示例公司账号，您的注销申请将在15个工作日内完成处理，如果您在15日内重新登录此账号，可以选择")
                        .appendSpanList(
                            "取消注销申请",
                            UnderLineClickSpan(
                                ContextCompat.getColor(
                                    Utils.getContext(),
                                    R.color.color_B13
                                )
                            ) {
                                // Tapping the span runs the same cancel flow as the confirm
                                // button. It responds only because initView set LinkMovementMethod
                                // on this view.
                                cancelDregister()
                            })
                        .appendText("。")
                        .build()
                    View.VISIBLE
                }
            }
        }
        viewModel?.accountInfoRes?.observe(this) {
            it?.run { renderUI(it) }
        }
        // Both fetches start after the observers are attached, so their results reach the views
        // through the observers above.
        viewModel?.fetchDeregisterInfo()
        viewModel?.fetchAccountInfoNoCache()
    }

    private fun initView() {
        // If rootView is null, no views are found and every view field stays null.
        rootView?.run {
            findViewById<DYTitleBar>(R.id.common_title_bar)?.setLeftButtonClickListener {
                finish()
            }
            ivImage = findViewById(R.id.iv_image)
            tvNickname = findViewById(R.id.tv_nickname)
            tvAccountPrompt = findViewById(R.id.tv_account_prompt)
            tvTips = findViewById<AppCompatTextView?>(R.id.tv_tips)?.apply {
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun renderUI(accountBean: AccountBean) {
        val profile = accountBean.profile
        val url = profile?.portrait
        ivImage?.run {
            Imageloader.showImageView(
                context, R.drawable.cloud_ic_user_default_head,
                Cloud.getUserHeader(url), this
            )
        }
        // Nickname and model come from User.INSTANCE.accountBeanV2, not from the fetched accountBean; only
        // the portrait uses the passed bean.
        tvNickname?.text = User.INSTANCE.accountBeanV2?.nickName
        tvAccountPrompt?.text = User.INSTANCE.accountBeanV2?.model
    }

    fun onAgreement(view: View) {
        try {
            // Falls back to a fixed protocol page when no notice URL is set; any failure while
            // routing is only printed.
            val rrpFeedbackUrl = CalneTorCloud.INSTANCE.deregisterNoticeUrl
                ?: "https://static.example/apps/protocols/appLogoffProtocol.html"
            ARouter.getInstance().build(Uri.parse(rrpFeedbackUrl)).navigation()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    fun onConfirm(view: View) {
        cancelDregister()
    }

    fun onCancel(view: View) {
        onLoginOut()
    }

    private fun cancelDregister() {
        LoginHelper.cancelDeregister { result ->
            if (result.what == 1) {
                val dsl = ToastDsl()
                dsl.text = "撤回注销申请成功！您可以继续正常使用示例应用账号！"
                // text was set just above, so the text toast is the one shown; the res branch
                // would apply only if text were empty.
                val context = dsl.con ?: Utils.getContext()
                val text = dsl.text
                val res = dsl.res
                if (!text.isNullOrEmpty()) {
                    ToastUtils.showShortToastSafe(context, text)
                } else if (res != -1) {
                    ToastUtils.showShortToastSafe(context, res)
                }
                onLoginSuccess()
            } else {
                onLoginOut()
            }
            false
        }
    }

    private fun onLoginOut() {
        UserManager.INSTANCE.loginOut()
        finish()
    }

    private fun onLoginSuccess() {
        // Reuses the account info this screen already loaded. It is stored only when its accounts
        // are non-null; otherwise the current account bean is left as is.
        val accountBean = viewModel?.accountInfoRes?.value
        accountBean?.let {
            if (it.accounts != null) {
                User.INSTANCE.setAccountBean(it)
            }
        }
        val tokenBean = User.INSTANCE.getTokenBean()
        // The stored token is saved again with isDeregisterInProcess cleared; with no token, null
        // is passed to setTokenBean.
        User.INSTANCE.setTokenBean(tokenBean?.apply { isDeregisterInProcess = false })
        // Posted before finish so bus listeners learn that the account has left the deregistration
        // state.
        BusManager.getBus().post(DeregisterCancelEvent())
        finish()
    }

}
