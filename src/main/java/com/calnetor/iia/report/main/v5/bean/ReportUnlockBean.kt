/*
 * Holds an unlock result and two wxWork strings; unlockId is assigned after construction.
 */
package com.calnetor.iia.report.main.v5.bean

data class ReportUnlockBean(val unlock: Boolean?, val wxWorkQrCode: String?, val wxWorkUsername: String?) {
    var unlockId: String? = null
}
