/*
 * Nullable period record whose string display fields are set separately and left out of equality.
 */
package com.calnetor.iia.fund.common.beans

data class OrgTopBean(
        val year: String?,
        val period: String?,
        val indexPrice: Double?,
        val avgPosition: Double?) {

    var periodStr: String? = ""
    var avgPositionStr: String? = ""

}
