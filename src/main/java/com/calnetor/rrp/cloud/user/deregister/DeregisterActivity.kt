/*
 * Lets a logged-in user request deregistration of their account by confirming an SMS verification
 * code. The screen shows the account's avatar, nickname and phone, then asks the view model for a
 * code. Some failure codes open a picture verification page with request code 1000; its result
 * stores a slider offset and may trigger a new code request. Confirming opens an alert dialog, and
 * its positive button submits the trimmed code. A successful response shows a dialog whose
 * dismissal logs out, clears web view caches and closes the screen, while the shared SMS countdown
 * is reset when the screen is destroyed.
 */
package com.calnetor.rrp.cloud.user.deregister

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_cloud.user.bean.BaseContentBean
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.common.dialog.CustomDialog
import com.calnetor.rrp.cloud.common.dialog.CalnetorNewDialog
import com.calnetor.rrp.cloud.databinding.CloudActivityDeregisterBinding
import com.calnetor.rrp.cloud.user.EProcessType
import com.calnetor.rrp.cloud.user.common.utils.SmsTimerUtils
import com.calnetor.rrp.cloud.utils.AppInfoUtils
import com.calnetor.rrp.cloud.utils.CloudTrackHelper
import com.tencent.smtt.sdk.QbSdk

class DeregisterActivity : BaseActivity() {

  /**
   * Both dialogs are built on first use, reused on later calls, and dismissed in onDestroy.
   */
  private var deregisterAlertDialog: CustomDialog? = null
  private var deregisterSuccessDialog: CustomDialog? = null
  private var viewModel: DeregisterViewModel? = null
  /**
   * Offset returned by the picture verification page and sent with the next code request; it stays
   * 0 until a result carrying an "offset" extra arrives.
   */
  private var mSliderOffset = 0

  private lateinit var binding: CloudActivityDeregisterBinding

