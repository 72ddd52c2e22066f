/*
 * Shows the current account's binding state for mobile number, password and WeChat, and sends each
 * tap to the matching flow. init looks up the views once, then refreshBindInfo rewrites their text
 * and visibility from UserInfoManager. That refresh runs on create, after each account fetch in
 * onResume, and after a successful WeChat bind. WeChat binding has two steps: the tap starts OAuth
 * through the WeChat service, and the result comes back as a ThirdPartyLoginEvent on the bus. The
 * activity is registered with the bus from onCreate until onDestroy, so it only receives the event
 * between those calls.
 */
package com.calnetor.rrp.cloud.user.security

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_cloud.user.bean.AccountBean
import com.calnetor.common_cloud.user.error.Auth2LoginException
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.login.ThirdPartyLoginEvent
import com.calnetor.irr.rrp_api.wechart.IWeChartService
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.user.EProcessType
import com.calnetor.rrp.cloud.utils.CloudTrackHelper

/**
 * 账户安全
 */
class AccountSecurityActivity : BaseTitleActivity() {

    /**
     * All lateinit views are assigned in init; reading one before init runs throws, which is why
     * refreshBindInfo is first called at the end of init.
     */
    private lateinit var bindMobileLayout: ConstraintLayout
    private lateinit var tvWeChatStatus: AppCompatTextView
    private lateinit var btnResetPwd: AppCompatTextView
    private lateinit var clDeregisterLayout: ConstraintLayout
    private lateinit var tvMobile: AppCompatTextView
    private lateinit var tvBindStatus: AppCompatTextView
    private lateinit var tvWeChat: AppCompatTextView

    override fun getContentLayoutRes(): Int {
        return R.layout.cloud_activity_account_security
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before init means a login event posted during setup can still reach
        // onWeiXinLogin.
        BusManager.getBus().register(this)
        init()
    }

    override fun onResume() {
        super.onResume()
        // The account is fetched again on every resume, so the screen updates after returning from
        // the bind or password flows. The emitted bean is ignored: refreshBindInfo reads
        // UserInfoManager instead.
        UserManager.INSTANCE.getAccountInfo().compose(RxJavaUtils.observableIoToMain()).subscribe(object : NextObserver<AccountBean>() {
            override fun onNext(t: AccountBean) {
                refreshBindInfo()
            }
        })
    }

    private fun init() {
        bindMobileLayout = findViewById(R.id.bindMobileLayout)
        tvWeChatStatus = findViewById(R.id.tvWeChatStatus)
        btnResetPwd = findViewById(R.id.btnResetPwd)
        clDeregisterLayout = findViewById(R.id.clDeregisterLayout)
        tvMobile = findViewById(R.id.tvMobile)
        tvBindStatus = findViewById(R.id.tvBindStatus)
        tvWeChat = findViewById(R.id.tvWeChat)
        // Renders the cached state right away, before the fetch in onResume returns.
        refreshBindInfo()
        bindMobileLayout.setOnClickListener {
            onBindMobileClicked()
        }
        tvWeChatStatus.setOnClickListener {
            // If no IWeChartService is found, the safe call turns the tap into a no-op.
            ARouter.getInstance().navigation(IWeChartService::class.java)?.weiXinOauth(this)
        }
        btnResetPwd.setOnClickListener {
            onSetPwdClicked()
        }
        clDeregisterLayout.setOnClickListener {
            // Deregistering requires a bound mobile; without one the tap starts mobile binding
            // instead.
            if (UserInfoManager.hasBindMobile()) {
                onDeregisterAccount()
            } else {
                onBindMobileClicked()
            }
        }
    }

