/*
 * Adapts one securities record to the ISecurities contract: it holds the bean, offers four
 * function entries whose click actions all go through a lazily created ShgsecJumpManager, and
 * derives login and active state from services looked up through ARouter. getBean rewrites the
 * bean's promotion on every call, so the promotion read at construction is kept to restore the
 * logged-out text. clear unregisters the jump manager's stock change listener.
 */
package com.calnetor.irr.balance.securities.platform.shgsec

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.conformance.IConformanceService
import com.calnetor.irr.rrp_api.securities.bean.SecuritiesBean
import com.calnetor.irr.rrp_api.securities.bean.SecuritiesFuncBean
import com.calnetor.irr.rrp_api.securities.platform.ISecurities
import com.calnetor.irr.rrp_api.thirdparty.ISunKongService

class ShgsecSecurities(private val securitiesBean: SecuritiesBean): ISecurities {
    private val shgsecService by lazy { ARouter.getInstance().navigation(ISunKongService::class.java) }
    private val conformanceService by lazy { ARouter.getInstance().navigation(IConformanceService::class.java) }
    private val jumpManager by lazy { ShgsecJumpManager() }

    /**
     * Read once, before getBean ever overwrites promotion, so the original text survives any
     * number of login and logout cycles.
     */
    private val rawPromotion = securitiesBean.promotion
    private val funcList = listOf(
            SecuritiesFuncBean("\u4e70\u5165", R.drawable.balance_ic_buy_in) { jumpManager.jumpBuyInPage() },
            SecuritiesFuncBean("\u5356\u51fa", R.drawable.balance_ic_sold) { jumpManager.jumpSoldPage()  },
            SecuritiesFuncBean("\u64a4\u5355", R.drawable.balance_ic_cancel_order) { jumpManager.jumpCancelOrderPage() },
            SecuritiesFuncBean("\u8d44\u91d1\u6301\u4ed3", R.drawable.balance_ic_hold_shares) { jumpManager.jumpHoldSharesPage() }
    )

    /**
     * Falls back to 0 when config or detailType is null.
     */
    fun getTradeMode() = securitiesBean.config?.detailType ?: 0

    override fun clear() = jumpManager.unregisterStockChangeListener()

    override fun getBean(): SecuritiesBean {
        // Login and name are fetched separately, so the "--" fallback applies if the name becomes
        // null between the two lookups.
        securitiesBean.promotion = if (isLogin()) {
            val sunkongName = shgsecService?.getAccountInfo()?.name?: "--"
            "资金账号$sunkongName"
        } else {
            rawPromotion
        }
        return securitiesBean
    }

    /**
     * A null service, null account info, or a blank name all count as logged out.
     */
    override fun isLogin() = !shgsecService?.getAccountInfo()?.name.isNullOrBlank()

    override fun getFuncList() = funcList

    override fun obtainJumpManager() = jumpManager

    override fun isActive(): Boolean {
        // Only an explicit false disables trading, because a missing service yields null and so
        // passes this check.
        if (conformanceService?.getConformanceConfigByKey("trade_enable", true) == false) {
            return false
        }

        // With no config or a null status, the platform counts as active.
        return securitiesBean.config?.status ?: true
    }
}
