package com.calnetor.iia.stockmarket.marketv3.stock.history

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Records every created activity in the stock history (StockHistoryManager starts recording at the
 * first stock detail page).
 */
class StockHistoryActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        StockHistoryManager.set(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
