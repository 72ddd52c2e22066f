/*
 * Reads an experience code from clipboard text, fetches that experience's details and shows a
 * dialog when they arrive. action starts the request on an IO thread and handles the response on
 * the main thread. Dialogs go through WindowQueueManager rather than being shown directly. When
 * the info dialog is dismissed with a reward, its handler finishes and a second handler for the
 * reward dialog is pushed, so the two dialogs appear one after the other.
 */
package com.calnetor.irr.balance.common.clipboard.experience

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.common.clipboard.ClipboardActionSwitcher
import com.calnetor.irr.balance.common.clipboard.IClipboardAction
import com.calnetor.irr.balance.common.clipboard.TypeEnum
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.ExperienceReward

/**
 * 1、从剪贴板内容中解析 uuid 参数作为体验码
 * 1.1、无体验码，不处理
 * 1.2、有体验码，查询体验信息，未登录或可领取时弹窗提示
 */
class ExperienceClipboardAction : IClipboardAction {

    private val balanceService: IBalanceService? by lazy { ARouter.getInstance().navigation(IBalanceService::class.java) }

    /**
     * Returns false only when no code is parsed. True means a request was started, even if
     * balanceService is null or the request later fails.
     */
    override fun action(type: TypeEnum, result: String): Boolean {
        var experienceCode = parseExperienceCode(result)

        if (experienceCode.isNullOrEmpty()) {
            LogUtils.i("Clipboard: experience off")
            return false
        } else {
            LogUtils.i("Clipboard: experience on")
            balanceService?.requestFreeExperienceInfo(experienceCode)
                    ?.compose(RxJavaUtils.observableIoToMain())
                    ?.subscribe(object : NextObserver<ExperienceReward>() {
                        override fun onNext(t: ExperienceReward) {
                            // The switcher is cleared on every received response, before the login
                            // and pick check, so it is cleared even when no dialog follows.
                            ClipboardActionSwitcher.clear()
                            // A logged-out user gets the dialog whatever allowToPick says.
                            if (!User.INSTANCE.isLogin() || t.allowToPick) {
                                showExperienceInfoDialog(t)
                            }
                        }
                    })
            return true
        }
    }

    private fun showExperienceInfoDialog(bean: ExperienceReward) {
        WindowQueueManager.instance().pushHandler(object : BaseWindowHandler() {
            override fun onShow(activity: Activity) {
                // For a non-FragmentActivity nothing is shown and the handler finishes at once.
                if (activity is FragmentActivity) {
                    ExperienceInfoDialog.getInstance(bean).apply {
                        // ExperienceInfoDialog calls this from onDismiss with its current info.
                        // After the close button that info is null, so no reward dialog is queued.
                        onConfirmListener = {
                            finishHandler()
                            it?.apply {
                                showExperienceRewardDialog(it)
                            }
                        }
                        show(activity.supportFragmentManager)
                    }
                } else {
                    finishHandler()
                }
            }
        }, true)
    }

    internal fun showExperienceRewardDialog(bean: ExperienceReward) {
        WindowQueueManager.instance().pushHandler(object : BaseWindowHandler() {
            override fun onShow(activity: Activity) {
                if (activity is FragmentActivity) {
                    ExperienceRewardDialog.getInstance(bean).apply {
                        // This handler stays unfinished until the reward dialog is dismissed.
                        setOnDismissListener {
                            finishHandler()
                        }
                        show(activity.supportFragmentManager)
                    }
                } else {
                    finishHandler()
                }
            }
        }, true)
    }

    private fun parseExperienceCode(originalStr: String?): String? {
        return try {
            Uri.parse(originalStr).getQueryParameter("uuid")
        } catch (ignored: Exception) {
            null
        }
    }

}
