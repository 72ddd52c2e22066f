package com.calnetor.irr.home.common.bean.pay

/**
 * The answer to a no-pay order of a feed item (pay2/order/nopay): code 1 is success.
 */
class PayFeedResponseBean {
    var code: Int = 0
    var message: String? = null
}
