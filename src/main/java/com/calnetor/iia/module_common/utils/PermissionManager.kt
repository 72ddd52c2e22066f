/*
 * Shows an explanatory toast once per request key and then asks for permissions through
 * RxPermissions, running the given action when the combined result is true. The activity and
 * fragment overloads wrap the real request in a lambda that first checks that the host activity is
 * still alive. Both pass that lambda to the string-id overload. That overload reads a stored flag
 * to decide whether to toast and wait one second or to run the lambda at once.
 */
package com.calnetor.iia.module_common.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object PermissionManager {


    /**
     * 弹toast，延迟1秒后弹出权限框
     * 只弹一次
     */
    fun request(activity: FragmentActivity, alertToast: String?, agreeAction: () -> Unit, vararg permissions: String?) {
        // The key uses the activity's class name, so the toast shows once per activity class and
        // permission list, across instances.
        request(activity.javaClass.name, alertToast, {
            if (!activity.isFinishing && !activity.isDestroyed) {
                val rp = RxPermissions(activity)
                doAction(rp, agreeAction, null, *permissions)
            }
        }, *permissions)
    }

    fun request(fragment: Fragment, alertToast: String?, agreeAction: () -> Unit, vararg permissions: String?) {
        // The key uses the fragment's hash code, which varies per instance, so a new instance of
        // the same fragment can toast again.
        request(fragment.hashCode().toString(), alertToast, {
            fragment.activity?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val rp = RxPermissions(fragment)
                    doAction(rp, agreeAction, null, *permissions)
                }
            }
        }, *permissions)
    }

    fun request(requestId: String, alertToast: String?, agreeAction: () -> Unit, vararg permissions: String?) {
        // The flag key is the id, "#", and the hash of the permission array's text; a null or
        // blank toast, or a key already flagged, runs the action at once with no delay.
        if (alertToast.isNullOrBlank() || !showAlertToast(alertToast, requestId + "#" + permissions.contentToString().hashCode())) {
            // 已经弹过了 直接执行
            agreeAction()
            return
        }
        // The one-second delay gives the toast time to appear before the system dialog; the action
        // runs on the main thread and errors are only printed.
        Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NextErrorObserver<Any>() {
                    override fun onNext(t: Any) {
                        agreeAction.invoke()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    private fun doAction(rp: RxPermissions, agreeAction: () -> Unit, refuseAction: (() -> Unit)?, vararg permissions: String?) {
        rp.request(*permissions).subscribe(object : NextErrorObserver<Boolean>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onNext(t: Boolean) {
                // Both callers pass null for refuseAction, so a refusal does nothing.
                if (t) agreeAction.invoke() else refuseAction?.invoke()
            }
        })
    }

    private fun showAlertToast(alertToast: String, showAlertToastKey: String): Boolean {
        // The flag is written before the toast is shown, so only the first call for a key returns
        // true and later calls return false.
        val shownAlertToast = SPUtils.getInstance().get(Utils.getContext(), showAlertToastKey, false, ModuleCommon) as Boolean
        if (!shownAlertToast) {
            SPUtils.getInstance().put(Utils.getContext(), showAlertToastKey, true, ModuleCommon)
            ToastUtils.showLongToast(Utils.getContext(), alertToast)
            return true
        }
        return false
    }
}
