/*
 * Keeps the chart's highlight line in step with the history day selected in a
 * HistoryTimeSharingViewModel. onAttachedToWindow registers two observers: the curHistoryDay
 * observer stores the bean and shows or hides the highlight, and the dateOffsets observer moves
 * the selection within chartData's kLineBeans. Gestures and offsets never touch the highlight
 * directly; they write a bean into curHistoryDay, and the change returns through the observer.
 * onDetachedFromWindow must remove both observers, and context must be a FragmentActivity.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.stockkline

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calnetor.common_chart_v2.controller_calnetor.kline.CombinedKlineAxisWrapper
import com.calnetor.common_chart_v2.controller_calnetor.kline.KLineBean
import com.calnetor.common_chart_v2.controller_calnetor.kline.KlineChartData
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history.HistoryTimeSharingViewModel

class StockKlineHistoryTimeSharingWrapper(val context: Context,
                                          private val historyTimeStringViewModel: HistoryTimeSharingViewModel?,
                                          private val chartData: MutableLiveData<KlineChartData>?,
                                          private var combinedWrapper: CombinedKlineAxisWrapper?) {
    //当前选中的是那一日的bean，可能是历史一日分时，也有可能是k线的bean
    private var curKlineBean: KLineBean? = null

    /**
     * Lazy, so the same instance is passed to observe and removeObserver; a null value means the
     * history popup closed, so the highlight is hidden.
     */
    private val historyObserver: Observer<KLineBean> by lazy {
        Observer {
            curKlineBean = it
            if (null != it) {
                onHistoryTimeStringShow()
            } else {
                onHistoryTimeStringClosed()
            }
        }
    }
    private val offsetObserver: Observer<Int> by lazy {
        Observer {
            //0 为不动，-1 为向左一天， 1 为向右一天
            onHistoryPreOrNext(it)
        }
    }

    /**
     * 显示历史一日分时弹框的提示竖线与铺底
     */
    private fun onHistoryTimeStringShow() {
        //找出当前bean在所有bean里的索引
        if (null == chartData?.value || null == curKlineBean) {
            return
        }
        val beans: List<KLineBean> = chartData?.value?.kLineBeans ?: return
        if (!beans.isNullOrEmpty()) {
            // Returns early when the selected bean is not in the current list, leaving the
            // highlight and position unchanged.
            val index = getBeanIndexOf(beans, curKlineBean!!)
            if (index < 0) {
                return
            }
            combinedWrapper?.showChartHighLight(index)
            // With 10 beans, index 0 gives "left", 9 gives "right" and others "middle"; with a
            // single bean, index 0 matches first, so it is "left".
            historyTimeStringViewModel?.curPosition?.value = when (index) {
                //第一个，在左侧
                0 -> "left"
                beans.size -1 -> "right"
                else -> "middle"
            }
        }
    }

    /**
     * 隐藏历史一日分时弹框的提示竖线与铺底
     */
    private fun onHistoryTimeStringClosed() {
        combinedWrapper?.hideAllHighlight()
    }

    /**
     * k线手势结束(松手时)触发的事件，更新当前选中的历史日
     */
    fun onChartGestureEnd(klineBean: KLineBean?) {
        if(null == combinedWrapper || null == klineBean){
            return
        }
        //如果当前的天不是选中的这个，就更新，否则就不更新
        if (curKlineBean != null) {
            if (klineBean != curKlineBean) {
                historyTimeStringViewModel?.curHistoryDay?.value = klineBean
            }
        }
    }

    /**
     * 上一日或下一日
     */
    private fun onHistoryPreOrNext(offset: Int) {
        //找出当前bean在所有bean里的索引, 往左或右挪一格
        if(null == chartData?.value || null == curKlineBean){
            return
        }
        val beans: List<KLineBean> = chartData?.value?.kLineBeans ?: return
        if (!beans.isNullOrEmpty()) {
            val index = getBeanIndexOf(beans, curKlineBean!!)
            if (index < 0) {
                return
            }
            // With index 5, offset -1 selects beans[4]; at index 0, offset -1 gives -1 and
            // returns, so nothing moves past either end.
            val total = index + offset
            if (total < 0 || total >= beans.size) {
                return
            }
            // This assignment fires historyObserver, which updates curKlineBean and moves the
            // highlight.
            historyTimeStringViewModel?.curHistoryDay?.value = beans[total]
        }
    }

    fun onAttachedToWindow() {
        // The cast throws if context is not a FragmentActivity; both observers follow that
        // activity's lifecycle.
        historyTimeStringViewModel?.curHistoryDay?.observe(context as FragmentActivity, historyObserver)
        historyTimeStringViewModel?.dateOffsets?.observe(context as FragmentActivity, offsetObserver)
    }

    fun onDetachedFromWindow() {
        historyTimeStringViewModel?.curHistoryDay?.removeObserver(historyObserver)
        historyTimeStringViewModel?.dateOffsets?.removeObserver(offsetObserver)
    }

    /**
     * 获取传入 bean 的索引，找不到时若与最后一个 bean 的日期相同，则取最后一个索引
     */
    private fun getBeanIndexOf(beans : List<KLineBean>, bean : KLineBean) : Int {
        // When equals finds no match, only the last bean is compared by date, so a same-dated bean
        // at the end still resolves to lastIndex.
        var index = beans.indexOf(bean)
        if (index < 0 && beans.isNotEmpty() && beans.last().date == bean.date) {
            index = beans.lastIndex
        }
        return index
    }
}
