/*
 * Holds two nullable ticker lists, addTicker and wrongTicker.
 */
package com.calnetor.irr.balance.common.beans

data class Result(var addTicker: List<String>?, var wrongTicker: List<String>?)
