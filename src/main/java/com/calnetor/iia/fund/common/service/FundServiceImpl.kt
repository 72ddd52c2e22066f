/*
 * Implements the fund service interface by forwarding each query to a Retrofit API built from
 * FundClient's shared Retrofit instance. Every fund call passes DyFund's sub-URL first and then
 * unwraps the response's data. Most coroutine calls turn any exception into an empty list.
 */
package com.calnetor.iia.fund.common.service

import android.content.Context

import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.common.FundClient
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.rrp_api.fund.IFundService
import com.calnetor.irr.rrp_api.fund.bean.FundBean
import com.calnetor.irr.rrp_api.fund.bean.FundListBean.FundInfoBean
import com.calnetor.irr.rrp_api.fund.bean.OrgSearchBean

import io.reactivex.Observable

class FundServiceImpl : IFundService {

    /**
     * Created on first use, so FundClient's Retrofit must be ready before the first call.
     */
    private val apiService by lazy { FundClient.INSTANCE.retrofit.create(FundsApiService::class.java) }

    override suspend fun fetchHotFunds(): List<FundInfoBean> {
        return try {
            apiService.fetchHotFundData(DyFund.INSTANCE.getFundSubUrl()).data.fundItems
        } catch (e: Exception) {
            emptyList()
        }
    }

    override suspend fun searchFundData(input: String): List<FundInfoBean> {
        return try {
            apiService.searchFundData(DyFund.INSTANCE.getFundSubUrl(), input).data.fundItems
        } catch (e: Exception) {
            emptyList()
        }
    }

    override fun searchFundRx(input: String): Observable<List<FundBean?>?> {
        // Errors are not caught here and reach the subscriber as an Observable error. A null data
        // or item list becomes an empty list.
        return apiService.searchFundQuickRx(DyFund.INSTANCE.getFundSubUrl(), input).map {
            it.data?.fundItems ?: emptyList()
        }
    }

    override suspend fun searchFundQuick(input: String): List<FundBean?>? {
        return try {
            // A null data gives a null result rather than an empty one. Only a thrown exception
            // yields an empty list.
            apiService.searchFundQuick(DyFund.INSTANCE.getFundSubUrl(), input).data?.fundItems
        } catch (e: Exception) {
            emptyList()
        }
    }

    override suspend fun searchOrgList(input: String): OrgSearchBean {
        // Uses CommonConfig's sub-URL instead of DyFund's and has no catch, so any failure reaches
        // the caller.
        return apiService.fetchOrgList(CommonConfig.INSTANCE.rrpMammonSubUrl, input).data
    }

    override fun init(context: Context) {}
}
