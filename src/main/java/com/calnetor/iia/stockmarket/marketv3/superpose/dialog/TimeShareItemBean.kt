/*
 * Mutable record of a code, name, MarketEnum type and optional secId.
 */
package com.calnetor.iia.stockmarket.marketv3.superpose.dialog

import com.calnetor.irr.rrp_api.servicestock.MarketEnum

data class TimeShareItemBean(var code: String, var name: String, var type: MarketEnum, var secId: String = "") {

}
