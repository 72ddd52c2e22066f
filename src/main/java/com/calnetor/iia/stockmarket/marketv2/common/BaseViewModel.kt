/*
 * A base view model that tracks which cards are visible and asks subclasses to load data for each
 * one through requestCard. start() runs a TimerInterval whose ticks call onTimeChanged and then
 * requestCards, and stop() ends the ticks. Cards register and unregister through
 * onCardVisibleChanged, and a newly visible card is requested at once. While isOnScrolling is
 * true, neither ticks nor newly visible cards trigger requests. When scrolling ends, every visible
 * card is requested once.
 */
package com.calnetor.iia.stockmarket.marketv2.common

import androidx.lifecycle.ViewModel
import com.calnetor.common_view.inter.view.ILifeView
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.interval.TimerInterval
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.common.Request
import io.reactivex.Observable
import java.util.concurrent.CopyOnWriteArrayList

abstract class BaseViewModel: ViewModel() {

    /**
     * 是否正在滚动列表，滚动过程中不发起请求
     */
    var isOnScrolling = false

    /**
     * 当前可见的卡片
     */
    private val cardList: MutableList<Class<out ILifeView>> = CopyOnWriteArrayList()

    /**
     * Created on first use, by either start() or stop().
     */
    private val timeInterval: TimerInterval by lazy { TimerInterval() }

    val request: Request by lazy { Request() }

    /**
     * 启动定时器，产生时间变化的回调
     */
    open fun start() {
        timeInterval.start(object : NextObserver<Long>() {

            override fun onNext(t: Long) {
                if (!isOnScrolling) { // 滚动中不更新
                    onTimeChanged(t)

                    // 刷新时间的时候，对应数据也更新
                    requestCards()
                }
            }
        })
    }

    fun requestCards() {
        // The card list is copied into a new list before the loop, so cards added or removed
        // meanwhile do not change this pass. This call does not check isOnScrolling itself.
        Observable.just(cardList)
                .compose(RxJavaUtils.observableIo())
                .subscribe(object : NextObserver<List<Class<out ILifeView>>>() {
                    override fun onNext(t: List<Class<out ILifeView>>) {
                        val arrayList = ArrayList<Class<out ILifeView>>()
                        arrayList.addAll(t)
                        for (it in arrayList) {
                            requestCard(it)
                        }
                    }
                })
    }

    fun onScrollStatusChanged(scrolling: Boolean) {
        isOnScrolling = scrolling

        // 特别地，在滑动完毕时刷新一次列表的所有内容，以保证数据不缺失。
        if (!scrolling) requestCards()
    }

    fun stop() {
        timeInterval.stop()
    }

    /**
     * 有 卡片 出现，更新出现的卡片
     */
    fun onCardVisibleChanged(card: Class<out ILifeView>, visible: Boolean) {
        // Duplicates are ignored, so a card class is held at most once, and hiding a card that is
        // not in the list changes nothing.
        if (visible) {
            if (!cardList.contains(card)) {
                cardList.add(card)
            }

            if (!isOnScrolling) {
                Observable.just(card)
                        .compose(RxJavaUtils.observableIo())
                        .subscribe(object : NextObserver<Class<out ILifeView>>() {
                            override fun onNext(t: Class<out ILifeView>) {
                                requestCard(t)
                            }
                        })
            }

        } else {
            if (cardList.contains(card)) {
                cardList.remove(card)
            }
        }
    }

    open fun onTimeChanged(t: Long) {
    }

    abstract fun requestCard(card: Class<out ILifeView>)
}
