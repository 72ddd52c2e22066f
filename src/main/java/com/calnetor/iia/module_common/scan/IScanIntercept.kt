/*
 * Contract for a scan handler: ScanKitManager calls doAction on the first intercept whose scanType
 * and check match the result.
 */
package com.calnetor.iia.module_common.scan

interface IScanIntercept {
    fun check(data: Any?) : Boolean
    fun doAction(result: ScanResultBean)
    fun scanType(): String
}
