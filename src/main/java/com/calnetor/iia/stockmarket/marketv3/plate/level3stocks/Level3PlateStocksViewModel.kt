/*
 * Loads the stock list of a plate for one ticker from the remote service into the paged base model
 * and reloads it on a timer. start stores the ticker and, only when it is non-empty, starts the
 * timer, and every tick calls onRefresh. startRequest fetches the list, fills each stock's display
 * strings, and then either hands the list and its size to onNewDataList or calls onFail. stop ends
 * the timer.
 */
package com.calnetor.iia.stockmarket.marketv3.plate.level3stocks

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.Client
import com.calnetor.iia.stockmarket.common.IService
import com.calnetor.iia.stockmarket.common.bean.Level3PlateStocksBean
import com.calnetor.iia.stockmarket.common.bean.StocksCollection
import com.calnetor.irr.rrp_api.base.BaseRoboBean

class Level3PlateStocksViewModel :
        BasePageViewModel<StocksCollection>() {

    private val service by lazy { createService() }
    /**
     * startRequest reads this on each request and sends a null ticker as an empty string.
     */
    private var ticker: String? = ""

    fun start(ticker: String?) {
        this.ticker = ticker
        // With a null or empty ticker no timer runs, so nothing reloads on its own.
        if (!ticker.isNullOrEmpty()) {
            timeInterval.start(object : NextObserver<Long>() {
                override fun onNext(time: Long) {
                    onRefresh()
                }
            })
        }
    }

    private val timeInterval: TimerInterval by lazy { createTimeInterval() }

    override fun startRequest(page: Int) {
        // Loading is shown only while no list is displayed, so timed reloads keep the current rows
        // on screen.
        if (list.isNullOrEmpty()) {
            loading()
        }
        service?.fetchLevel3PlateStocks(CommonConfig.INSTANCE.getAdventureSubUrl(), ticker ?: "")
                ?.map {
                    it?.data?.collection?.forEach { collection ->
                        collection.chgPctStr = NumberFormatUtils.anyNumber2StringWithPercentCheckNull(collection.chgPct, true)
                        collection.lastPriceStr = NumberFormatUtils.number2Round(collection.lastPrice)
                    }
                    it
                }
                ?.subscribe(object : NextErrorObserver<BaseRoboBean<Level3PlateStocksBean>>() {
                    override fun onError(e: Throwable) {
                        onFail()
                    }

                    override fun onNext(data: BaseRoboBean<Level3PlateStocksBean>) {
                        val collection = data.data
                        // A negative code or a missing body counts as failure. A body whose
                        // collection is null calls neither onFail nor onNewDataList.
                        if (data.code < 0 || collection == null) {
                            onFail()
                        } else {
                            data.data?.collection?.let { stocks -> onNewDataList(stocks.toMutableList(), data.data.size) }
                        }
                    }
                })
    }

    fun stop() {
        timeInterval.stop()
    }

    private fun createService(): IService? = Client.rrpRetrofit.create(IService::class.java)

    private fun createTimeInterval(): TimerInterval = TimerInterval()
}
