/*
 * Keeps one shared registry that maps route keys to layout ids, along with the active platform,
 * which starts as WMS and changes only through initPlatform.
 */
package com.calnetor.modulehighpoint.utils

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.fund.trade.IFundTradeUserService
import com.calnetor.modulehighpoint.common.bean.Platform
import com.calnetor.modulehighpoint.common.bean.WMS

class HighPointManager {

    companion object {
        val instance: HighPointManager by lazy { HighPointManager() }

    }

    //route key返回layout id
    private val layoutMaps = mutableMapOf<String, Int>()

    var platform: Platform = WMS()
        private set

    /**
     * This sets the platform first, then fetches the fund trade user service through ARouter and
     * calls init on it.
     */
    fun initPlatform(platform: Platform) {
        this.platform = platform
        ARouter.getInstance().navigation(IFundTradeUserService::class.java).init()
    }

    /**
     * Adding the same key a second time replaces the earlier layout id.
     */
    fun addLayout(key: String, layoutId: Int) {
        layoutMaps[key] = layoutId
    }

    fun addHighPointLayout(layoutId: Int) {
        layoutMaps["/highend/main_real"] = layoutId
    }

    /**
     * Gives null for any key never added.
     */
    fun getLayoutByKey(key: String): Int? {
        return layoutMaps[key]
    }


}
