/*
 * Decides whether the home page should show a promotional activity dialog and queues it for
 * display. refreshView first lets PrivacyUpdateHelper run its privacy check when the view sits in
 * a FragmentActivity, and continues from that check's callback. Otherwise it goes straight on. The
 * check asks the balance service whether the home page dialog should show, running on an IO thread
 * with results on the main thread and tied to the fragment's lifecycle. A positive answer pushes a
 * handler onto WindowQueueManager, which shows a CommonActivityDialog when its turn comes.
 */
package com.calnetor.irr.home.main.clue.common.wrapper

import android.app.Activity
import android.view.View

import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.activity.CommonActivityDialog
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.activity.ActivityEnum
import com.calnetor.irr.rrp_api.balance.beans.ItemActivityInfo
import com.calnetor.rrp.cloud.user.privacy.update.PrivacyUpdateHelper
import com.trello.rxlifecycle3.components.support.RxFragment

class HomeActivityWrapper(val rootView: View, val fragment: RxFragment) {
    /**
     * Resolved through ARouter on first use; when it is null the whole safe-call chain below is
     * skipped and the check does nothing.
     */
    private val balanceService: IBalanceService? by lazy {
        return@lazy ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    fun refreshView() {
        val context = rootView.context
        // The privacy helper needs a FragmentActivity, so any other context skips it and goes
        // directly to the activity check.
        if (context is FragmentActivity) {
            // 检测隐私更新
            PrivacyUpdateHelper.checkPrivacyUpdate(context, "privacyInfo") {
                checkHomeActivityDialogShow()
            }
        } else {
            checkHomeActivityDialogShow()
        }
    }

    private fun checkHomeActivityDialogShow() {

        balanceService?.shouldShowActivityView(ActivityEnum.HOME_PAGE_DIALOG)
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.compose(fragment.bindToLifecycle<Pair<Boolean, ItemActivityInfo>>())
                ?.subscribe(object : NextErrorObserver<Pair<Boolean, ItemActivityInfo>>() {
                    override fun onNext(t: Pair<Boolean, ItemActivityInfo>) {
                        val hostActivity = fragment.activity
                        // t.first is compared with true because the pair carries a nullable
                        // Boolean; the activity and the activity info must both be present before
                        // anything is queued.
                        if (t.first == true && hostActivity != null && !hostActivity.isDestroyed && t.second != null) {
                            WindowQueueManager.instance().pushHandler(object : BaseWindowHandler() {
                                override fun onShow(activity: Activity) {
                                    try {
                                        val dialog = CommonActivityDialog()
                                        dialog.setOnDismissListener {
                                            finishHandler()
                                        }
                                        // The handler may run well after onNext, so the captured
                                        // host activity is checked again here. Every path that
                                        // shows no dialog calls finishHandler, and a shown dialog
                                        // calls it from the dismiss listener.
                                        if (!dialog.isAdded && hostActivity.isDestroyed.not()) {
                                            dialog.show(fragment.activity!!.supportFragmentManager, t.second!!)
                                        } else {
                                            finishHandler()
                                        }
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                        finishHandler()
                                    }
                                }
                            })
                        }
                    }

                    // Errors are dropped, so a failed query simply means no dialog is queued this
                    // time.
                    override fun onError(e: Throwable) {
                    }

                })
    }
}
