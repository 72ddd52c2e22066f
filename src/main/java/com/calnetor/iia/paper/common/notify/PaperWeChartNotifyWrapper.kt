/*
 * Keeps a SwitchButton in step with the morning-paper WeChat subscription held by
 * IWxSubscribeService. On construction it reads the bind and follow state off the main thread and
 * sets the switch. A user toggle leads to the login route, to checkFollowWeChart, or to
 * updateUserPushPermission(false). Every change made by code goes through setCheckedFromCode,
 * whose flag makes the listener ignore it. The host must forward activity results to
 * onActivityResult so that returning from the guide page turns the subscription on.
 */
package com.calnetor.iia.paper.common.notify

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.irr.rrp_api.login.IWxSubscribeService
import com.calnetor.irr.rrp_api.notification.RemindTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaperWeChartNotifyWrapper(private val btn: SwitchButton, val manager: FragmentManager) {

    /**
     * Resolved through ARouter on first use. Each use is wrapped in ?.let, so a null service
     * leaves the switch untouched.
     */
    private val service: IWxSubscribeService? by lazy {
        ARouter.getInstance().navigation(IWxSubscribeService::class.java)
    }

    /**
     * Last follow state reported by the service. It is written from IO coroutines.
     */
    private var isOpenPush = false

    /**
     * True only while setCheckedFromCode runs, so the listener can tell code-driven changes from
     * user taps.
     */
    private var isSettingFromCode = false

    init {
        checkNotifyOpen()
        btn.setOnCheckedChangeListener { _, isChecked ->
            if (isSettingFromCode) return@setOnCheckedChangeListener
            if (User.INSTANCE.isLogin) {
                // The coroutine runs on Main because setCheckedFromCode writes to the view
                // directly.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // let the toggle settle, then reset it until the server confirms the state
                        delay(20)
                        // The switch stays off until a service reply calls
                        // setCheckedFromCode(result). For example, tapping on shows off at first
                        // and becomes on only if setFollowSubscribe returns true.
                        setCheckedFromCode(false)
                        if (isChecked) {
                            checkFollowWeChart()
                        } else {
                            updateUserPushPermission(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                // Logged-out users go to the login route, and the switch goes back.
                setCheckedFromCode(!isChecked)
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }
    }


    private fun checkNotifyOpen() {
        if (User.INSTANCE.isLogin) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    service?.let {
                        // Both queries run concurrently, and each turns its own exception into
                        // null. A failure in one therefore still lets the other be read, with the
                        // null counted as false.
                        val isBind = async {
                            try {
                                it.isWeChartTriggerBind()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                        val isFollow = async {
                            try {
                                it.isFollowSubscribe(RemindTypeEnum.MORNING_PAPER_WECHAT.serviceEnum)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                        val isWeChartBind = isBind.await() ?: false
                        isOpenPush = isFollow.await() ?: false
                        withContext(Dispatchers.Main) {
                            // Both conditions must hold: if bound is true and follow is false, the
                            // switch is off.
                            setCheckedFromCode(isWeChartBind && isOpenPush)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun checkFollowWeChart() {
        if (User.INSTANCE.isLogin) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    service?.let {
                        // When isWeChartTriggerBind is false, the guide page opens for result with
                        // code 1000. The button's context must be an Activity; otherwise the cast
                        // fails and the outer catch only logs it.
                        if (!it.isWeChartTriggerBind()) {
                            withContext(Dispatchers.Main) {
                                ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/wechat/attention/guide")).navigation(btn.context as Activity, 1000)
                            }
                        } else {
                            updateUserPushPermission(true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun updateUserPushPermission(isPush: Boolean) {
        if (User.INSTANCE.isLogin) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    service?.let {
                        // The switch shows the value the service returns, not the value requested.
                        val result = it.setFollowSubscribe(RemindTypeEnum.MORNING_PAPER_WECHAT.serviceEnum, isPush)
                        isOpenPush = result
                        withContext(Dispatchers.Main) {
                            setCheckedFromCode(result)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setCheckedFromCode(checked: Boolean) {
        isSettingFromCode = true
        try {
            // The finally block resets the flag even if the setter throws, so later user taps are
            // not ignored.
            btn.isChecked = checked
        } finally {
            isSettingFromCode = false
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Any result other than RESULT_CANCELED counts as success, and the bind state is not
        // checked again before subscribing.
        if (requestCode == 1000 && resultCode != Activity.RESULT_CANCELED) {
            updateUserPushPermission(true)
        }
    }
}
