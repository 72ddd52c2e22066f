/*
 * Fetches the user's past coupons once per call to getCouponHistory_2 and publishes them through
 * couponHistory. A non-zero response code and a failed request both end as a non-null list, so
 * null is only the value held before the first response arrives.
 */
package com.calnetor.irr.balance.coupon.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.common.Request
import com.calnetor.irr.balance.common.beans.CouponBean

/**
 * The used and expired coupons (pay2 coupon/historical); a failed request gives an empty list.
 */
class CouponHistoryViewModel : ViewModel() {

    private val request = Request()

    val couponHistory = MutableLiveData<List<CouponBean.ContentBean>?>()

    fun getCouponHistory_2() {
        request.requestHistoryCoupon()
            .compose(RxJavaUtils.observableIoToMain())
            .subscribe(object : NextErrorObserver<CouponBean>() {
                override fun onNext(t: CouponBean) {
                    // Code 0 with a null content gives an empty list, and any other code also
                    // gives an empty list, even when content is filled.
                    couponHistory.value = if (t.code == 0) t.content ?: emptyList() else emptyList()
                }

                override fun onError(e: Throwable) {
                    couponHistory.value = emptyList()
                }
            })
    }
}
