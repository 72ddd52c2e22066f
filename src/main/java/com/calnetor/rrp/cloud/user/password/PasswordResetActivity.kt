/*
 * Runs the screen where the user types a new password twice and an SMS code, for either the
 * forgot-password or the set-password flow. onCreate injects the routed extras, chooses the
 * process type, wires the views in init, and then initData either resumes a running SMS countdown
 * or starts sending a code; in the forgot flow it first checks through requestUserInfo that the
 * number is registered. The title bar's right text is the confirm button: it is enabled only while
 * both password fields are non-blank, and its clicks are throttled, validated and sent as a reset
 * request. Server result codes become toasts and moves through ActivityStackManager, while
 * SmsTimerUtils holds the countdown state that is read and restarted from several places here.
 */
package com.calnetor.rrp.cloud.user.password

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.rx.BaseNetObserver
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_cloud.user.bean.BaseContentBean
import com.calnetor.common_cloud.user.bean.CloudBaseBean
import com.calnetor.common_cloud.user.bean.MobileUserInfoBean
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_view.base.ActivityStackManager
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.user.EProcessType
import com.calnetor.rrp.cloud.user.EProcessType.FORGET_PWD
import com.calnetor.rrp.cloud.user.EProcessType.SET_PWD
import com.calnetor.rrp.cloud.user.common.utils.SmsTimerUtils
import com.calnetor.rrp.cloud.user.common.view.VerifyCodeEditText
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity
import com.calnetor.rrp.cloud.user.setting.PwdCheckUtils
import com.calnetor.rrp.cloud.user.verify.SwipeCaptchaActivity
import com.calnetor.rrp.cloud.utils.CloudTrackHelper
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

