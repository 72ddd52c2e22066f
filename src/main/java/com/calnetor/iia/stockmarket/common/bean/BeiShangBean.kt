/*
 * Holds one mutable list of BeiShangEntry records, which stays null until assigned.
 */
package com.calnetor.iia.stockmarket.common.bean

import com.calnetor.irr.rrp_api.servicestock.bean.BeiShangEntry

class BeiShangBean {

    /**
     * 北上持仓历史
     */
    var list: MutableList<BeiShangEntry>? = null

}
