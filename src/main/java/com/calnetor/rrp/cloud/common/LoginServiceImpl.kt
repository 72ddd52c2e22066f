/*
 * Runs one-tap phone-number login through JVerificationInterface and exposes it as an
 * ILoginService. init must run first, because it stores the lateinit context that every SDK call
 * and every custom view needs. doPreLogin and preFetchAuthToken fetch a number ahead of time and
 * record whether that worked in networkAuthEnable, which checkLoginStatus reports. jpushAuthLogin
 * and jpushLoginByDialog install either a full-screen or a dialog layout and then share
 * doAuthLogin, whose callback sends the returned message to UserManager or resets state and tracks
 * the failure. The flags, and the lastPreLoginTs throttle, are plain instance fields shared by the
 * SDK callbacks, the Rx observer and the custom-view click handlers.
 */
package com.calnetor.rrp.cloud.common

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_cloud.user.bean.AccountBean
import com.calnetor.common_cloud.user.error.Auth2LoginException
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_view.base.AppActivityManager
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.rrp_api.login.ILoginService
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.user.common.LoginHelper
import com.calnetor.rrp.cloud.user.common.view.UserRelativeTopView
import com.calnetor.rrp.cloud.utils.CloudTrackHelper

import java.util.ArrayList

class LoginServiceImpl : ILoginService {
    /**
     * Set only by init; any method that touches it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Starts true, so checkLoginStatus reports true before any prefetch has answered. Prefetch
     * callbacks set it from code == 7000, and doAuthLogin sets it false for code 6001 and for any
     * code it does not list.
     */
    private var networkAuthEnable = true
    /**
     * True only while the sendJPushAuthLogin request runs. Both observer callbacks reset it, and
     * so does every non-6000 auth result.
     */
    private var isJpushAuthLogin = false
    /**
     * Written only by the auth-page event listener (command 6 sets true, 7 sets false). It is read
     * only by the full-screen back button, to pick which cancel reason is tracked.
     */
    private var isAgreePrivacy = true
    /**
     * Server time in milliseconds of the last prefetch. Starting at 0 lets the first doPreLogin
     * pass the ten-minute check.
     */
    private var lastPreLoginTs: Long = 0

    /**
     * Built once, on the first doAuthLogin, and reused by both UI styles. The listener maps event
     * commands: 6 and 7 set the privacy flag, 8 shows the progress dialog and 1 hides it. Every
     * other command is ignored.
     */
    private val authSettings: LoginSettings by lazy {
        LoginSettings().apply {
            setAutoFinish(true)
            setTimeout(10000)
            setAuthPageEventListener(object : AuthPageEventListener() {
                override fun onEvent(cmd: Int, msg: String) {
                    when (cmd) {
                        6 -> isAgreePrivacy = true
                        1 -> hideDialog()
                        8 -> showDialog()
                        7 -> isAgreePrivacy = false
                    }
                }
            })
        }
    }

    override fun init(context: Context) {
        this.context = context
        // Registers this instance with the shared bus right after storing the context.
        BusManager.getBus().register(this)
    }

    override fun checkLoginStatus(): Boolean {
        // True only when network auth has not been disabled and no server login is in flight. For
        // example, after a 7000 prefetch and with no request running it gives true; during
        // sendJPushAuthLogin it gives false.
        return networkAuthEnable && !isJpushAuthLogin
    }

    override fun doPreLogin(block: (Boolean) -> Unit) {
        val curTs = IiaTimeManager.INSTANCE.serverTimeStamp
        // Throttles prefetching to once per 600000 ms of server time. With the last run at
        // 1,000,000 and now at 1,500,000 the gap is 500,000, so nothing happens and block is never
        // called.
        if (curTs - lastPreLoginTs > 10 * 60 * 1000L) {
            // Drops any cached prefetch result before a new fetch is attempted.
            JVerificationInterface.clearPreLoginCache()
            // Logged-in users skip the fetch entirely, and block is not called for them.
            if (!User.INSTANCE.isLogin()) {
                JVerificationInterface.preLogin(context, 10000) { code, message ->
                    networkAuthEnable = (code == 7000)
                    // Called asynchronously from the SDK callback with the same boolean stored in
                    // networkAuthEnable.
                    block(networkAuthEnable)
                    if (networkAuthEnable) {
                        CloudTrackHelper.clickJPushPreLoginTrack(1, "预取号成功")
                    } else {
                        CloudTrackHelper.clickJPushPreLoginTrack(0, "code:$code message：$message")
                    }
                }
            }
            // Recorded as soon as the request is issued, even when the user is logged in or the
            // fetch later fails. Another call within ten minutes is therefore skipped either way.
            lastPreLoginTs = curTs
        }
    }

