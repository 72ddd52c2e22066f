/*
 * Carries nullable signing and return-visit URLs plus a sign-rejection flag.
 */
package com.calnetor.iia.report.main.v5.bean

data class ReSignBean(val signUrl: String?, val returnVisitUrl: String?, val signReject: Boolean?)
