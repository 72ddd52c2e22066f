/*
 * Keeps one process-wide cache of chart trend points that later batches are merged into, plus the
 * bar time of the last cached point, so each call returns the whole series; clear resets both.
 */
package com.calnetor.iia.stockmarket.foresight.main

import com.calnetor.iia.stockmarket.foresight.common.bean.TrendBean

object BullOrBearDataHolder {

    private var mCachedTimestamp: Long = 0

    val cachedTimestamp: Long
        get() = mCachedTimestamp


    val barTime: String?
        get() = null

    private var mCachedList = mutableListOf<TrendBean>()


    fun refreshCachedChartData(beanList: MutableList<TrendBean>?): MutableList<TrendBean> {

        if (!beanList.isNullOrEmpty()) {
            // While the timestamp is still zero, the incoming list becomes the series itself
            // instead of being merged into it.
            if (mCachedTimestamp == 0L) {
                mCachedList = beanList
            } else {
                // 每次先移除末尾两条数据，不足2条则全部移除，然后重新写入
                val size = if (mCachedList.size > 1) 2 else mCachedList.size
                if (size > 0) {
                    var k = 0
                    do {
                        mCachedList.removeAt(mCachedList.size - 1)
                    } while (++k < size)
                }

                // Example: 10 cached points and a batch of 3 give 10 - 2 + 3 = 11 points, and 10
                // if the last new value is null.
                mCachedList.addAll(beanList)
            }

            // 最后一条数据的 value 为空时将其移除
            if (mCachedList.isNotEmpty() && mCachedList.getOrNull(mCachedList.size - 1)?.value == null) {
                mCachedList.removeAt(mCachedList.size - 1)
            }
            // The timestamp changes only when at least two points remain, and a missing barTime
            // sets it back to 0.
            if (mCachedList.size - 1 > 0) {
                mCachedTimestamp = mCachedList.getOrNull(mCachedList.size - 1)?.barTime ?: 0L
            }
        }

        return mCachedList
    }

    fun clear() {
        mCachedTimestamp = 0
        mCachedList = mutableListOf()
    }
}