    override fun jpushAuthLogin(context: Context) {
        // Installs the full-screen layout that the loginAuth call inside doAuthLogin then shows.
        JVerificationInterface.setCustomUIWithConfig(authPageConfig())
        doAuthLogin()
    }

    override fun jpushLoginByDialog(context: Context) {
        // Same flow as jpushAuthLogin, but with the dialog layout.
        JVerificationInterface.setCustomUIWithConfig(authDialogUIConfig())
        doAuthLogin()
    }

    override fun clearPreLoginCache() {
        JVerificationInterface.clearPreLoginCache()
    }

    private fun doAuthLogin() {
        // Clears the prefetch cache before every authorization attempt.
        clearPreLoginCache()
        // The callback carries a result code, a message and an operator. Only code 6000 forwards
        // the message to the server.
        JVerificationInterface.loginAuth(context, authSettings) { code, message, operator ->
            when (code) {
                6000 -> {
                    // isJpushAuthLogin guards against sending the carrier token to the server
                    // twice. While it is true a second 6000 result only closes the dialog; it is
                    // set just before the request is sent.
                    if (!isJpushAuthLogin) {
                        isJpushAuthLogin = true
                        // The SDK message is sent as the token for the server login.
                        UserManager.INSTANCE.sendJPushAuthLogin(message)
                                .compose(RxJavaUtils.observableIoToMain())
                                .subscribe(object : NextErrorObserver<AccountBean>() {
                                    public override fun onNext(accountBean: AccountBean) {
                                        // Success path: register statistics, show a toast, close
                                        // the progress dialog, then track the result.
                                        LoginHelper.umengRegisterTongJi()
                                        toast("登录成功")
                                        hideDialog()
                                        CloudTrackHelper.jpushAuthLoginResultTrack(1, "登录成功")
                                        // Cleared last, so a new 6000 result can send again once
                                        // this request has finished.
                                        isJpushAuthLogin = false
                                    }

                                    public override fun onError(e: Throwable) {
                                        hideDialog()
                                        isJpushAuthLogin = false
                                        if (e is Auth2LoginException) {
                                            val bean = e.getErrorInfo()
                                            // Deregistered accounts show a notice and return
                                            // early, which also skips the failure track below.
                                            if (LoginHelper.interceptDeregister(bean)) {
                                                LoginHelper.showDeregisterNotice(AppActivityManager.getLastActivity())
                                                return
                                            }

                                            // Other server login errors are handed to LoginHelper
                                            // together with the server's errmsg.
                                            LoginHelper.onLoginError(bean.errmsg, null)
                                        } else {
                                            // Errors that are not Auth2LoginException only show a
                                            // generic failure toast.
                                            toast("登录失败")
                                        }

                                        CloudTrackHelper.jpushAuthLoginResultTrack(0, "云平台登录错误")
                                    }
                                })
                    } else {
                        hideDialog()
                    }
                }
                6001 -> {
                    networkAuthEnable = false
                }
                // Shows a "login in progress" toast and closes the authorization page.
                6004 -> {
                    toast("正在登录中，稍后再试")
                    JVerificationInterface.dismissLoginAuthActivity()
                }
                //授权超时
                6006 -> {
                    toast("授权超时，请重新尝试授权")
                    // Clears the prefetch cache so the next attempt fetches again.
                    JVerificationInterface.clearPreLoginCache()
                }
                // Leaves networkAuthEnable untouched. The tracking below also skips this code.
                6002 -> {}
                else -> {
                    networkAuthEnable = false
                }
            }
            // Shared cleanup for every code except 6000: hide the dialog and clear the in-flight
            // flag. Every code except 6002 also tracks a failure with the code and message.
            if (code != 6000) {
                hideDialog()
                isJpushAuthLogin = false
                if (code != 6002) {
                    CloudTrackHelper.jpushAuthLoginResultTrack(0, "极光接口报错，错误代码:$code，错误描述：$message")
                }
            }
            // The operator is tracked for every result, success or not.
            CloudTrackHelper.clickJPushAuthLoginTrack(operator)
        }
    }

