package com.calnetor.iia.stockmarket.common.bean

/**
 * Reply of mobile/whitelist/starboard/ipostatus: how many STAR-market companies stand in each IPO
 * state (stateList) as of the previous trade date.
 */
class KcIPOStatusBean {
    var prevTradeDate: Long = 0L
    var stateList: List<State>? = null

    class State {
        var state: Int = 0
        var stateDesc: String? = null
        var companyCount: Int = 0
    }
}
