package com.calnetor.rrp.cloud.user.common

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_cloud.user.bean.BaseContentBean
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.rrp.cloud.user.deregister.DeregisterCancelActivity
import com.calnetor.rrp.cloud.user.mobile.IContract
import com.umeng.analytics.MobclickAgent

/**
 * What the login screens share: the account and the way of the last login (the input screen fills
 * them in again), the handling of a failed login, and the deregistering period of an account.
 */
object LoginHelper {

    private const val SP_LAST_LOGIN_ACCOUNT = "LoginHelper_lastLoginAccount"
    private const val SP_LAST_LOGIN_TYPE = "LoginHelper_lastLoginType"

    /** How the user logged in last. */
    enum class ELoginType {
        MOBILE, ACCOUNT, EMAIL, WECHAT
    }

    /** Keeps the account (phone number, name or e-mail) and the way of a login that worked. */
    @JvmStatic
    fun saveLoginInfo(account: String, type: ELoginType) {
        SPUtils.getInstance().put(Utils.getContext(), SP_LAST_LOGIN_ACCOUNT, account, ModuleCommon)
        SPUtils.getInstance().put(Utils.getContext(), SP_LAST_LOGIN_TYPE, type.name, ModuleCommon)
    }

    /** The account of the last login; empty before the first. */
    @JvmStatic
    fun getCacheAccount(): String {
        return SPUtils.getInstance().get(Utils.getContext(), SP_LAST_LOGIN_ACCOUNT, "", ModuleCommon) as String
    }

    /** The way of the last login; null before the first. */
    @JvmStatic
    fun getLastLoginType(): ELoginType? {
        val name = SPUtils.getInstance().get(Utils.getContext(), SP_LAST_LOGIN_TYPE, "", ModuleCommon) as String
        return ELoginType.values().firstOrNull { it.name == name }
    }

    /** Counts a login (a first one registers the account) in the app statistics. */
    @JvmStatic
    fun umengRegisterTongJi() {
        MobclickAgent.onEvent(Utils.getContext(), "register")
    }

    /** True when the refused login is of an account in its deregistering period. */
    @JvmStatic
    fun interceptDeregister(bean: Oauth2TokenBean?): Boolean {
        return bean != null && bean.isDeregisterInProcess
    }

    /** Tells the user why the login failed (the server's message, else a plain one). */
    @JvmStatic
    fun onLoginError(message: String?, view: IContract.IView?) {
        ToastUtils.showShortToastSafe(Utils.getContext(), if (message.isNullOrEmpty()) "登录失败" else message)
        view?.hideLoading()
    }

    /**
     * Opens the screen of an account in its deregistering period, where the user withdraws the
     * deregistration or logs out.
     */
    @JvmStatic
    fun showDeregisterNotice(activity: Activity?) {
        activity ?: return
        activity.startActivity(Intent(activity, DeregisterCancelActivity::class.java))
    }

    /**
     * Withdraws the deregistration of the logged-in account; the callback gets a message whose
     * what is 1 when the server took it back, 0 otherwise.
     */
    @JvmStatic
    fun cancelDeregister(callback: Handler.Callback) {
        UserManager.INSTANCE.requestCancelDeregister()
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(object : NextErrorObserver<BaseContentBean<Any>>() {
                    override fun onNext(bean: BaseContentBean<Any>) {
                        callback.handleMessage(Message.obtain().apply { what = if (bean.code == 0) 1 else 0 })
                    }

                    override fun onError(e: Throwable) {
                        callback.handleMessage(Message.obtain().apply { what = 0 })
                    }
                })
    }
}
