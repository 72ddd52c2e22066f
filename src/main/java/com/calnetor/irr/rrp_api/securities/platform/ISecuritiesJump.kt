/*
 * Declares the navigation a securities integration must provide: the login, account opening,
 * holdings, buy, sell, cancel order and stock detail pages, plus one callback slot for stock
 * changes.
 */
package com.calnetor.irr.rrp_api.securities.platform

/**
 * The listener is registered as a block, and no handle is returned; unregisterStockChangeListener
 * takes no argument, so a caller cannot choose which registered block to remove.
 */
interface ISecuritiesJump {

    /**
     * 跳转到登录页面
     */
    fun jumpLoginPage()

    /**
     * 跳转到开户页面
     */
    fun jumpOpenAccountPage()

    /**
     * 持仓
     */
    fun jumpHoldSharesPage()

    /**
     * 卖出
     */
    fun jumpSoldPage()

    /**
     * 买入
     */
    fun jumpBuyInPage()

    /**
     * 撤单
     */
    fun jumpCancelOrderPage()

    /**
     * 股票详情
     */
    fun jumpStockDetailPage(stockCode: String, marketCode: String)

    /**
     * 监听股票切换
     */
    fun registerStockChangeListener(block: (stockCode: String, marketCode: String) -> Unit)

    /**
     * 解除监听股票切换
     */
    fun unregisterStockChangeListener()

}
