package com.calnetor.common_cloud.user

import com.calnetor.common_cloud.user.bean.AccountBean
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * What the screens ask about the signed-in user, read from the stored account (the newer V2
 * account first where it says more).
 */
object UserInfoManager {

    /**
     * The user's principal name (the account's user, else its active account), or null when
     * no account is stored.
     */
    fun getPrincipalName(): String? {
        val account = User.INSTANCE.accountBean ?: return null
        val name = account.user?.principalName
        return if (name.isNullOrEmpty()) account.activieAccount?.principalName else name
    }

    fun getAccountInfo(): AccountBean? = User.INSTANCE.accountBean

    fun getBindMobile(): String? {
        val mobile = User.INSTANCE.accountBeanV2?.model
        return if (mobile.isNullOrEmpty()) User.INSTANCE.accountBean?.user?.mobile else mobile
    }

    fun hasBindMobile(): Boolean = !getBindMobile().isNullOrEmpty()

    fun getBindWeChat(): String? {
        val weChat = User.INSTANCE.accountBeanV2?.weChat
        return if (weChat.isNullOrEmpty()) User.INSTANCE.accountBean?.personalUser?.passportInfo?.wechat else weChat
    }

    fun hasBindWeChat(): Boolean = !getBindWeChat().isNullOrEmpty()

    fun hasPassword(): Boolean {
        val v2 = User.INSTANCE.accountBeanV2
        if (v2 != null) {
            return v2.hasPassword()
        }
        return User.INSTANCE.accountBean?.personalUser?.isPwdModify ?: false
    }

    /**
     * Fetches the account again in the background and stores it (no login event); a failure
     * keeps the stored one.
     */
    fun refreshAccount() {
        if (!User.INSTANCE.isLogin) {
            return
        }
        UserManager.INSTANCE.refreshAccountInfo()
            .subscribeOn(Schedulers.io())
            .subscribe(object : DisposableObserver<AccountBean>() {
                override fun onNext(t: AccountBean) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }
}
