package com.calnetor.irr.balance.cowfeeding

import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType

/**
 * Receives whether a reported task was accepted; on success refreshes the cached task list and,
 * for a timed task, tells the user the grass earned.
 */
class TaskCallObserver(
    private val isTimerTask: Boolean,
    private val service: CowFeedingServiceImpl,
    private val type: CowFeedingType
) : NextObserver<Boolean>() {

    override fun onNext(success: Boolean) {
        if (!success) return
        if (isTimerTask) {
            service.createToast("+${service.getGrassCount(type.taskId)} 牛粮", R.drawable.balance_ic_cow_grass)
        }
        service.refreshTasks()
    }
}
