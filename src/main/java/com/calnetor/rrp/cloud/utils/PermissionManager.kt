/*
 * Asks for Android runtime permissions through RxPermissions and can show a toast before the
 * system prompt, at most once per caller and permission set. The Activity and Fragment overloads
 * use the caller's class name as the request id and forward to the main request method. That
 * method shows the toast if needed and then runs doAction, either after one second on the main
 * thread or at once. doAction calls the agree or refuse callback from the combined result, and a
 * flag in SPUtils storage records which toasts were already shown.
 */
package com.calnetor.rrp.cloud.utils

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastDsl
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
     * Activity 请求权限，无拒绝回调
     */
    fun request(
            activity: FragmentActivity,
            alertToast: String?,
            agreeAction: () -> Unit,
            vararg permissions: String) {
        // The class name is the id, so every instance of the same Activity class shares one
        // toast-once key.
        val requestId = activity.javaClass.name
        request(requestId, alertToast, agreeAction, null, RxPermissions(activity), *permissions)
    }

    /**
     * Fragment 请求权限, 无拒绝回调
     */
    fun request(fragment: Fragment,
            alertToast: String?,
            agreeAction: () -> Unit,
            vararg permissions: String) {
        val requestId = fragment.javaClass.name
        request(requestId, alertToast, agreeAction, null, RxPermissions(fragment), *permissions)
    }

    /**
     * 请求权限
     * @param requestId           调用的Activity 或者 Fragment id 字符串
     * @param alertToast          是否需要预先弹出提示
     * @param agreeAction         同意回调
     * @param refuseAction        拒绝回调
     * @param rp                  权限请求
     * @param permissions         权限列表
     */
    fun request(
            requestId: String,
            alertToast: String?,
            agreeAction: () -> Unit,
            refuseAction: (() -> Unit)? = null,
            rp: RxPermissions,
            vararg permissions: String) {
        // Null or blank toast text skips the stored flag and the toast, and the request runs at
        // once.
        if (!alertToast.isNullOrBlank()) {
            val str = permissions.contentToString()
            // The key joins the caller id and the hash of the array's string form, like
            // "<class>#<hash of [a, b]>"; listing the same permissions in another order gives
            // another key.
            if (showAlertToast(alertToast, "$requestId#${str.hashCode()}")) {
                // 提示弹出后延迟一秒再请求权限
                Observable
                        .just("")
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : NextErrorObserver<String>() {
                            override fun onNext(t: String) {
                                // The single delayed item has arrived, so the observer is
                                // disposed; observeOn has already moved this onto the main thread
                                // for the request.
                                dispose()
                                doAction(rp, agreeAction, refuseAction, *permissions)
                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }
                        })
                // Returning here stops the immediate request below from also running.
                return
            }
        }
        doAction(rp, agreeAction,refuseAction,  *permissions)
    }

    /**
     * 权限请求和回调
     */
    @SuppressLint("CheckResult")
    private fun doAction(
            rp: RxPermissions,
            agreeAction: () -> Unit,
            refuseAction: (() -> Unit)?,
            vararg permissions: String) {
        // RxPermissions emits one Boolean for the whole list, true only when every listed
        // permission is granted.
        rp.request(*permissions)
                .subscribe(object : NextErrorObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        if (t) {
                            agreeAction.invoke()
                        } else {
                            // Both wrapper overloads pass null here, so a denial from them has no
                            // effect.
                            refuseAction?.invoke()
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }


    /**
     * 弹出提示
     */
    private fun showAlertToast(alertToast: String?, key: String): Boolean {
        // Once the key is stored as true, this returns false, so the toast shows at most once per
        // key while the stored value lasts.
        if (SPUtils.getInstance().get(Utils.getContext(), key, false, ModuleCommon) as Boolean) return false
        // The flag is written before the toast is built, so later calls skip it even if showing
        // fails.
        SPUtils.getInstance().put(Utils.getContext(), key, true, ModuleCommon)
        val dsl = ToastDsl()
        dsl.text = alertToast
        // Only text is set on this fresh DSL; the context falls back to the application context
        // when con is null.
        val con = dsl.con ?: Utils.getContext()
        val text = dsl.text
        val res = dsl.res
        if (!text.isNullOrEmpty()) {
            ToastUtils.showShortToastSafe(con, text)
        } else if (res != -1) {
            ToastUtils.showShortToastSafe(con, res)
        }
        // True tells request to delay the permission prompt so the toast can be read first.
        return true
    }
}
