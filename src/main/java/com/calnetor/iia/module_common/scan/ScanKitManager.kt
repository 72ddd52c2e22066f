/*
 * Singleton that routes scan results arriving on the bus to registered IScanIntercept handlers,
 * and opens the scan screen in bus mode. Its init registers it on the bus the first time the
 * object is used. Each intercept is kept once, in registration order.
 */
package com.calnetor.iia.module_common.scan

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe

import java.util.LinkedHashSet

object ScanKitManager {

    private val interceptStore: MutableSet<IScanIntercept> = LinkedHashSet()

    init {
        BusManager.getBus().register(this)
    }

    @Subscribe
    fun onScanResult(event: ScanResultEvent) {
        try {
            val result = event.result ?: return
            if (interceptStore.isNotEmpty()) {
                for (intercept in interceptStore) {
                    // Checks intercepts in registration order and stops at the first whose
                    // scanType equals the result type and whose check accepts the data. Any
                    // exception is printed.
                    if (intercept.scanType() == result.type && intercept.check(result.data)) {
                        intercept.doAction(result)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerIntercept(intercept: IScanIntercept) {
        interceptStore.add(intercept)
    }

    fun unregisterIntercept(intercept: IScanIntercept) {
        interceptStore.remove(intercept)
    }

    fun clear() {
        interceptStore.clear()
    }

    fun startScan() {
        // Passing from=kit makes ScanKitActivity post results to the bus rather than return them.
        ARouter.getInstance().build("/datayesiia/kit/scan").withString("from", "kit").navigation()
    }
}
