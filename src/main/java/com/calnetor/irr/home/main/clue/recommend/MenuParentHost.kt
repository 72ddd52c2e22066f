package com.calnetor.irr.home.main.clue.recommend

/**
 * Implemented by the page hosting the recommend menu, giving children the vertical positions they
 * need to place themselves.
 */
interface MenuParentHost {
    // app bar 在Y轴上的偏移值
    val appBarOffset: Int
    // 底部导航在Y轴上的偏移值
    val bottomNavPositionY: Int

    // 主页头部appBar实时的偏移值
    fun setCurAppBarOffset(offset: Int)
}
