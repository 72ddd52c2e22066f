/*
 * Holds one earned-points record from the list response. The view model fills the three display
 * strings after parsing, and the IPointWrapper getters return those strings rather than the raw
 * fields.
 */
package com.calnetor.irr.balance.points.detail.get

import com.calnetor.irr.balance.points.detail.IPointWrapper

data class PointGetBean(
    val name: String?,
    val obtainTime: Long?,
    val points: Long?,
    val realType: Int?,
    val realId: String?
): IPointWrapper {
    /**
     * Stays empty until formatted, so an unprocessed bean renders blank text.
     */
    var titleStr: CharSequence = ""
    var dateStr: String = ""
    var pointStr: CharSequence = ""

    override fun getName(): CharSequence {
        return titleStr
    }

    override fun getDate(): String {
        return dateStr
    }

    override fun getPoint(): CharSequence {
        return pointStr
    }

    override fun getPointType() = realType
    override fun getEntityPath() = null
    override fun getGoods() = null
}
