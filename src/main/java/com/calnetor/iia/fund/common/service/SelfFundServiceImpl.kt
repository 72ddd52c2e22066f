/*
 * Keeps the logged-in user's self-selected funds, backed by calls to a Retrofit-created
 * FundsApiService. Fund codes are fetched lazily into selfFunds and fetched again after any add or
 * remove that the server reports as changing at least one entry. The list is replaced and scanned
 * under the instance lock. A separate market list is fetched on demand, stored as json through
 * SPUtils and mirrored in mktCaches, so getSelfFundMktList can answer without suspending. init
 * must run first so the bus delivers LogoutEvent, which clears both lists.
 */
package com.calnetor.iia.fund.common.service

import android.content.Context
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.common.FundClient
import com.calnetor.iia.fund.common.FundsApiService
import com.calnetor.iia.fund.common.beans.FundUserListBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import com.calnetor.irr.rrp_api.fund.ISelfFundService
import com.calnetor.irr.rrp_api.fund.bean.FundBean
import com.calnetor.irr.rrp_api.fund.bean.FundMktBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SelfFundServiceImpl : ISelfFundService {
    /**
     * Every call goes through ?., so a null api gives a null bean, and each caller then returns
     * its fallback value.
     */
    private val api: FundsApiService? by lazy {
        FundClient.INSTANCE.retrofit.create(FundsApiService::class.java)
    }

    /**
     * A null value means not loaded yet or cleared by logout, while an empty list means the server
     * returned no codes; once set, getSelfFundList reuses it until logout.
     */
    private var selfFunds: MutableList<FundBean>? = null

    // Market list restored from local storage, empty when the stored json cannot be parsed
    private val mktCaches: MutableList<FundMktBean> by lazy {
        // With the "[]" default, a first run with nothing stored parses to an empty list.
        val gs = SPUtils.getInstance().get(Utils.getContext(), SELF_FUND_LOCAL_LIST_SP_KEY, "[]", DyFund.INSTANCE) as String
        return@lazy try {
            Gson().fromJson(gs, object : TypeToken<MutableList<FundMktBean>>() {}.type)
        } catch (e: Exception) {
            ArrayList<FundMktBean>()
        }
    }

    companion object {
        const val SELF_FUND_LOCAL_LIST_SP_KEY = "SELF_FUND_LOCAL_LIST_SP_KEY_2"
    }

    override fun init(context: Context?) {
        BusManager.getBus().register(this)
    }

    @Subscribe(threadMode = ThreadMode.IO)
    fun onUserLogout(e: LogoutEvent) {
        // Logout drops the in-memory code list and resets the stored market list to an empty json
        // array, and mktCaches already loaded in memory is emptied as well.
        synchronized(this) {
            selfFunds = null
        }
        mktCaches.clear()
        SPUtils.getInstance().put(Utils.getContext(), SELF_FUND_LOCAL_LIST_SP_KEY, "[]", DyFund.INSTANCE)
    }

    /**
     * This returns null when logged out; otherwise it refreshes only while selfFunds is null, so a
     * failed refresh leaves it null and the next call tries again.
     */
    override suspend fun getSelfFundList(): List<FundBean>? {
        if (!User.INSTANCE.isLogin()) {
            return null
        }
        try {
            if (selfFunds == null) {
                refreshSelfFund()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return selfFunds
    }

    private suspend fun refreshSelfFund() {
        try {
            // Each returned code becomes a FundBean that carries only fundCode, and null codes are
            // included as they are.
            val bean: BaseRoboBean<List<String?>?>? = api?.getUserFundList(DyFund.INSTANCE.getFundSubUrl())
            val codes: List<String?>? = bean?.data
            var fundBeans: MutableList<FundBean>? = null
            if (codes != null) {
                fundBeans = ArrayList<FundBean>()
                for (code in codes) {
                    val fundBean = FundBean()
                    fundBean.fundCode = code
                    fundBeans.add(fundBean)
                }
            }

            // When the response or its data is null, fundBeans stays null and selfFunds keeps its
            // previous contents, so a failed refresh does not wipe a loaded list.
            if (fundBeans != null) {
                synchronized(this) {
                    // The list is reused and refilled inside the lock, so isSelfFundUnSafe, which
                    // locks the same instance, cannot scan it half-built.
                    if (selfFunds == null) {
                        selfFunds = ArrayList<FundBean>()
                    } else {
                        selfFunds!!.clear()
                    }
                    selfFunds?.addAll(fundBeans)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The lock is not held across the suspension in getSelfFundList, so it does not serialize the
     * network refresh; it only guards the scan of selfFunds.
     */
    override suspend fun isSelfFund(code: String?): Boolean {
        // The returned list is ignored, because the scan below reads selfFunds directly.
        getSelfFundList()
        synchronized(this) {
            if (selfFunds == null) {
                return false
            }
            for (bean in selfFunds!!) {
                if (bean.fundCode == code) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * This never loads anything: before the first successful load, or after logout, it answers
     * false for every code.
     */
    @Synchronized
    override fun isSelfFundUnSafe(code: String): Boolean {
        if (selfFunds == null) {
            return false
        }
        for (bean in selfFunds!!) {
            if (bean.fundCode == code) {
                return true
            }
        }
        return false
    }

    /**
     * When logged in, this always calls the server, and it returns an empty list on logout, on
     * null items or on an error.
     */
    override suspend fun getSelfFundMktListSafe(): List<FundMktBean>? {
        val fundMktBeans: MutableList<FundMktBean> = ArrayList<FundMktBean>()
        if (!User.INSTANCE.isLogin()) {
            return fundMktBeans
        }
        try {
            val fundUserListBean: FundUserListBean? =
                api?.getUserFundMktList(DyFund.INSTANCE.getFundSubUrl())?.data
            val beans: List<FundMktBean>? = fundUserListBean?.fundItems
            val latestNetValueDateShow: String = fundUserListBean?.latestNetValueDateShow ?: ""
            val navValuationDateShow: String = fundUserListBean?.navValuationDateShow ?: ""
            if (beans == null) {
                return fundMktBeans
            }

            // The two date labels come once per response and are copied onto every item; for
            // example, three items and one date string give all three the same string.
            for (bean in beans) {
                bean.latestNetValueDateShow = latestNetValueDateShow
                bean.navValuationDateShow = navValuationDateShow
            }
            fundMktBeans.addAll(beans)

            // The stored json and mktCaches are replaced only after non-null items arrive, so a
            // failed call keeps the last cache.
            SPUtils.getInstance()
                .put(Utils.getContext(), SELF_FUND_LOCAL_LIST_SP_KEY, GsonUtils.createGsonString(beans), DyFund.INSTANCE)
            mktCaches.clear()
            mktCaches.addAll(beans)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fundMktBeans
    }

    /**
     * The live cache list is returned rather than a copy, so a later refresh or logout changes
     * what the caller holds.
     */
    override fun getSelfFundMktList(): List<FundMktBean>? {
        return mktCaches
    }

    /**
     * It sends a one-element list, and name is not sent. It returns the server's count, or 0 when
     * logged out, on null data or on an exception.
     */
    override suspend fun addSelfFund(code: String?, name: String?): Int {
        if (!User.INSTANCE.isLogin()) {
            return 0
        }
        var res = 0
        try {
            val listReq: MutableList<String?> = ArrayList<String?>()
            listReq.add(code)
            val bean: BaseRoboBean<Int?>? = api?.addFundRequest(DyFund.INSTANCE.getFundSubUrl(), listReq)
            val `val` = bean?.data
            res = `val` ?: 0
            // Only a positive count triggers the refresh, so a later isSelfFund sees the change.
            if (res > 0) {
                refreshSelfFund()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

    /**
     * Failure here is -1 rather than 0: when logged out, for null or empty input, on null data and
     * on errors.
     */
    override suspend fun addSelfFunds(codes: List<String?>?): Int {
        if (!User.INSTANCE.isLogin()) {
            return -1
        }
        if (codes == null || codes.isEmpty()) {
            return -1
        }
        var res = -1
        try {
            val bean: BaseRoboBean<Int?>? = api?.addFundRequest(DyFund.INSTANCE.getFundSubUrl(), codes)
            val `val` = bean?.data
            res = `val` ?: -1
            if (res > 0) {
                refreshSelfFund()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }

    /**
     * This follows addSelfFund but uses deleteFundRequest with a single code; name is unused.
     */
    override suspend fun removeSelfFund(code: String?, name: String?): Int {
        if (!User.INSTANCE.isLogin()) {
            return 0
        }
        var res = 0
        try {
            val bean: BaseRoboBean<Int?>? = api?.deleteFundRequest(DyFund.INSTANCE.getFundSubUrl(), code)
            val `val` = bean?.data
            res = `val` ?: 0
            if (res > 0) {
                refreshSelfFund()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return res
    }
}
