package com.calnetor.irr.balance.cowfeeding

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable

/**
 * The cow-feeding programme's service (provider /balance/cowfeeding): whether the user has a cow,
 * the state of the day's tasks, reporting a finished task, and the timed scan of a page.
 */
interface CowFeedingService : IProvider {

    fun startScanTask(activity: Activity)

    fun stopScanTask(activity: Activity)

    fun removeReference(activity: Activity)

    fun doRefreshCowFeedingState(): Observable<Boolean>

    fun checkTaskStatus(taskId: Long): Observable<Boolean>

    fun getCowFeedingTaskStatus(taskId: Long, taskName: String, extra: HashMap<String, String?>?): Observable<Boolean>
}
