/*
 * Server response that maps the JSON field currentPoint to ownPoints.
 */
package com.calnetor.irr.balance.points.scan.report

import com.google.gson.annotations.SerializedName

data class ReportExchangeBean(
    @SerializedName("currentPoint")
    val ownPoints: Long?
)
