/*
 * Shows the deregistration notice in a web view and makes the user wait out a countdown and tick a
 * rule checkbox before moving on to DeregisterActivity. When the page finishes loading, the web
 * client starts the countdown once. Each timer tick updates a label until the tick value reaches
 * 10, and then the countdown is marked finished. The next button's enabled look follows
 * checkBtnEnable, which needs both a finished countdown and a checked box. The click handler
 * repeats the same test and shows a toast when either is missing, and the timer is stopped in
 * onDestroy.
 */
package com.calnetor.rrp.cloud.user.deregister

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastDsl
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity
import com.calnetor.iia.module_common.base.x5webview.base.DefaultX5WebViewClient
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.rrp.cloud.CalneTorCloud
import com.calnetor.rrp.cloud.R
import com.calnetor.rrp.cloud.databinding.CloudActivityDeregisterNoticeBinding
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import io.reactivex.observers.DisposableObserver

import java.util.concurrent.TimeUnit

/**
 * 注销须知页
 */
class DeregisterNoticeActivity : DefaultX5WebViewActivity() {
    /**
     * Null when the content layout has no ll_content view; every use goes through a safe call, so
     * the listeners and the countdown label then do nothing.
     */
    private var binding: CloudActivityDeregisterNoticeBinding? = null
    private lateinit var mTimerInterval: TimerInterval

    /**
     * Guards startCountDown so repeated page-finished callbacks start the timer only once; it is
     * reset on timer error so a later page load can retry.
     */
    private var isCountDownStart = false
    /**
     * Set when the tick reaches 10 or the timer completes; together with the checked box it is
     * required to leave this screen.
     */
    private var isCountDownFinish = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<View>(R.id.ll_content)?.let {
            binding = CloudActivityDeregisterNoticeBinding.bind(it)
            initView()
        }

        // Created after initView; startCountDown and onDestroy both use it, so it must be
        // initialized before either runs.
        mTimerInterval = TimerInterval(0, 1000, TimeUnit.MILLISECONDS, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimerInterval.stop()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.cloud_activity_deregister_notice
    }

    /**
     * Falls back to a fixed protocol page when no notice URL is configured.
     */
    override fun initUrl(): String {
        return CalneTorCloud.INSTANCE.deregisterNoticeUrl
            ?: "https://robo-storage.calnetor.com/apps/protocols/calnetorRrpLogoffProtocol.html"
    }

    override fun createClient(): WebViewClient? {
        val client = object : DefaultX5WebViewClient(statusWebView!!, true) {
            override fun onPageFinished(webview: WebView?, url: String?) {
                super.onPageFinished(webview, url)
                // onPageFinished can fire more than once for one screen, so startCountDown ignores
                // every call after the first.
                startCountDown()
            }
        }
        return client
    }

    private fun initView() {
        binding?.run {
            // The finance variant swaps in theme colors, a red checkbox and alert icon, and a
            // taller inset button; other variants keep the layout's styling.
            if (CalneTorCloud.INSTANCE.isRobotFinance()) {
                tvNext.background = CalneTorCloud.INSTANCE.cloudThemeSelectColor

                val lp = tvNext.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = ScreenUtils.dp2px(44F)
                lp.marginStart = ScreenUtils.dp2px(16F)
                lp.marginEnd = ScreenUtils.dp2px(16F)
                lp.bottomMargin = ScreenUtils.dp2px(20F)
                rbRule.background = ContextCompat.getDrawable(
                    application,
                    R.drawable.cloud_selector_checkbox_check_state_red
                )

                tvDeregisterNoticeDes.setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)
                ivNoticeDescIc.setImageResource(R.drawable.cloud_ic_alert_red)
                tvNoticeDescDetail.setTextColor(CalneTorCloud.INSTANCE.cloudThemeColor)
                llTips.setBackgroundColor(Color.parseColor("#20ff4040"))
            }

            // The listener sits on the frame, not on tvNext, so taps still arrive while tvNext is
            // shown disabled, and the toast can explain what is missing.
            flBtnNext.setOnClickListener {
                if (isCountDownFinish) {
                    if (!rbRule.isChecked) {
                        showReadNoticeToast()
                    } else {
                        startActivity(
                            Intent(
                                this@DeregisterNoticeActivity,
                                DeregisterActivity::class.java
                            )
                        )
                        finish()
                    }
                } else {
                    showReadNoticeToast()
                }
            }

            // Any change, including one made by the llCheckbox row toggle below, re-evaluates the
            // button's enabled state.
            rbRule.setOnCheckedChangeListener { _, _ ->
                checkBtnEnable()
            }
            llCheckbox.setOnClickListener {
                rbRule.isChecked = !rbRule.isChecked
            }
        }
    }

    // 提示用户先阅读并同意注销须知
    private fun showReadNoticeToast() {
        val dsl = ToastDsl()
        dsl.text = "请先阅读并同意注销须知"
        // Only the text is set, so the text branch is taken; the resource branch runs only when
        // the text is empty and res is not -1.
        val con = dsl.con ?: Utils.getContext()
        val text = dsl.text
        val res = dsl.res
        if (!text.isNullOrEmpty()) {
            ToastUtils.showShortToastSafe(con, text)
        } else if (res != -1) {
            ToastUtils.showShortToastSafe(con, res)
        }
    }

    private fun startCountDown() {
        if (isCountDownStart) {
            return
        }
        isCountDownStart = true
        binding?.tvCountDown?.visibility = View.VISIBLE
        mTimerInterval.start(object : DisposableObserver<Long>() {
            override fun onNext(t: Long) {
                LogUtils.i("deregister count down ${t}")
                // For example, tick 3 shows 7秒 and tick 10 shows 0秒.
                binding?.tvCountDown?.text = "${10L - t}秒"
                // Stops the timer itself at tick 10 instead of waiting for completion, hides the
                // label and re-checks the button.
                if (t >= 10) {
                    mTimerInterval.stop()
                    binding?.tvCountDown?.visibility = View.GONE
                    isCountDownFinish = true
                    checkBtnEnable()
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.i("deregister count down error")
                // Clearing the start flag without marking the countdown finished lets the next
                // page-finished callback restart it.
                isCountDownStart = false
            }

            override fun onComplete() {
                LogUtils.i("deregister count down complete")
                // Completion also counts as finished, so the button can unlock even if tick 10 was
                // never delivered.
                isCountDownFinish = true
                checkBtnEnable()
            }
        })
    }

    private fun checkBtnEnable() {
        binding?.tvNext?.isEnabled = isCountDownFinish && binding?.rbRule!!.isChecked
    }
}
