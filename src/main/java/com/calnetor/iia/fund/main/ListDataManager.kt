/*
 * Splits a list into windows of displayCount items and returns the next window on each call,
 * starting over after the last one.
 */
package com.calnetor.iia.fund.main

import com.calnetor.common_utils.log.LogUtils

class ListDataManager<M>(datas: List<M>?, displayCount: Int) {

    private var currIndex = 0
    private var startIndex = 0
    private var endIndex = 0
    private val cutCount = displayCount
    private val mDatas = datas
    private val size: Int = mDatas?.size ?: 0

    fun nextDisplayDatas(): List<M>? {
        var result: List<M>? = null
        // A null or empty list gives null. A list shorter than displayCount is returned whole on
        // every call.
        if (size <= 0) {
            LogUtils.i("list empty")
        } else if (size < cutCount) {
            result = mDatas
            LogUtils.i("list size not enough")
        } else {
            // With 7 items and displayCount 3, the calls return [0,3) and then [3,6). The third
            // call computes endIndex 9, so it returns the last window [4,7) and restarts at 0.
            startIndex = currIndex * cutCount
            endIndex = startIndex + cutCount
            currIndex++

            LogUtils.i("size:${size}, currIndex:${currIndex}, startIndex:$startIndex, endIndex:$endIndex")

            if (endIndex <= size) {
                if (endIndex == size) {
                    // A window ending exactly at size also restarts the cycle.
                    currIndex = 0
                }
                result = mDatas!!.subList(startIndex, endIndex)
            } else {
                // 超出末尾时取最后一屏，并从头开始
                currIndex = 0
                result = mDatas!!.subList(size - cutCount, size)
            }
        }
        return result
    }

}
