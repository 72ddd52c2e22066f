/*
 * Groups the Long ids that tell the user guide prompts apart, read through the companion object.
 */
package com.calnetor.iia.stockmarket

class EStockMarketGuide{
    companion object{
        //主题切换引导
        const val USER_CHANGE_THEME_GUIDE = 1L
        //返回到历史股票
        const val USER_STOCK_HISTORY_BACK_GUIDE = 2L
    }
}
