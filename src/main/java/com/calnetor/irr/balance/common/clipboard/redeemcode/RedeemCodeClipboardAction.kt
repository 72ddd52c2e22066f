/*
 * Recognises a redeem code in clipboard text and queues a dialog about its status. action pulls a
 * 12-character code from the text and returns false when none is found. When a code is found, it
 * returns true at once and asks IBalanceService for the code's status asynchronously. When the
 * status arrives, it clears ClipboardActionSwitcher and pushes a window handler that shows
 * RedeemCodeDialog with the code and status. The handler then releases the queue when the dialog
 * is dismissed.
 */
package com.calnetor.irr.balance.common.clipboard.redeemcode

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.common.clipboard.ClipboardActionSwitcher
import com.calnetor.irr.balance.common.clipboard.IClipboardAction
import com.calnetor.irr.balance.common.clipboard.TypeEnum
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.RedeemCodeStatusEnum
import java.util.regex.Pattern

class RedeemCodeClipboardAction : IClipboardAction {

    /**
     * Resolved on first use. If the service is null, no status is requested, but action still
     * returns true.
     */
    private val balanceService by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    /**
     * The result reflects only whether parsing succeeded, not whether the status request later
     * succeeds.
     */
    override fun action(type: TypeEnum, result: String): Boolean {
        parseRedeemCode(result)?.let {
            balanceService?.checkRedeemCodeStatus(it)
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextObserver<RedeemCodeStatusEnum>() {
                    override fun onNext(t: RedeemCodeStatusEnum) {
                        // Runs only after a status has come back, just before the dialog is
                        // queued.
                        ClipboardActionSwitcher.clear()

                        WindowQueueManager.instance().pushHandler(object : BaseWindowHandler() {
                            override fun onShow(activity: Activity) {
                                if (activity is FragmentActivity) {
                                    val dialog = RedeemCodeDialog()
                                    val bundle = Bundle()
                                    bundle.putString("code", it)
                                    bundle.putSerializable("status", t)
                                    dialog.arguments = bundle
                                    // finishHandler on dismiss releases the window queue; if the
                                    // activity is not a FragmentActivity, no dialog is shown and
                                    // the handler finishes at once.
                                    dialog.setOnDismissListener({ finishHandler() })
                                    dialog.show(activity.supportFragmentManager)
                                } else {
                                    finishHandler()
                                }
                            }
                        }, true)
                    }
                })
            return true
        } ?: return false
    }

    /**
     * A string of exactly 12 characters must be entirely lowercase letters or digits. A string of
     * 14 characters must be such a code wrapped in square brackets. Any other non-blank string
     * yields the first bracketed 12-character run, so "ab[abcdef123456]cd" gives "abcdef123456".
     * Uppercase letters never match.
     */
    private fun parseRedeemCode(originalStr: String): String? {
        val pattern = when {
            originalStr.length == 12 -> "[a-z0-9]{12}"
            originalStr.length == 14 -> "\\[[a-z0-9]{12}\\]"
            originalStr.isNotBlank() -> "(?<=\\[)[a-z0-9]{12}(?=\\])"
            else -> null
        }
        // The pattern is null only for blank strings whose length is neither 12 nor 14.
        if (pattern.isNullOrEmpty()) return null

        if (originalStr.length == 12) {
            //12位字符串直接判断
            if (Pattern.matches(pattern, originalStr)) {
                return originalStr
            }
        } else if (originalStr.length == 14) {
            //14位字符串,判断为  [a-zxxxxx1]
            if (Pattern.matches(pattern, originalStr)) {
                // Drops the two brackets, keeping characters 1 to 12.
                return originalStr.substring(1, 13)
            }
        } else {
            if (originalStr.isBlank()) return null
            //其他字符串,正则截取
            val matcher = Pattern.compile(pattern).matcher(originalStr)
            // Only the first bracketed match is returned, even if the text holds several.
            if (matcher.find()) {
                return matcher.group()
            }
        }
        return null
    }
}