    //全屏
    private fun authPageConfig(): JVerifyUIConfig {
        // Two privacy entries, each followed by a "，" separator, linked to the cloud config URLs.
        val privacyBeanList: MutableList<PrivacyBean> = ArrayList<PrivacyBean>()
        privacyBeanList.add(PrivacyBean("示例用户协议", CalneTorCloud.INSTANCE.userAgreementUrl, "，"))
        privacyBeanList.add(PrivacyBean("隐私政策", CalneTorCloud.INSTANCE.privacyPolicyUrl, "，"))
        // Offsets are passed as plain numbers to the builder: number at 213, slogan at 247,
        // privacy text at 291 and button at 350, so they stack in that order.
        val builder: JVerifyUIConfig.Builder = JVerifyUIConfig.Builder()
                .setStatusBarDarkMode(true)
                .setStatusBarColorWithNav(true)
                //导航区--------------------------------------------------------
                .setNavHidden(true)
                .setNavColor(Color.rgb(208, 235, 255))
                //登录布局--------------------------------------------------------
                //隐藏默认logo
                .setLogoHidden(true)
                //设置号码栏属性
                .setNumberColor(Color.rgb(13, 13, 13))
                .setNumberSize(26)
                .setNumFieldOffsetY(213)
                .setNumberTextBold(true)
                //设置slogan属性
                .setSloganTextColor(Color.rgb(165, 165, 165))
                .setSloganTextSize(12)
                .setSloganOffsetY(247)
                //登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(17)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnWidth(260)
                .setLogBtnHeight(46)
                .setLogBtnOffsetY(350)
                .setNeedCloseAnim(false)
                .setLogBtnImgPath(CalneTorCloud.INSTANCE.cloudThemeJPushBtn)
                //隐私协议--------------------------------------------------------
                //数据协议及url
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .setAppPrivacyColor(Color.rgb(43, 43, 43), CalneTorCloud.INSTANCE.cloudThemeColor)
                .setPrivacyState(false) //设置隐私条款复选框选中状态
                .enableHintToast(true, null)
                .setPrivacyTopOffsetY(291)
                .setPrivacyOffsetX(28)
                .setPrivacyTextSize(12)
                .setUncheckedImgPath(CalneTorCloud.INSTANCE.cloudIcRoundUnChecked)
                .setCheckedImgPath(CalneTorCloud.INSTANCE.cloudIcRoundChecked)
                .setPrivacyCheckboxSize(14)
                //隐私授权页--------------------------------------------------------
                .setPrivacyStatusBarColorWithNav(true)
                .setPrivacyNavColor(CalneTorCloud.INSTANCE.cloudThemeColor)

        //返回按钮布局
        val backView: UserRelativeTopView = UserRelativeTopView(context)
        backView.setSubtext(" ")
        backView.dismissBackTopMargin()
        // Closing the page this way records one of two cancel reasons, chosen by the last
        // privacy-agreement event.
        backView.setOnBackListener {
            JVerificationInterface.dismissLoginAuthActivity()
            if (!isAgreePrivacy) {
                CloudTrackHelper.jpushAuthLoginResultTrack(0, "未同意隐私条款取消")
            } else {
                CloudTrackHelper.jpushAuthLoginResultTrack(0, "用户点击返回取消")
            }
        }

        val topLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        backView.setLayoutParams(topLayoutParams)
        // The header spans the full width at its natural height, added without a click callback.
        builder.addCustomView(backView, false, null)

        //logo
        val logoView: ImageView = ImageView(context)
        // An 80dp square logo, 106dp from the top and centred horizontally.
        val logoSize: Int = ScreenUtils.dp2px(80f)

        val logoLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                logoSize, logoSize)
        logoLayoutParams.setMargins(0, ScreenUtils.dp2px(106f), 0, 0)
        logoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        logoView.setLayoutParams(logoLayoutParams)

