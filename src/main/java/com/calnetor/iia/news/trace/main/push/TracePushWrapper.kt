/*
 * Keeps a SwitchButton in step with the remote subscription flag for the INTELLIGENT_TRACE
 * reminder type. On creation it reads the flag, if the user is logged in and system notifications
 * are enabled, and shows it on the switch. A user toggle either reverts the switch and navigates
 * away when logged out, or sends the wanted state to the service. Server calls run on IO and
 * switch updates return to Main. Every code-driven switch change goes through setCheckedFromCode
 * so the listener ignores it.
 */
package com.calnetor.iia.news.trace.main.push

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.notification.DYNotificationCompat
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.irr.rrp_api.login.IWxSubscribeService
import com.calnetor.irr.rrp_api.notification.RemindTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TracePushWrapper(private val btn: SwitchButton, val manager: FragmentManager) {

    private var isOpenPush = false

    /**
     * True only while code writes btn.isChecked, so the listener returns early instead of starting
     * another request.
     */
    private var isSettingFromCode = false

    /**
     * Resolved through ARouter on first use; if null, reads and writes are skipped and the switch
     * keeps its state.
     */
    private val service: IWxSubscribeService? by lazy {
        ARouter.getInstance().navigation(IWxSubscribeService::class.java)
    }

    init {
        checkNotifyOpen()
        btn.setOnCheckedChangeListener { _, isChecked ->
            if (isSettingFromCode) return@setOnCheckedChangeListener
            if (User.INSTANCE.isLogin()) {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // The switch is forced off first and shows on only if the service
                        // confirms, e.g. toggling on gives off, then on when setFollowSubscribe
                        // returns true.
                        delay(20)
                        setCheckedFromCode(false)
                        updateUserPushPermission(isChecked)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            } else {
                // Undoes the user's flip, so an attempted on becomes off.
                setCheckedFromCode(!isChecked)
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }
    }

    private fun checkNotifyOpen() {
        if (User.INSTANCE.isLogin() && DYNotificationCompat.isNotificationEnabled(Utils.getContext())) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    service?.let {
                        isOpenPush = it.isFollowSubscribe(RemindTypeEnum.INTELLIGENT_TRACE.serviceEnum)
                        withContext(Dispatchers.Main) {
                            setCheckedFromCode(isOpenPush)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The finally block resets the flag even if setting isChecked throws, so later user toggles
     * are not ignored.
     */
    private fun setCheckedFromCode(checked: Boolean) {
        isSettingFromCode = true
        try {
            btn.isChecked = checked
        } finally {
            isSettingFromCode = false
        }
    }

    /**
     * Both codes are ignored; any return re-checks notifications and, if now enabled, requests the
     * subscription.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (DYNotificationCompat.isNotificationEnabled(Utils.getContext())) {
            updateUserPushPermission(true)
        }
    }

    private fun updateUserPushPermission(isPush: Boolean) {
        if (DYNotificationCompat.isNotificationEnabled(Utils.getContext())) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    service?.let {
                        val resp = it.setFollowSubscribe(RemindTypeEnum.INTELLIGENT_TRACE.serviceEnum, isPush)
                        isOpenPush = resp
                        withContext(Dispatchers.Main) {
                            setCheckedFromCode(resp)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            //打开通知设置页面
            DYNotificationCompat.openNotificationPage(Utils.getContext())
        }
    }
}
