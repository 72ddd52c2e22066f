/*
 * Decides whether a web page path should close the hosting screen. One lazily created shared
 * instance fills a list of fixed fund paths once during construction. interactionType then answers
 * FINISH when a path exactly matches an entry and DEFAULT otherwise.
 */
package com.calnetor.iia.fund.web

import com.calnetor.common_utils.log.LogUtils

class DgInteractionManager {
    private val fundBuy = "/fund/fund_buy"//基金购买
    private val fundBuyResult = "/fund/fund_buy_result"
    private val bindUser = "/funduser/bind_user"//绑卡
    private val buyPassword = "/funduser/buy_password"//设置密码
    private val userCp = "/funduser/user_cp"//风险测评
    private val uploadIdPic = "/onefund/upload_idno_pic"//上传证件页面
    private val userInfo = "/onefund/user_info_new"//个人信息页面
    private val autoInvestList = "/auto_invest/list"//自动定投
    private val autoInvestAdd = "/auto_invest/add"//添加自动定投
    private val bullBuy ="/bull/bull_buy"
    private val walletBuy ="/wallet/wallet_buy"

    /**
     * Filled only by the init block below and never changed afterwards, so lookups see the same
     * set of eleven paths.
     */
    private val backList: MutableList<String> = ArrayList()

    /**
     * Matching is exact and case-sensitive: "/fund/fund_buy" gives FINISH, but "/fund/fund_buy/"
     * or a full URL gives DEFAULT. A null or empty path also gives DEFAULT.
     */
    fun interactionType(path: String?): Int {
        return if (path.isNullOrEmpty() || !backList.contains(path)) {
            DEFAULT
        } else {
            LogUtils.e("需要结束了：$path")
            FINISH
        }
    }

    companion object {
        const val DEFAULT = 0
        const val FINISH = 1

        val instance: DgInteractionManager by lazy {
            DgInteractionManager()
        }
    }

    /**
     * Kotlin runs initializers in source order, so this block must stay below backList and the
     * path fields or it would read uninitialized values.
     */
    init {
        backList.add(bindUser)
        backList.add(fundBuy)
        backList.add(fundBuyResult)
        backList.add(buyPassword)
        backList.add(userCp)
        backList.add(uploadIdPic)
        backList.add(userInfo)
        backList.add(autoInvestList)
        backList.add(autoInvestAdd)
        backList.add(bullBuy)
        backList.add(walletBuy)
    }
}
