/*
 * Loads the orders for one tab and turns them into row beans. startRequest maps the tab type to
 * the OrderStateEnum of the same name and requests the order list. For a successful response, it
 * converts each record into an OrderViewBean, with money amounts divided by 100 for display and a
 * joined discount line. A non-empty list goes to onNewDataList. An empty list or a failed request
 * goes to onNoData. isAllLoaded always returns true, so no further pages are requested.
 */
package com.calnetor.irr.balance.order.realgoods

import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.balance.common.Request
import com.calnetor.irr.balance.order.OrderStateEnum
import com.calnetor.irr.balance.order.realgoods.model.OrderViewBean

class RealGoodsOrderViewModel : BasePageViewModel<OrderViewBean>() {

    var orderType: RealGoodsOrderEnum? = null
    private val request = Request()

    /**
     * The page argument is not used: every call fetches the whole list of the tab's orderType
     * (the order state of the same name; all states when no type is set).
     */
    override fun startRequest(page: Int) {
        // valueOf throws if OrderStateEnum has no constant whose name matches the tab type.
        request.requestOrderList(orderType?.let { OrderStateEnum.valueOf(it.name) } ?: OrderStateEnum.ALL, "")
            .map {
                // A non-zero code or an empty content list falls through to an empty list, which
                // onNext then reports as no data.
                if (it.code == 0 && !it.content.isNullOrEmpty()) {
                    return@map it.content?.map {
                        // Each deduction is added only when it is above zero, with parts joined by
                        // commas. For example, a coupon of 150, no points and a deposit of 200
                        // give the coupon part for 1.5 and the balance part for 2.0.
                        var discount = ""
                        if (it.couponDeduction > 0) {
                            discount += "优惠券:-￥".plus(NumberFormatUtils.number2Round(it.couponDeduction / 100.0))
                        }
                        if (it.pointDeduction > 0) {
                            if ("" != discount) {
                                discount += ","
                            }
                            discount += "奖励金:-￥".plus(NumberFormatUtils.number2Round(it.pointDeduction / 100.0))
                        }
                        if (it.depositDeduction > 0) {
                            if ("" != discount) {
                                discount += ","
                            }
                            discount += "余额:-￥".plus(NumberFormatUtils.number2Round(it.depositDeduction / 100.0))
                        }
                        // This flag drives whether the row shows its pay and cancel buttons.
                        val showOperate = OrderStateEnum.getStateEnumByState(it.status) in arrayOf(OrderStateEnum.PENDING, OrderStateEnum.HANDLE_EXISTING_ORDER)
                        // The price shown is actualPayment divided by 100, so 1999 becomes the
                        // rounded form of 19.99.
                        return@map OrderViewBean(it.uuid, it.imgUrl, it.tradeName, discount, it.summary, NumberFormatUtils.number2Round(it.actualPayment / 100.0), it.description, showOperate)
                    }?.toMutableList() ?: mutableListOf()
                }
                return@map mutableListOf<OrderViewBean>()
            }.subscribe(object : NextErrorObserver<List<OrderViewBean>>() {

                // Request errors are shown as the empty-order state, not as a separate error view.
                override fun onError(e: Throwable) {
                    onNoData()
                }

                override fun onNext(t: List<OrderViewBean>) {
                    if (t.isNotEmpty()) {
                        onNewDataList(t, t.size)
                    } else {
                        onNoData()
                    }
                }
            })
    }

    /**
     * Because this always returns true, the whole list comes from the single request and no
     * load-more is triggered.
     */
    override fun isAllLoaded(): Boolean = true
}