        try {
            // The drawable is looked up by the name in cloudAppLogoPath. Any exception is only
            // printed, and the logo view is still added below.
            logoView.setImageResource(logoView.getContext().getResources()
                    .getIdentifier(CalneTorCloud.INSTANCE.cloudAppLogoPath, "drawable", logoView.getContext().getPackageName()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        builder.addCustomView(logoView, false, null)

        //--------------------------------------------------------------------------
        //设置其他方式登录
        val textView = TextView(context)
        textView.setText("其他方式登录")
        textView.setTextSize(16f)
        textView.setTextColor(Color.rgb(103, 103, 103))

        val textLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        textLayoutParams.setMargins(0, ScreenUtils.dp2px(440f), 0, 0)
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        textView.setLayoutParams(textLayoutParams)
        // Tapping the text opens the "/dycloud/mobile/input" route through ARouter, with
        // greenChannel bypassing its interceptors, then tracks the switch.
        builder.addCustomView(textView, true) { loginTxt: Context?, loginTxt2: View? ->
            ARouter.getInstance()
                    .build("/dycloud/mobile/input")
                    .greenChannel()
                    .navigation()
            CloudTrackHelper.jpushAuthLoginResultTrack(0, "跳转普通登录")
        }

        return builder.build()
    }

    //弹窗样式
    private fun authDialogUIConfig(): JVerifyUIConfig {
        // The dialog width is 83% of the screen width, converted from px to dp. For example, a
        // 1080 px screen gives 896.4 px, which is about 298 dp at density 3. The height is fixed
        // at 350.
        val width: Int = ScreenUtils.px2dp(ScreenUtils.getScreenWidth(context) * 0.83f).toInt()
        val height: Int = 350
        val privacyBeanList: MutableList<PrivacyBean> = ArrayList<PrivacyBean>()
        privacyBeanList.add(PrivacyBean("示例用户协议", CalneTorCloud.INSTANCE.userAgreementUrl, "，"))
        privacyBeanList.add(PrivacyBean("隐私政策", CalneTorCloud.INSTANCE.privacyPolicyUrl, "，"))
        // Dialog offsets: number at 95, privacy text at 156, login button at 220.
        val builder: JVerifyUIConfig.Builder = JVerifyUIConfig.Builder()
                .setDialogTheme(width, height, 0, 0, false)
                .setNumberSize(26)
                .setNumFieldOffsetY(95)
                .setNumberTextBold(true)
                .setNeedCloseAnim(false)
                .setNumberColor(Color.rgb(13, 13, 13))
                //隐藏默认logo
                .setLogoHidden(true)
                //登录按钮
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(17)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnWidth(260)
                .setLogBtnHeight(46)
                .setLogBtnOffsetY(220)
                .setLogBtnImgPath(CalneTorCloud.INSTANCE.cloudThemeJPushBtn)
                .setSloganHidden(true) //slogan
                //隐私协议--------------------------------------------------------
                //数据协议及url
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                .setAppPrivacyColor(Color.rgb(43, 43, 43), CalneTorCloud.INSTANCE.cloudThemeColorLink)
                .setPrivacyTextSize(12)
                .setUncheckedImgPath(CalneTorCloud.INSTANCE.cloudIcRoundUnChecked)
                .setCheckedImgPath(CalneTorCloud.INSTANCE.cloudIcRoundChecked)
                .setPrivacyCheckboxSize(14)
                .setPrivacyTopOffsetY(156)
                .setPrivacyOffsetX(20)
                .setPrivacyState(false)
                .enableHintToast(true, null)
        //背景图
        val backgroundImg: ImageView = ImageView(context)
        // A 95dp full-width header image, stretched with FIT_XY. Its click handler does nothing.
        backgroundImg.setImageResource(R.drawable.cloud_ic_login_bg)
        val imgLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(95f))
        backgroundImg.setLayoutParams(imgLayoutParams)
        backgroundImg.setScaleType(ImageView.ScaleType.FIT_XY)
        builder.addCustomView(backgroundImg, false) { t: Context?, v: View? -> }
        //--------------------------------------------------------------------------
        //设置注册登录解锁更多精彩内容
        val textView = TextView(context)
        textView.setText("注册/登录解锁更多精彩内容")
        textView.setTextSize(18f)
        textView.setTypeface(Typeface.DEFAULT_BOLD)
        textView.setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)
        val textLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        // A bold, theme-coloured heading, 50dp from the top and centred.
        textLayoutParams.setMargins(0, ScreenUtils.dp2px(50f), 0, 0)
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        textView.setLayoutParams(textLayoutParams)
        builder.addCustomView(textView, false) { loginTxt: Context?, loginTxt2: View? -> }
        //--------------------------------------------------------------------------
        //关闭按钮
        val closeImg: ImageView = ImageView(context)
        closeImg.setImageResource(R.drawable.common_ic_page_close_btn_light)
        closeImg.setPadding(ScreenUtils.dp2px(10f), ScreenUtils.dp2px(10f), ScreenUtils.dp2px(10f), ScreenUtils.dp2px(10f))

        val closeLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The close icon sits at the top right, with 10dp padding on each side to enlarge its
        // touch area. It is added with an empty click handler.
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        closeImg.setLayoutParams(closeLayoutParams)
        builder.addCustomView(closeImg, true) { t: Context?, v: View? -> }

        //--------------------------------------------------------------------------
        //设置其他方式登录
        val textViewOther = TextView(context)
        textViewOther.setText("其他方式登录")
        textViewOther.setTextSize(14f)
        textViewOther.setTextColor(Color.rgb(103, 103, 103))
        val textLayoutParamsOther: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Anchored to the bottom with a 45dp margin, so its place does not depend on the dialog
        // height. Tapping it behaves like the full-screen "other login" text.
        textLayoutParamsOther.setMargins(0, 0, 0, ScreenUtils.dp2px(45f))
        textLayoutParamsOther.addRule(RelativeLayout.CENTER_HORIZONTAL)
        textLayoutParamsOther.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        textViewOther.setLayoutParams(textLayoutParamsOther)
        builder.addCustomView(textViewOther, true) { loginTxt: Context?, loginTxt2: View? ->
            ARouter.getInstance()
                    .build("/dycloud/mobile/input")
                    .greenChannel()
                    .navigation()
            CloudTrackHelper.jpushAuthLoginResultTrack(0, "跳转普通登录")
        }

        return builder.build()
    }

