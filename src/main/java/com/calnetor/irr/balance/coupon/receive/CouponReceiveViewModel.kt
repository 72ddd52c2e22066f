/*
 * Loads the coupons that can be picked at the coupon-center location, converts each server bean
 * into a CouponModel with a status, and publishes the list. pickCoupon and getCouponActivityInfo
 * are separate requests keyed by a coupon code, and each writes its own LiveData. Nothing orders
 * these calls against each other.
 */
package com.calnetor.irr.balance.coupon.receive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.common.Request
import com.calnetor.irr.balance.common.beans.CouponActivityBean
import com.calnetor.irr.balance.common.beans.CouponInfoBean
import com.calnetor.irr.balance.coupon.common.CouponStatusEnum
import com.calnetor.irr.balance.coupon.receive.model.CouponModel

/**
 * The coupon center's data: the coupons that can be picked (pay2 whitelist/coupon/pick/list), a
 * pick's result, and the goods a coupon applies to.
 */
class CouponReceiveViewModel : ViewModel() {

    private val request = Request()

    val availableCouponData = MutableLiveData<List<CouponModel>?>()

    val couponPickData = MutableLiveData<Boolean?>()

    val couponActivityData = MutableLiveData<CouponActivityBean?>()

    fun requestAvailableCoupon() {
        request.requestAvailablePickCouponList(LOCATION)
            .map { list -> list.map { toModel(it) } }
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<List<CouponModel>>() {
                override fun onNext(t: List<CouponModel>) {
                    availableCouponData.value = t
                }

                override fun onError(e: Throwable) {
                    // Null rather than an empty list, so apart from the initial value a null lets
                    // the screen tell a failed load from a list with no coupons.
                    availableCouponData.value = null
                }
            })
    }

    fun pickCoupon(code: String) {
        request.requestPickCoupon(code)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    couponPickData.value = t
                }

                override fun onError(e: Throwable) {
                    // A failed pick request is published the same way as a refused pick: false.
                    couponPickData.value = false
                }
            })
    }

    fun getCouponActivityInfo(code: String) {
        request.requestCouponActivityInfo(code)
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<CouponActivityBean>() {
                override fun onNext(t: CouponActivityBean) {
                    couponActivityData.value = t
                }

                override fun onError(e: Throwable) {
                    // A failed request clears the data to null, so an observer cannot tell it from
                    // no data having been loaded yet.
                    couponActivityData.value = null
                }
            })
    }

    private fun toModel(bean: CouponInfoBean): CouponModel {
        // A coupon already picked can only be used, so it gets the use action, and any other
        // coupon offers the pick action.
        val status = if (bean.isPicked) CouponStatusEnum.TO_USE else CouponStatusEnum.AVAILABLE_RECEIVE
        // A null coupon code becomes an empty string because CouponModel.code cannot be null.
        return CouponModel(status, bean.couponCode ?: "", bean.name, bean.value, bean.minOrderValue, bean.goodsRange)
    }

    companion object {
        /** The place the list is shown, as the pick list's location query takes it. */
        private const val LOCATION = "couponCenter"
    }
}
