/*
 * Holds three nullable sections, each null until set: rise and fall counts, net turnover with its
 * open flag, and a previous-limit change.
 */
package com.calnetor.iia.stockmarket.common.bean

class HsMarketChartHeadBean{
    var riseOrFall: RiseOrFallBean? = null

    var northCapital: NorthCapitalBean? = null

    /**昨涨停涨跌幅
     **/
    var prevLimitChg: PrevLimitChgBean? = null

    class NorthCapitalBean{

        var netTurnover: Long = 0 //交易净额
        /**
         * true 实时数据  false 收盘数据
         */
        var open : Boolean? = false;
    }

    class RiseOrFallBean {
        var rise: Int = 0
        var fall: Int = 0
    }

    /**
     * This nested type is separate from the top-level PrevLimitChgBean that holds a list.
     */
    class PrevLimitChgBean {
            var prevLimitChg : Double = 0.0
    }
}