    /**
     * Passes the progress text and an activity class name to GlobalDialog; the auth-page listener
     * calls this for command 8.
     */
    private fun showDialog() =
            GlobalDialog.show("登录中...", "com.cmic.sso.sdk.activity.LoginAuthActivity")

    /**
     * Called by the listener for command 1 and by every finished auth result.
     */
    private fun hideDialog() = GlobalDialog.hide()

    // 短提示：有文字时显示文字，否则显示资源文本
    private fun toast(message: String) {
        // The context falls back to Utils.getContext() when the DSL has none. Non-empty text is
        // shown; otherwise the resource id is shown if it is not -1.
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

    override fun preFetchAuthToken() {
        // Stamps the time before fetching, with no throttle check and no cache clearing. A
        // doPreLogin within the next ten minutes is therefore skipped.
        lastPreLoginTs = IiaTimeManager.INSTANCE.serverTimeStamp
        if (!User.INSTANCE.isLogin()) {
            JVerificationInterface.preLogin(context, 10000) { code, message ->
                networkAuthEnable = (code == 7000)
                if (code == 7000) {
                    CloudTrackHelper.clickJPushPreLoginTrack(1, "预取号成功")
                } else {
                    CloudTrackHelper.clickJPushPreLoginTrack(0, "code:$code message：$message")
                }
            }
        }
    }
}
