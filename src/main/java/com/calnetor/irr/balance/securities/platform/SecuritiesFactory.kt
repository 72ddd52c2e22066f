/*
 * Maps a bean's domain to its implementation; unknown domains yield null, so callers must handle a
 * missing implementation.
 */
package com.calnetor.irr.balance.securities.platform

import com.calnetor.irr.balance.securities.platform.shgsec.ShgsecSecurities
import com.calnetor.irr.rrp_api.securities.bean.SecuritiesBean
import com.calnetor.irr.rrp_api.securities.platform.ISecurities

/**
 * 证券账户工厂类
 */
object SecuritiesFactory {
    fun obtainSecurities(bean: SecuritiesBean): ISecurities? {
        return when (bean.domain) {
            SecuritiesEnum.SHGSEC.domain -> ShgsecSecurities(bean)
            else -> null
        }
    }
}
