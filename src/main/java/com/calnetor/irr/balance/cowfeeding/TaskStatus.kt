package com.calnetor.irr.balance.cowfeeding

import android.util.LongSparseArray

/**
 * The day's cow-feeding tasks as last fetched: each task id with how often it was done, how often
 * it may be done and the grass it earns, and when the list was fetched.
 */
class TaskStatus {
    var tasks: LongSparseArray<StatusBean> = LongSparseArray()
    var timeStamp: Long = 0

    class StatusBean(val count: Int, val maxCount: Int, val grassCount: Int)
}
