/*
 * Bus event that carries a parsed scan result to ScanKitManager.onScanResult.
 */
package com.calnetor.iia.module_common.scan

import com.calnetor.common_bus.IEvent

data class ScanResultEvent(val result: ScanResultBean?) : IEvent
