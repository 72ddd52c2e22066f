/*
 * Mixes suspend calls, which need a coroutine, with plain calls that return directly. The add and
 * remove calls return an Int whose meaning this interface does not define.
 */
package com.calnetor.irr.rrp_api.fund

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.fund.bean.FundBean
import com.calnetor.irr.rrp_api.fund.bean.FundMktBean

/**
 * 自选基金服务。
 */
interface ISelfFundService : IProvider {

    suspend fun getSelfFundList(): List<FundBean>?

    suspend fun isSelfFund(code: String?): Boolean

    /**
     * Unlike isSelfFund, this call takes a non-null code.
     */
    fun isSelfFundUnSafe(code: String): Boolean

    suspend fun getSelfFundMktListSafe(): List<FundMktBean>?

    fun getSelfFundMktList(): List<FundMktBean>?

    suspend fun addSelfFund(code: String?, name: String?): Int

    suspend fun addSelfFunds(codes: List<String?>?): Int

    suspend fun removeSelfFund(code: String?, name: String?): Int
}
