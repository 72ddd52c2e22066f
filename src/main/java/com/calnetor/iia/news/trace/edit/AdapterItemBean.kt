/*
 * Pairs a stock with a mutable selection flag for one list row.
 */
package com.calnetor.iia.news.trace.edit

import com.calnetor.irr.rrp_api.servicestock.bean.StockBean

data class AdapterItemBean(var selected: Boolean, val stock: StockBean)