// 弹出短提示，文字为空时退回到资源 id
private inline fun showToast(message: String) {
    // The DSL only gets text here, so the resource branch runs only for an empty message, and then
    // only if res is not -1; the context falls back to Utils.getContext() when the DSL has none.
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

/**
 * 新密码 修改密码
 */
class PasswordResetActivity : BaseTitleActivity() {

    // 手机号
    private lateinit var tvMobile: AppCompatTextView

    // 密码提示1
    private lateinit var tvPwdHint1: AppCompatTextView

    // 密码提示2
    private lateinit var tvPwdHint2: AppCompatTextView

    // 密码提示3
    private lateinit var tvPwdHint3: AppCompatTextView

    // 密码输入1
    private lateinit var etPassword01: AppCompatEditText

    // 密码输入1清空
    private lateinit var ivClear01: AppCompatImageView

    // 密码输入2
    private lateinit var etPassword02: AppCompatEditText

    // 密码输入2清空
    private lateinit var ivClear02: AppCompatImageView

    // 发送短信验证码
    private lateinit var tvSendCode: AppCompatTextView

    private lateinit var etCode: VerifyCodeEditText

    /**
     * Defaults to SET_PWD and is replaced in onCreate only when the routed processType extra is
     * non-blank.
     */
    private var mProcessType: EProcessType = SET_PWD

    /**
     * Holds an EProcessType constant name; valueOf in onCreate throws IllegalArgumentException for
     * any other non-blank string.
     */
    @Autowired(name = "processType")
    @JvmField
    var param = ""


    /**
     * Shown in tvMobile, sent with the forgot-flow SMS request and the user-info lookup, and sent
     * with the reset request when nobody is logged in.
     */
    @Autowired
    @JvmField
    var phoneNumber = ""

    /**
     * Offset passed in from the slider captcha and forwarded unchanged to requestSliderSmsInfo.
     */
    @Autowired(name = "offset")
    @JvmField
    var sliderOffset = 0

    override fun getContentLayoutRes(): Int {
        return R.layout.cloud_activity_password_reset
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before param is read below; any extra that is missing leaves its field at the
        // declared default.
        ARouter.getInstance().inject(this)

        if (param.isNotBlank()) {
            mProcessType = EProcessType.valueOf(param)
        }

        // init must come first, because initData starts timer callbacks that write into
        // tvSendCode.
        init()
        initData()
    }

    private fun init() {
        tvMobile = findViewById(R.id.tvMobile)

        tvPwdHint1 = findViewById(R.id.tv_pwd_hint_1)
        tvPwdHint2 = findViewById(R.id.tv_pwd_hint_2)
        tvPwdHint3 = findViewById(R.id.tv_pwd_hint_3)

        etPassword01 = findViewById(R.id.et_password_01)
        ivClear01 = findViewById(R.id.ivClear01)
        etPassword02 = findViewById(R.id.et_password_02)
        ivClear02 = findViewById(R.id.ivClear02)
        tvSendCode = findViewById(R.id.tvSendCode)
        etCode = findViewById(R.id.etCode)

        // Confirm starts grey and disabled; the text watchers enable it once both fields hold
        // non-blank text.
        mTitleBar.rightTextView.apply {
            setTextColor(ContextCompat.getColor(this@PasswordResetActivity, R.color.color_H5))
            isEnabled = false
        }

        tvMobile.text = phoneNumber

        // Converts 4dp to whole pixels, e.g. 12 px at density 3, used for both width and height of
        // the oval.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f,
            resources.displayMetrics).toInt()
        val drawable = ShapeUtils.createOvalShape(ContextCompat.getColor(this, R.color.color_H5), size, size)
        // The same drawable instance is set as the leading dot on all three hint lines.
        tvPwdHint1.setCompoundDrawables(drawable, null, null, null)
        tvPwdHint2.setCompoundDrawables(drawable, null, null, null)
        tvPwdHint3.setCompoundDrawables(drawable, null, null, null)

        // Each edit re-evaluates whether confirm is enabled and shows the clear icon only while
        // the field is non-empty.
        etPassword01.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkConfirmEnable()
                s?.let {
                    ivClear01.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })

        etPassword02.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkConfirmEnable()
                s?.let {
                    ivClear02.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })

        // Clearing fires the watcher, which disables confirm and hides this icon again.
        ivClear01.setOnClickListener {
            etPassword01.text?.clear()
        }

        ivClear02.setOnClickListener {
            etPassword02.text?.clear()
        }

        setRxClickEvent()

        tvSendCode.setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)
        // A manual resend sends the code and restarts the countdown; setCountdown keeps this view
        // disabled until the counter reaches zero.
        tvSendCode.setOnClickListener {
            sendSmsCode()
            SmsTimerUtils.startTimer { setCountdown(it) }
        }
    }

    private fun initData() {
        // 短信倒计时
        if (!SmsTimerUtils.isCountdownCompleted) {
            showToast("验证码已发送，1分钟内请勿重复提交")
            SmsTimerUtils.startTimer(this::setCountdown)
        } else {
            // The forgot flow sends nothing until requestUserInfo confirms the number has an
            // account.
            if (mProcessType == FORGET_PWD) {
                requestUserInfo()
            } else {
                sendSmsCode()
                SmsTimerUtils.startTimer(this::setCountdown)
            }
        }
    }

    // 设置剩余时间
    private fun setCountdown(counter: Long) {
        // The counter is shown as the raw number passed in, e.g. 42 gives "验证码已发送，42后重新获取".
        tvSendCode.text = "验证码已发送，" + counter + "后重新获取"

        // Only a counter of exactly 0 re-enables sending, and setSendEnable then replaces this
        // text with the resend label.
        setSendEnable(counter == 0L)
    }

    // 设置重新发送验证码是否可点击
    private fun setSendEnable(enable: Boolean) {
        if (enable) {
            // Theme colour marks the enabled state; the disabled state uses the grey color_H5.
            tvSendCode.setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)
            tvSendCode.text = "重新发送验证码"
        } else {
            tvSendCode.setTextColor(ContextCompat.getColor(this@PasswordResetActivity, R.color.color_H5))
        }

        tvSendCode.isEnabled = enable
    }

    private fun setRxClickEvent() {
        // throttleFirst drops any tap that comes within 500 ms after an accepted one; the tracking
        // call runs before each confirm that gets through.
        RxView.clicks(mTitleBar.rightTextView)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .doOnNext {
                CloudTrackHelper.clickSetPwdTrack()
            }
            .subscribe {
                doConfirmAction()
            }
    }

    private fun doConfirmAction() {
        // A missing Editable is treated as an empty string, so the blank check below returns
        // silently without a toast.
        val text01 = etPassword01.text?.toString() ?: ""
        val text02 = etPassword02.text?.toString() ?: ""
        if (text01.isBlank() || text02.isBlank()) {
            return
        }

        // Checks run in a fixed order: equality first, then the pattern rule; the SMS code length
        // is checked later in requestSetPasswordRequest.
        if (text01 != text02) {
            showToast("两次输入密码不一致")
            return
        }

        if (!PwdCheckUtils.checkPwdPattern(text01)) {
            showToast("密码规则不正确")
            return
        }

        requestSetPasswordRequest(text01)
    }

    // 发送短信
    private fun sendSmsCode() {
        // Only the forgot flow sends the typed phone number; SET_PWD sends null for the mobile.
        val mobile = if (mProcessType == FORGET_PWD) phoneNumber else null
        UserManager.INSTANCE.requestSliderSmsInfo(sliderOffset, mobile, "roboapp")
            .compose(bindToLifecycle())
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<BaseContentBean<Any>>() {
                override fun onNext(netInfo: BaseContentBean<Any>) {
                    // Code 0 means the SMS was sent; any other code in either known flow goes to
                    // onVerifyCodeError for its own toast or navigation.
                    if (netInfo.code == 0) {
                        // 发送成功
                        showToast("发送成功")
                        CloudTrackHelper.clickSmsCodeSendSucceedTrack(phoneNumber)
                    } else {
                        when (mProcessType) {
                            FORGET_PWD, SET_PWD -> onVerifyCodeError(netInfo.code)
                            else -> showToast("发送失败")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // 发送失败
                    showToast("发送失败")
                }
            })
    }

    // 验证码错误
    private fun onVerifyCodeError(errorCode: Int) {
        // -501 and -120 both return to an open SwipeCaptchaActivity or route to a new captcha
        // screen with the flow and phone number; 38, 51 and 13 return to the captcha without a
        // toast.
        when (errorCode) {
            // 验证码发送频繁
            -501 -> {
                showToast("验证码发送频繁，1分钟后再试")
                if (ActivityStackManager.exist(SwipeCaptchaActivity::class.java)) {
                    ActivityStackManager.finishTo(SwipeCaptchaActivity::class.java)
                } else {
                    ARouter.getInstance().build("/dycloud/verify/picture")
                        .withString("processType", mProcessType.name)
                        .withString("phoneNumber", phoneNumber)
                        .navigation()
                }
            }
            // 图形验证码未通过
            -120 -> {
                showToast("图形验证码未通过")
                if (ActivityStackManager.exist(SwipeCaptchaActivity::class.java)) {
                    ActivityStackManager.finishTo(SwipeCaptchaActivity::class.java)
                } else {
                    ARouter.getInstance().build("/dycloud/verify/picture")
                        .withString("processType", mProcessType.name)
                        .withString("phoneNumber", phoneNumber)
                        .navigation()
                }

            }
            38, 51 -> {
                ActivityStackManager.finishTo(SwipeCaptchaActivity::class.java)
            }
            13 -> {
                ActivityStackManager.finishTo(SwipeCaptchaActivity::class.java)
            }
            // 验证码错误
            18, 12 -> showToast("验证码错误")
            // 验证码过期
            20 -> showToast("验证码过期")
            // 手机号格式错误
            16 -> {
                // Code 16 does nothing in SET_PWD; in the forgot flow it goes back to mobile
                // input, or opens that screen if it is not on the stack.
                if (mProcessType == FORGET_PWD) {
                    showToast("手机格式不正确")
                    if (ActivityStackManager.exist(MobileInputActivity::class.java)) {
                        ActivityStackManager.finishTo(MobileInputActivity::class.java)
                    } else {
                        ARouter.getInstance()
                            .build("/dycloud/mobile/input")
                            .withString("processType", FORGET_PWD.name)
                            .greenChannel()
                            .navigation()
                    }
                }
            }
            else -> showToast("发送失败")
        }
    }

    // 请求用户信息
    private fun requestUserInfo() {
        // Called from initData only in the forgot flow, after no countdown was found running.
        UserManager.INSTANCE.requestUserInfo(phoneNumber)
            .compose(bindToLifecycle())
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : BaseNetObserver<CloudBaseBean<MobileUserInfoBean>>() {
                override fun doNext(netBean: CloudBaseBean<MobileUserInfoBean>) {
                    if (netBean.code == 0) {
                        val data = netBean.data
                        // The number counts as registered only when data is non-null and its
                        // mobile is non-empty; only then is a code sent and the timer started.
                        if (data != null && !TextUtils.isEmpty(data.mobile)) {
                            sendSmsCode()
                            SmsTimerUtils.startTimer { setCountdown(it) }
                        } else {
                            showToast("手机号未注册")
                        }
                    } else {
                        showToast("发送失败")
                    }
                }

                override fun doComplete() {
                }

                override fun doError(e: Throwable) {
                    // A network error goes back to the captcha screen before the toast is shown.
                    ActivityStackManager.finishTo(SwipeCaptchaActivity::class.java)
                    showToast("发送失败")
                }
            })
    }

    // 修改密码
    private fun requestSetPasswordRequest(password: String) {
        // Fewer than six characters is rejected here, before any request is made.
        val smsCode = etCode.getPassString()
        if (smsCode.length < 6) {
            showToast("请输入短信验证码")
            return
        }

        // A logged-in session sends an empty mobile; otherwise the routed phoneNumber identifies
        // the account.
        val mobile = if (User.INSTANCE.isLogin()) "" else phoneNumber
        UserManager.INSTANCE.requestResetPassword(mobile, smsCode, password)
            .compose(bindToLifecycle())
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<BaseContentBean<Any>>() {
                override fun onNext(res: BaseContentBean<Any>) {
                    when (res.code) {
                        0 -> {
                            // On success the account is refreshed first, then the stack is unwound
                            // to the screen for the current flow, and the toast is shown last.
                            UserInfoManager.refreshAccount()
                            when (mProcessType) {
                                FORGET_PWD -> {
                                    // The forgot flow unwinds to MobileInputActivity with the flag
                                    // true; SET_PWD unwinds to the configured account security
                                    // class with false.
                                    ActivityStackManager.finishTo(MobileInputActivity::class.java, true)
                                }
                                SET_PWD -> {
                                    ActivityStackManager.finishTo(CalneTorCloud.INSTANCE.accountSecurityActivityClass, false)
                                }
                                else -> { }
                            }

                            showToast("密码设置成功")
                        }
                        -100 -> {
                            // -100 and 18 both mean a wrong SMS code but show different messages.
                            showToast("手机验证码不正确")
                        }
                        18 -> {
                            showToast("验证码错误")
                        }
                        20 -> {
                            showToast("验证码过期")
                        }
                        13, 38 -> {
                            showToast("设置失败")
                        }
                        16 -> {
                            // In the forgot flow, code 16 returns to mobile input only if that
                            // screen is on the stack; the format toast shows in every flow.
                            if (mProcessType == FORGET_PWD) {
                                if (ActivityStackManager.exist(MobileInputActivity::class.java)) {
                                    ActivityStackManager.finishTo(MobileInputActivity::class.java)
                                }
                            }
                            showToast("手机格式不正确")
                        }
                        else -> {
                            // Codes without a case of their own are told apart by message, so only
                            // the literal "ERROR_CODE" shows the verification error.
                            if ("ERROR_CODE" == res.message) {
                                showToast("验证码错误")
                            } else {
                                showToast("设置失败")
                            }
                        }
                    }
                }

                // A transport failure shows the same generic message as a server failure code.
                override fun onError(err: Throwable) {
                    showToast("设置失败")
                }
            })
    }

    // 判断按钮是否可点击
    private fun checkConfirmEnable() {
        // Enabling depends only on both fields being non-blank; matching and the pattern rule are
        // checked when confirm is tapped.
        val text01 = etPassword01.text?.toString()
        val text02 = etPassword02.text?.toString()
        val enable = !text01.isNullOrBlank() && !text02.isNullOrBlank()

        setConfirmEnable(enable)
    }


    // 设置确定按钮可以点击
    private fun setConfirmEnable(enable: Boolean) {
        // Enabled state and colour change together: theme colour when tappable, grey color_H5 when
        // not.
        with(mTitleBar.rightTextView) {
            isEnabled = enable
            if (enable) {
                setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)
            } else {
                setTextColor(ContextCompat.getColor(this@PasswordResetActivity, R.color.color_H5))
            }
        }

        if (enable) {
            setRxClickEvent()
        }
    }

}
