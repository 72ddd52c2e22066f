/*
 * Wraps one page of org holding records and paging flags, plus later-set current holdings.
 */
package com.calnetor.iia.stockmarket.common.bean.response

import com.calnetor.iia.stockmarket.common.f10service.bean.HoldBean
import com.calnetor.iia.stockmarket.common.f10service.bean.OrgHoldSharesBean

/**
 * Equality and copy cover only the four constructor fields.
 */
data class OrgHoldResponseBean(
        val pageNow: Int?,
        val hasNext: Boolean?,
        val hasPrev: Boolean?,
        val list: List<OrgHoldSharesBean>?
) {
    /**
     * 处理完成后的当前持仓数据
     */
    var curHoldList: List<HoldBean>? = null
}
