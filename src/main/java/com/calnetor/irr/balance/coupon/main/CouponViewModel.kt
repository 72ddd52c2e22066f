/*
 * Three independent requests feed three LiveData fields that the screen observes:
 * getAvailableCouponList_2 fills availableCouponList, getAvailReceiveCouponStatus fills
 * availReceiveCoupon, and useCoupon(code) fills the field of the same name. Each call starts a
 * fresh request, and each onError writes a fallback value, so a finished call always leaves a
 * value for its observer.
 */
package com.calnetor.irr.balance.coupon.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.common.Request
import com.calnetor.irr.balance.common.beans.CouponBean
import com.calnetor.irr.balance.common.beans.CouponRedeemBean

/**
 * The coupon screen's data: the coupons the user can use (pay2 coupon/available), whether a
 * coupon-pick activity runs (its banner), and redeeming a code (the text to show afterwards).
 */
class CouponViewModel : ViewModel() {

    private val request = Request()

    val availableCouponList = MutableLiveData<List<CouponBean.ContentBean>?>()

    val availReceiveCoupon = MutableLiveData<Boolean?>()

    /**
     * Holds the text to show after a redeem, not the code itself, and is written only by the
     * method of the same name.
     */
    val useCoupon = MutableLiveData<String?>()

    fun getAvailableCouponList_2() {
        request.requestAvailableCoupon()
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<CouponBean>() {
                override fun onNext(t: CouponBean) {
                    // A non-zero code or a null content ends as an empty list rather than null.
                    availableCouponList.value = if (t.code == 0) t.content ?: emptyList() else emptyList()
                }

                override fun onError(e: Throwable) {
                    availableCouponList.value = emptyList()
                }
            })
    }

    fun getAvailReceiveCouponStatus() {
        request.requestCouponStatus()
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    availReceiveCoupon.value = t
                }

                override fun onError(e: Throwable) {
                    // A failed status check is published as false, the same value as a check that
                    // says no activity runs.
                    availReceiveCoupon.value = false
                }
            })
    }

    fun useCoupon(code: String) {
        request.requestCouponRedeem(code)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<CouponRedeemBean>() {
                override fun onNext(t: CouponRedeemBean) {
                    // Code 0 gives the success text. Any other code shows the server's message, or
                    // the generic failure text when that message is null.
                    useCoupon.value = if (t.code == 0) "兑换成功" else t.message ?: "兑换失败"
                }

                override fun onError(e: Throwable) {
                    useCoupon.value = "兑换失败"
                }
            })
    }
}
