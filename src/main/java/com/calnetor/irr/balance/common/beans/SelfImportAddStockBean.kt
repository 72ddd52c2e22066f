/*
 * Wraps a nullable Result together with a nullable integer ver.
 */
package com.calnetor.irr.balance.common.beans

data class SelfImportAddStockBean(var result: Result?, var ver: Int?)
