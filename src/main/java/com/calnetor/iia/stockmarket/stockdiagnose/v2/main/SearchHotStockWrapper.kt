/*
 * Cycles a TextView through a list of hot stocks on a fixed timer and routes clicks to the
 * diagnose service. bindData stores the list, renders the next entry at once and calls visible,
 * which starts an Rx interval that keeps rendering the next entry until invisible disposes it.
 * render keeps curTicker in step with the displayed text, and the search button uses curTicker to
 * open that stock's detail page.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.main

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.common.bean.response.HotDiagnoseBean
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 轮流显示热门诊股
 */
class SearchHotStockWrapper(private val tvHotStock: AppCompatTextView, private val btnSearch: View) {
    /**
     * Resolved through ARouter on first use. Every call site is null-safe, so if the service is
     * missing, the clicks do nothing.
     */
    private val diagnoseService: IStockDiagnoseService? by lazy {
        ARouter.getInstance().navigation(IStockDiagnoseService::class.java)
    }

    private val period = 4 * 1000L  // 每4秒切换一次热门股

    private var disposableObserver: Disposable? = null

    private var hotStockList: List<HotDiagnoseBean>? = null

    private var curStockIndex: Int = 0

    /**
     * Starts as the fixed default ticker, so the search button has a target before any data is
     * bound.
     */
    private var curTicker: HotDiagnoseBean? = obtainDefaultTicker()

    init {
        btnSearch.setOnClickListener {
            curTicker?.run {
                diagnoseService?.jumpDiagnoseDetailPage(stockId, stockName)
            } ?: diagnoseService?.jumpDiagnoseSearch()
        }
        tvHotStock.setOnClickListener { diagnoseService?.jumpDiagnoseSearch() }
    }

    /**
     * curStockIndex is not reset, so a new list continues from the old position. For example,
     * index 5 with a new 3-item list renders the default ticker once (getOrNull returns null) and
     * then wraps to 0.
     */
    fun bindData(hotList: List<HotDiagnoseBean>) {
        hotStockList = hotList
        render(getNextEntity())
        visible()
    }

    fun visible() {
        if (hotStockList != null) {
            // The first switch happens after one period, since bindData already rendered the first
            // entry; calling this again without invisible() replaces the previous timer.
            disposableObserver?.dispose()
            disposableObserver = Flowable.interval(period, period, TimeUnit.MILLISECONDS)
                .compose(RxJavaUtils.flowableIoToMain<Any>())
                .doOnNext { render(getNextEntity()) }
                .subscribe()
        }
    }

    fun invisible() {
        // This condition also holds when no timer exists; in that case only the null assignment
        // has any effect.
        if (disposableObserver?.isDisposed != true) {
            disposableObserver?.dispose()
            disposableObserver = null
        }
    }

    private fun render(bean: HotDiagnoseBean?) {
        // A null entry, from an empty list or an out-of-range index, shows the default ticker
        // instead of blank text.
        curTicker = bean ?: obtainDefaultTicker()
        tvHotStock.text = curTicker?.run { "$stockId $stockName" }
    }

    private fun getNextEntity(): HotDiagnoseBean? {
        // Returns the entry at the current index, then advances with wrap-around: for 3 items the
        // indices go 0, 1, 2, 0. An empty list always yields null and the index stays at 0.
        return hotStockList?.run {
            val t = getOrNull(curStockIndex)
            if (curStockIndex < size - 1) {
                curStockIndex++
            } else {
                curStockIndex = 0
            }
            t
        }
    }

    private fun obtainDefaultTicker() = HotDiagnoseBean().apply {
        stockId = "002594"
        stockName = "比亚迪"
    }
}
