/*
 * Declares fund and organisation searches as coroutine suspend functions and one RxJava Observable
 * variant, plus a hot-funds fetch; implementations are ARouter providers.
 */
package com.calnetor.irr.rrp_api.fund

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.rrp_api.fund.bean.FundBean
import com.calnetor.irr.rrp_api.fund.bean.FundListBean
import com.calnetor.irr.rrp_api.fund.bean.OrgSearchBean

import io.reactivex.Observable

interface IFundService : IProvider {

    suspend fun searchOrgList(input: String): OrgSearchBean?

    suspend fun searchFundData(input: String): List<FundListBean.FundInfoBean>?

    /**
     * @param input 模糊查询标的的string
     * @return 标的列表
     */
    fun searchFundRx(input: String): Observable<List<FundBean?>?>

    /**
     * Coroutine counterpart of searchFundRx, returning the same nullable list of nullable
     * FundBean.
     */
    suspend fun searchFundQuick(input: String): List<FundBean?>?

    suspend fun fetchHotFunds(): List<FundListBean.FundInfoBean>
}
