/*
 * Wraps a nullable mutable list of PrevLimitChgEntry items, null until assigned.
 */
package com.calnetor.iia.stockmarket.common.bean

import com.calnetor.irr.rrp_api.servicestock.bean.PrevLimitChgEntry

/**
 * 昨涨停涨跌幅
 */
class PrevLimitChgBean {

    var list: MutableList<PrevLimitChgEntry>? = null
}
