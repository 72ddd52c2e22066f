/*
 * Runs a WeChat subscription flow for the fund module and closes itself when the flow ends. When
 * the user is logged in, it asks the routed IWxSubscribeService on an IO coroutine whether the
 * fund bind was already triggered. If not, it opens the attention guide for a result, and a
 * non-cancelled result then turns on the morning-paper subscription. When the user is logged out,
 * it opens the login route and repeats the check when a LoginEvent arrives on the bus. The bus
 * registration is held from onCreate to onDestroy.
 */
package com.calnetor.iia.fund.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.Environment
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.irr.rrp_api.login.IWxSubscribeService
import com.calnetor.irr.rrp_api.notification.RemindTypeEnum

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 基金订阅
 */
class FundSubscribeActivity : BaseActivity() {

    /**
     * Holds the latest answer from the service, either the bind check or setFollowSubscribe. It is
     * written from IO coroutines and read only straight after the bind check.
     */
    private var isOpenPush = false

    /**
     * Resolved through ARouter on first use. If it is null, both network helpers return without
     * doing anything.
     */
    private val service: IWxSubscribeService? by lazy { return@lazy ARouter.getInstance().navigation(IWxSubscribeService::class.java)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before the check lets the LoginEvent sent after the login page finishes
        // reach onUserLogin.
        BusManager.getBus().register(this)
        checkNotifyOpen()
        if (!User.INSTANCE.isLogin()) {
            // When logged out, checkNotifyOpen does nothing here; the check runs only later from
            // onUserLogin.
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.getBus().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code passed to the guide page in checkNotifyOpen. The guide reports
        // a bound subscription with RESULT_FIRST_USER; a cancel only closes this screen.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_CANCELED) finish() else updateUserPushPermission(true)
        }
    }

    /**
     * Runs on the bus IO thread and re-runs the whole check after a login.
     */
    @Subscribe(threadMode = ThreadMode.IO)
    fun onUserLogin(event: LoginEvent?) {
        checkNotifyOpen()
    }

    private fun checkNotifyOpen() {
        if (User.INSTANCE.isLogin()) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    service ?: return@launch
                    // A failing call inside async becomes null instead of reaching the outer
                    // catch, so it leads to the guide page rather than the network-problem toast.
                    val deferredBean = async {
                        try {
                            service!!.isWeChartTriggerBindFromFund()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }

                    // Null, from a failure or an empty answer, counts as false.
                    isOpenPush = deferredBean.await() ?: false
                    if (!isOpenPush) {
                        withContext(Dispatchers.Main) {
                            // Passing the activity and request code 1000 sends the guide's result
                            // back to onActivityResult.
                            ARouter.getInstance().build("/wechat/attention/guide")
                                    .withString("templateId", obtainTemplateId())
                                    .withInt("scene", 1001)
                                    .withInt("type", 1)
                                    .navigation(this@FundSubscribeActivity, 1000)
                        }
                    } else {
                        // A true answer skips the guide entirely: the user only sees the toast and
                        // the screen closes.
                        ToastUtils.showShortToast(Utils.getContext(), "请前往微信公众号进行绑定")
                        finish()
                    }
                } catch (e: Exception) {
                    // Catches failures outside the inner async, such as the navigation on Main,
                    // then closes the screen.
                    e.printStackTrace()
                    ToastUtils.showShortToast(Utils.getContext(), R.string.network_problem)
                    finish()
                }
            }
        }
    }

    /**
     * Marks MORNING_PAPER_WECHAT as followed or unfollowed according to isPush. The finish at the
     * end runs at once and does not wait for the launched call or depend on login.
     */
    private fun updateUserPushPermission(isPush: Boolean) {
        if (User.INSTANCE.isLogin()) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    service ?: return@launch
                    isOpenPush = service!!.setFollowSubscribe(RemindTypeEnum.MORNING_PAPER_WECHAT.serviceEnum, isPush)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        finish()
    }

    private fun obtainTemplateId(): String {
        // Every environment other than PRD gets the first template id, and PRD gets the second.
        return if (ModuleCommon.getEnvironment() != Environment.PRD) {
            "efebFL6XIZkuHVOG30dv-t_r8beZ_FVu8Z-glVbqeLU"
        } else {
            "AyKDXa496RoVm0iGC9x4QeFVbncvQ5f3nQafYFmIs6Q"
        }
    }

}