  override fun getContentLayoutRes(): Int = R.layout.cloud_activity_deregister

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    StatusBarUtils.translucentStatusBar(this, true)
    StatusBarStyleUtils.setStatusBarStyleToLight(this)
    binding = CloudActivityDeregisterBinding.inflate(layoutInflater)
    setContentView(binding.root)
    viewModel = ViewModelProvider(this)[DeregisterViewModel::class.java]
    // When no user is logged in, the screen routes to the mobile input page and finishes before
    // initView, so no listeners or account fields are set up.
    if (!User.INSTANCE.isLogin) {
      ARouter.getInstance().build("/dycloud/mobile/input").navigation()
      finish()
      return
    }
    initView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The countdown lives in SmsTimerUtils rather than in this activity, so it is reset when this
    // screen goes away.
    SmsTimerUtils.resetCountdown()
    deregisterAlertDialog?.dismiss()
    deregisterSuccessDialog?.dismiss()
  }

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    try {
      // result of the picture verification page
      if (null != data && requestCode == 1000 && resultCode == Activity.RESULT_OK) {
        // The countdown is reset first, and a new code is requested only if SmsTimerUtils then
        // reports it completed.
        SmsTimerUtils.resetCountdown()
        if (data.hasExtra("offset")) {
          mSliderOffset = data.getIntExtra("offset", 0)
        }
        if (SmsTimerUtils.isCountdownCompleted) {
          getVerifyCode()
        }
      } else {
        super.onActivityResult(requestCode, resultCode, data)
      }
    } catch (e: Exception) {
      // Any exception raised while handling the result is printed and otherwise ignored.
      e.printStackTrace()
    }
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    initRfView()
    binding.commonTitleBar.setLeftButtonClickListener {
      AppInfoUtils.hideSoftKeyboard(this)
      finish()
    }
    binding.tvCancel.setOnClickListener {
      AppInfoUtils.hideSoftKeyboard(this)
      finish()
    }
    binding.tvConfirm.setOnClickListener {
      showDeregisterAlertDialog()
    }
    binding.tvBtnGet.setOnClickListener {
      // While a countdown is running, a tap only shows a toast and sends no request.
      if (!SmsTimerUtils.isCountdownCompleted) {
        ToastDsl {
          text = "验证码已发送，1分钟内请勿重复提交"
        }
        return@setOnClickListener
      }
      AppInfoUtils.showKeyboard(binding.etCode)
      getVerifyCode()
    }
    binding.ivClearCode.setOnClickListener {
      binding.etCode.setText("")
      binding.ivClearCode.visibility = View.GONE
    }
    binding.etCode.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every edit recomputes the clear icon and the confirm button through changeUI.
        changeUI()
      }
    })
    val image: String? = UserInfoManager.getAccountInfo()?.user?.imageId?.toString()
    // The avatar is loaded only when the account has an imageId; otherwise the layout's default
    // image stays.
    if (!image.isNullOrEmpty()) {
      Imageloader.showImageView(binding.ivImage.context,
          R.drawable.cloud_ic_user_default_head,
          Cloud.getUserHeader(image),
          binding.ivImage)
    }
    binding.tvNickname.text = User.INSTANCE.getAccountBeanV2()?.nickName
    binding.tvPhone.text = User.INSTANCE.getAccountBeanV2()?.model
  }

  @SuppressLint("SetTextI18n")
  private fun initRfView() {
    val binding = binding
    // The robot finance theme only changes colours and backgrounds; the other path keeps the
    // layout's styling.
    if (CalneTorCloud.INSTANCE.isRobotFinance()) {
      binding.ivTopTitleBg.visibility = View.INVISIBLE
      binding.tvConfirm.background = ContextCompat.getDrawable(
                application,
                R.drawable.cloud_selector_drawable_enable_shape_ff4040_50_ff4040
      )
      binding.tvBtnGet.setTextColor(ContextCompat.getColor(application,
          R.color.cloud_selector_color_enable_ff4040_h5))
      binding.tvCancel.setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)
      binding.tvCancel.background = ContextCompat.getDrawable(application,
          R.drawable.cloud_rect_stroke_ff4040_corners_21)

      binding.tvTips.setBackgroundColor(Color.parseColor("#20ff4040"))
      binding.tvTips.setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)

      val drawable = ContextCompat.getDrawable(this,
          R.drawable.cloud_ic_alert_red);
      if (drawable != null) {
        // setCompoundDrawables draws nothing useful without bounds, so the drawable's minimum size
        // is applied first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        binding.tvTips.setCompoundDrawables(drawable, null, null, null)
      }
    }
  }

  private fun changeUI() {
    val binding = binding
    // Null text counts as length 0. Typing "1" gives len 1, which shows the clear icon and enables
    // confirm; emptying the field hides the icon and disables confirm again.
    val len: Int = binding.etCode.text?.length ?: 0
    val flag = if (len > 0) View.VISIBLE else View.GONE
    // Visibility is written only when it actually changes.
    if (flag != binding.ivClearCode.visibility) {
      binding.ivClearCode.visibility = flag
    }
    binding.tvConfirm.isEnabled = len > 0
  }

  private val blockFunc: (
    @ParameterName(name = "timerCount") Long
  ) -> Unit = { timerCount ->
    val binding = binding
    LogUtils.i("count-down time=${timerCount}")
    binding.tvBtnGet.text = "重新获取(${timerCount}s)"
    if (timerCount <= 0) {
      // Runs for each tick passed by SmsTimerUtils.startTimer. With timerCount 30 the label reads
      // "重新获取(30s)"; at 0 or below it is replaced by the default text and the button is enabled
      // again.
      binding.tvBtnGet.text = "获取验证码"
      binding.tvBtnGet.isEnabled = true
    }
  }

  @SuppressLint("CheckResult")
  private fun checkAndSubmit() {
    val binding = binding
    // Surrounding whitespace is trimmed, so a code of "  " becomes empty and takes the branch
    // below.
    val code = binding.etCode.text?.toString()?.trim() ?: ""
    // An empty or blank code never reaches the server. No request is made, a message is shown and
    // the confirm button, disabled by the dialog handler, is enabled again.
    val codeNullable = if (code.isNotEmpty()) {
      viewModel?.requestDeregister(code)
          ?.compose(bindToLifecycle())
    } else {
      ToastDsl {
        text = "验证码异常，请重试！"
      }
      binding.tvConfirm.isEnabled = true
      null
    }

    codeNullable?.compose(RxJavaUtils.observableIoToMain())
        ?.subscribe(object : NextErrorObserver<BaseContentBean<Any>>() {
          override fun onNext(netInfo: BaseContentBean<Any>) {
            val code = netInfo?.code
            // Only code 0 counts as success; any other code, or an error, shows the same toast and
            // re-enables confirm so the user can retry.
            if (code == 0) {
              showDeregisterSuccessDialog()
            } else {
              ToastDsl {
                text = "验证码异常，请重试！"
              }
              binding.tvConfirm.isEnabled = true
            }
          }

          override fun onError(throwable: Throwable) {
            ToastDsl {
              text = "验证码异常，请重试！"
            }
            binding.tvConfirm.isEnabled = true
          }
        })

  }

  private fun getVerifyCode() {
    val binding = binding
    // The real number is derived from the displayed phone text and used only for the success
    // tracking event.
    val mobileReal = viewModel?.obtainRealPhoneNumber(binding.tvPhone.text?.toString().orEmpty())
        .orEmpty()
    // The button stays disabled while the request is in flight. It is enabled again on failure and
    // stays disabled on success while the countdown runs.
    binding.tvBtnGet.isEnabled = false
    val observable = viewModel?.fetchVerifyCode(mSliderOffset)
        ?.compose(bindToLifecycle())
    observable?.compose(RxJavaUtils.observableIoToMain())
        ?.subscribe(object : NextErrorObserver<BaseContentBean<Any>>() {
          override fun onNext(netInfo: BaseContentBean<Any>) {
            // a successful response with content false is handled as -120
            val mobileLoginCode = netInfo?.let {
              if (it.code == 0 && it.content is Boolean) {
                if (!(it.content as Boolean)) {
                  return@let -120
                }
                return@let 0
              }
              return@let it.code
            }
            val enable: Boolean
            if (mobileLoginCode == 0) {
              ToastDsl {
                text = "发送成功"
              }
              // Starts the countdown that drives the button label through blockFunc.
              SmsTimerUtils.startTimer(blockFunc)
              enable = false
              CloudTrackHelper.clickSmsCodeSendSucceedTrack(mobileReal)
            } else {
              // mobileLoginCode is null only when netInfo is null; then no error toast appears,
              // but the button is still enabled.
              mobileLoginCode?.let {
                onMobileLoginError(it)
              }
              enable = true
            }
            binding.tvBtnGet.isEnabled = enable
          }

          override fun onError(throwable: Throwable) {
            ToastDsl {
              text = "发送失败"
            }
            binding.tvBtnGet.isEnabled = true
          }
        })
  }

  private fun onMobileLoginError(code: Int) {
    // -501 (sent too often) and -120 (too many wrong codes) both show a toast and then open
    // picture verification with request code 1000, whose result onActivityResult handles. -102
    // reports a bad phone format, and any other code reports a generic send failure.
    when (code) {
      -501, -120 -> {
        if (code == -501) {
          ToastDsl {
            text = "验证码发送频繁，1分钟后再试"
          }
        } else {
          ToastDsl {
            text = "验证码错误多次，请重新获取"
          }
        }

        ARouter.getInstance()
            .build("/dycloud/verify/picture")
            .withString("processType", EProcessType.VERIFY_CODE_LOGIN.name)
            .navigation(this, 1000)
      }
      -102 -> ToastDsl {
        text = "手机格式不正确"
      }
      else -> {
        ToastDsl {
          text = "发送失败"
        }
      }
    }
  }

  private fun showDeregisterAlertDialog() {
    if (null == deregisterAlertDialog) {
      deregisterAlertDialog = CalnetorNewDialog(this)
          .setTitle("注意")
          .setMsg("该账号一旦注销，所有的数据和购买记录均将被清除，且无法恢复，请谨慎操作")
          .setPositiveButton("确认注销") {
            // Confirm is disabled before submitting to block repeated taps; checkAndSubmit enables
            // it again on every failure path.
            binding.tvConfirm.isEnabled = false
            AppInfoUtils.hideSoftKeyboard(this@DeregisterActivity)

            checkAndSubmit()
          }
          .setNegativeButton("取消", null)
          .setCanceledOnTouchOutside(false)
    }
    deregisterAlertDialog?.apply {
      // show is skipped if the dialog is already visible, so repeated taps do not stack it.
      if (!this.isShow) {
        this.show()
      }
    }
  }

  private fun showDeregisterSuccessDialog() {
    if (null == deregisterSuccessDialog) {
      deregisterSuccessDialog = CalnetorNewDialog(this)
          .setTitle("温馨提示")
          .setMsg("注销申请待审核，15个自然日内完成，即将跳转到首页")
          .setPositiveButton("确定", null)
          .setOnDismissListener {
            // These steps run on any dismissal, including the positive button, which has no
            // handler of its own; touching outside cannot dismiss the dialog.
            UserManager.INSTANCE.loginOut()
            QbSdk.clearAllWebViewCache(this, false)
            finish()
          }
          .setCanceledOnTouchOutside(false)
    }
    deregisterSuccessDialog?.apply {
      if (!this.isShow) {
        this.show()
      }
    }
  }
}
