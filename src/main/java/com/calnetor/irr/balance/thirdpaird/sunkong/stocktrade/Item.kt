/*
 * Mutable data class wrapping a single nullable string field.
 */
package com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade

data class Item(var D_2102: String?)
