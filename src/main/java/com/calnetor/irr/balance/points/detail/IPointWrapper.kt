/*
 * Read-only view of one point record, which PointDetailCardView binds and routes from.
 */
package com.calnetor.irr.balance.points.detail

import com.calnetor.irr.rrp_api.balance.beans.Goods

interface IPointWrapper {
    fun getName(): CharSequence?
    fun getDate(): String?
    fun getPoint(): CharSequence?
    fun getPointType(): Int?
    fun getGoods(): Goods?
    fun getEntityPath(): String?
}