    /**
     * Delivered on the main thread, so authBindWeChat can show progress and update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun onWeiXinLogin(event: ThirdPartyLoginEvent) {
        // The event's user field is passed on as the OAuth code for the bind request.
        authBindWeChat(event.user)
    }

    private fun refreshBindInfo() {
        if (UserInfoManager.hasBindMobile()) {
            tvMobile.visibility = View.VISIBLE
            tvMobile.text = UserInfoManager.getBindMobile()
            tvBindStatus.text = "已绑定"
        } else {
            tvMobile.visibility = View.GONE
            tvBindStatus.text = "未绑定"
        }
        if (UserInfoManager.hasPassword()) {
            btnResetPwd.text = "重置密码"
        } else {
            btnResetPwd.text = "设置密码"
        }
        if (UserInfoManager.hasBindWeChat()) {
            tvWeChat.visibility = View.VISIBLE
            tvWeChat.text = UserInfoManager.getBindWeChat()
            // Disabling the button stops a second bind while one is already recorded.
            tvWeChatStatus.isEnabled = false
            tvWeChatStatus.text = "已绑定"
        } else {
            tvWeChat.visibility = View.GONE
            // The bound branch sets this text, so it is cleared here to avoid showing a stale
            // WeChat name.
            tvWeChat.text = ""
            tvWeChatStatus.isEnabled = true
            tvWeChatStatus.text = "+绑定"

            // The theme colour is only applied in the unbound branch; in the bound state the
            // button keeps the colour from the layout.
            if (CalneTorCloud.INSTANCE.isRobotFinance()) {
                tvWeChatStatus.setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)
            }
        }
        // Deregistration is hidden for logged-out users.
        clDeregisterLayout.visibility = if (User.INSTANCE.isLogin) View.VISIBLE else View.GONE
    }

    /**
     *  绑定手机号
     */
    private fun onBindMobileClicked() {
        // A bound user opens the bind page. An unbound user opens mobile input with processType
        // BIND_MOBILE, and greenChannel skips ARouter interceptors.
        if (UserInfoManager.hasBindMobile()) {
            ARouter.getInstance().build("/dycloud/mobile/bind").navigation()
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").withString("processType", EProcessType.BIND_MOBILE.name).greenChannel().navigation()
        }
    }

    /**
     * 设置密码/重置密码
     */
    private fun onSetPwdClicked() {
        // There are three outcomes. Logged in with a mobile goes to picture verification with
        // SET_PWD and the number. Logged in without a mobile only shows a toast. Logged out opens
        // mobile input with no processType.
        if (User.INSTANCE.isLogin) {
            if (UserInfoManager.hasBindMobile()) {
                ARouter.getInstance().build("/dycloud/verify/picture")
                        .withString("processType", EProcessType.SET_PWD.name)
                        .withString("phoneNumber", UserInfoManager.getBindMobile())
                        .navigation()
            } else {
                showShortToast("请先绑定手机号")
            }
        } else {
            ARouter.getInstance().build("/dycloud/mobile/input").greenChannel().navigation()
        }
        // The click is tracked on every tap, whichever branch ran.
        CloudTrackHelper.clickAlterPwdTrack()
    }

    /**
     * 注销账号
     */
    private fun onDeregisterAccount() {
        val deregisterCheckPath = CalneTorCloud.INSTANCE.deregisterCheckPath
        // A null or empty configured path falls back to the default deregister notice page.
        if (deregisterCheckPath.isNullOrEmpty()) {
            ARouter.getInstance().build("/deregister/notice").navigation()
        } else {
            ARouter.getInstance().build(deregisterCheckPath).navigation()
        }
    }

    private fun authBindWeChat(code: String) {
        // Progress is hidden again in both onNext and onError.
        showProgress(true, "")
        // bindToLifecycle on the next line disposes this request when the activity's lifecycle
        // ends.
        UserManager.INSTANCE.sendAuthLoginRequestV2("wechat_m", code, false)
                .compose(RxJavaUtils.observableIoToMain()).compose(this.bindToLifecycle())
                .subscribe(object : NextErrorObserver<AccountBean>() {
                    override fun onNext(t: AccountBean) {
                        hideProgress()
                        showShortToast("绑定成功")
                        refreshBindInfo()
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        if (e is Auth2LoginException) {
                            val oauth2TokenBean = e.errorInfo
                            if (oauth2TokenBean != null) {
                                // Only errcode "-132" gets the specific long message. Any other
                                // errcode, a null errorInfo or a non-Auth2LoginException all end
                                // in the generic failure toast.
                                if (oauth2TokenBean.errcode == "-132") {
                                    ToastUtils.showLongToastSafe(Utils.getContext(), "此微信号已经绑定其他账户，如需继续绑定，请在PC端解绑该微信号。")
                                } else {
                                    showShortToast("绑定失败")
                                }
                            } else {
                                showShortToast("绑定失败")
                            }
                        } else {
                            showShortToast("绑定失败")
                        }
                    }
                })
    }

    /**
     * 短提示：优先显示文字，否则显示资源文案
     */
    private fun showShortToast(message: String) {
        // A fresh ToastDsl is used with only its text set. Its context falls back to the
        // application context. With an empty message, it falls through to the res branch, which
        // shows something only when res is not -1; otherwise no toast appears.
        val dsl = ToastDsl()
        dsl.text = message
        val con = dsl.con ?: Utils.getContext()
        val text = dsl.text
        val res = dsl.res
        if (!text.isNullOrEmpty()) {
            ToastUtils.showShortToastSafe(con, text)
        } else if (res != -1) {
            ToastUtils.showShortToastSafe(con, res)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the destroyed activity no longer gets bus
        // events.
        BusManager.getBus().unregister(this)
    }
}
