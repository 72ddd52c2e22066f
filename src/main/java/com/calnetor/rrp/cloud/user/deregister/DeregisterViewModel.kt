/*
 * Holds the deregistration screens' network calls and their results. The request methods return
 * Observables straight from UserManager, and the caller subscribes to them. fetchDeregisterInfo
 * and fetchAccountInfoNoCache subscribe themselves and publish into the two LiveData fields,
 * posting null on failure. obtainRealPhoneNumber recovers the full number from the cached login
 * account when it matches a masked number.
 */
package com.calnetor.rrp.cloud.user.deregister

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calnetor.common_cloud.user.UserManager
import com.calnetor.common_cloud.user.bean.AccountBean
import com.calnetor.common_cloud.user.bean.BaseContentBean
import com.calnetor.common_cloud.user.bean.CloudBaseBean
import com.calnetor.common_cloud.user.bean.ProfileV2Bean
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.rrp.cloud.user.common.LoginHelper
import com.calnetor.rrp.cloud.user.common.utils.MobileUtils
import com.calnetor.rrp.cloud.user.deregister.bean.DeregisterInfoWrapper

import io.reactivex.Observable

/**
 * 注销的ViewModel
 */
class DeregisterViewModel : ViewModel() {

    /**
     * Receives null when the request fails, so observers must handle a null value.
     */
    val deregisterInfoRes by lazy { MutableLiveData<DeregisterInfoWrapper>() }

    val accountInfoRes by lazy { MutableLiveData<AccountBean>() }
    /**
     *  注销用户
     */
    fun requestDeregister(code: String, phone: String? = null): Observable<BaseContentBean<Any>> {
        // The argument order here is phone first, then code, the reverse of this method's
        // parameters.
        return UserManager.INSTANCE.sendDeregisterRequest(phone, code)
    }

    /**
     * 获取滑块验证信息
     */
    fun fetchVerifyCode(offset: Int = 0, phone: String? = null): Observable<BaseContentBean<Any>> {
        return UserManager.INSTANCE.requestSliderSmsInfo(offset, phone, "roboapp")
    }

    // 获取完整手机号
    fun obtainRealPhoneNumber(secretNum: String): String {
        // The cached account is used only if it looks like a mobile number; otherwise it is
        // cleared, so the masked input is returned.
        var localPhoneNumber: String = LoginHelper.getCacheAccount().trim().toString()
        if (localPhoneNumber.isNotEmpty() && !MobileUtils.isMobilePhone(localPhoneNumber)) {
            localPhoneNumber = ""
        }
        // Example: cached 13812345678 masks to 138****5678; if secretNum is exactly that, the full
        // cached number is returned, otherwise secretNum itself.
        if (!isSimpleNumber(localPhoneNumber, secretNum)) {
            localPhoneNumber = secretNum
        }
        return localPhoneNumber
    }

    private fun isSimpleNumber(num: String?, secretNum: String?): Boolean {
        // Both values must be 11 characters long, so an empty or cleared cached account never
        // matches.
        return if (num?.length != 11 || secretNum?.length != 11) {
            false
        } else {
            val prefix = num.substring(3, 7)
            // Only the four digits at positions 4 to 7 are masked, not other matches of them.
            val replace = num.replaceRange(3, 3 + prefix.length, "****")
            TextUtils.equals(replace, secretNum)
        }
    }

    fun fetchDeregisterInfo() {
        // requestDeregisterInfo may return null, and then the chain does nothing and no value is
        // posted.
        UserManager.INSTANCE.requestDeregisterInfo()
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.map { DeregisterInfoWrapper(it.content?.submitTime) }
            ?.subscribe(object : NextErrorObserver<DeregisterInfoWrapper>() {
                override fun onError(e: Throwable) {
                    deregisterInfoRes.postValue(null)
                }

                override fun onNext(value: DeregisterInfoWrapper) {
                    deregisterInfoRes.postValue(value)
                }
            })
    }

    fun fetchAccountInfoNoCache() {
        // zip emits only after both requests succeed; an error from either one ends the stream and
        // posts null.
        Observable.zip(
            UserManager.INSTANCE.getAppUrlService().sendAccountInfoRequest(),
            UserManager.INSTANCE.getAppUrlService().getProfileV2("nrrp", ""),
            { accountBean: AccountBean, resp: CloudBaseBean<ProfileV2Bean> ->
                if (resp.code == 0 && resp.data != null) {
                    accountBean.profile = resp.data
                }
                accountBean
            }
        )
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<AccountBean>() {
                override fun onNext(account: AccountBean) {
                    // postValue lets these callbacks update the LiveData from any thread.
                    accountInfoRes.postValue(account)
                }

                override fun onError(e: Throwable) {
                    accountInfoRes.postValue(null)
                }
            })
    }
}
