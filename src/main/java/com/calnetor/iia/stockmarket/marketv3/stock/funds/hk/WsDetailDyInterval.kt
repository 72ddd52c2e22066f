package com.calnetor.iia.stockmarket.marketv3.stock.funds.hk

import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.manager.time.interval.filter.MarketTimeFilter
import java.util.concurrent.TimeUnit

/**
 * The refresh timer of the stock detail page's funds data: a tick at once and every 3 seconds
 * after, on the main thread, passed only in market time. Each view model takes its own timer
 * (instance builds a new one), so stopping one page's polling leaves the others running.
 */
class WsDetailDyInterval private constructor() :
    TimerInterval(0L, 3000L, TimeUnit.MILLISECONDS, true, MarketTimeFilter()) {

    companion object {
        val instance: WsDetailDyInterval
            get() = WsDetailDyInterval()
    }
}
