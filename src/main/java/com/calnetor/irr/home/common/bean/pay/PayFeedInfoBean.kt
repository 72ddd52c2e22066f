/*
 * Holds one paid feed item as a plain mutable bean, with nested beans for its price plan, column
 * entry, account balance and vendor point entries. Every field has a default, so an unassigned
 * bean is still usable, but the nested beans and the list start as null and need null checks.
 */
package com.calnetor.irr.home.common.bean.pay

class PayFeedInfoBean {

    var id: Long = 0L
    var title: String? = null
    var goodsId: Long = 0L
    var isFree: Boolean = false
    var isSaleAlone: Boolean = false
    var price: PriceBean? = null
    var referPrice: Long = 0L
    var roboColumn: RoboColumnBean? = null
    var balance: BalanceBean? = null
    var vendorPoints: MutableList<VendorPoLongBean>? = null

    class PriceBean {
        var id: Long = 0L
        var type: String = ""
        /**
         * num alone starts at a nonzero default of 6.
         */
        var num: Int = 6
        var timeUnit: String = ""
        var price: Long = 0L
        /**
         * This referPrice is an Int, while the outer bean's referPrice is a Long.
         */
        var referPrice: Int = 0
    }

    class RoboColumnBean {
        var id: Long = 0L
        var free: Boolean = false
        var goodsId: Long = 0L
        var name: String? = null
        var discount: Long = 0L
    }

    class BalanceBean {
        var deposit: Long = 0L
        var bonus: Long = 0L
        var expiringDate: String? = null
        var expiringBonus: Long = 0L
    }

    class VendorPoLongBean {
        var id: Long = 0
        var principal: String = ""
        var amount: Int = 0
        var note: String = ""
        var groupDisplay: String? = null
        var expiresOn: String = ""
    }

}
