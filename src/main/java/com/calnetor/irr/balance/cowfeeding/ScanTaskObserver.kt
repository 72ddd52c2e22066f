package com.calnetor.irr.balance.cowfeeding

import android.app.Activity
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType

/**
 * Receives whether the user has a cow; with one, starts the timed task of the page being scanned
 * (the clue detail page counts as reading a clue). Pages without a timed task are left alone.
 */
class ScanTaskObserver(private val activity: Activity, private val service: CowFeedingServiceImpl) : NextObserver<Boolean>() {

    override fun onNext(hasCow: Boolean) {
        if (!hasCow) return
        val type = when (activity.javaClass.name) {
            "com.calnetor.iia.news.clue.detail.FeedCardDetailActivity" -> CowFeedingType.CLUE_READING
            else -> null
        }
        type?.let { service.timerTask(it, activity) }
    }
}
