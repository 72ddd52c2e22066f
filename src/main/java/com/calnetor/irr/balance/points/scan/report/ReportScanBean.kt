package com.calnetor.irr.balance.points.scan.report

/**
 * Parsed from the scanned code's payload; either field is null if missing from the JSON.
 */
data class ReportScanBean (
    /*文件的 id*/
    val id: Long?,
    /*文件的秘钥*/
    val signature: String?
)
