package com.calnetor.irr.my.main

/**
 * Picks the item layout and bind rules MyRvMainAdapter uses for each section of the page.
 */
enum class MyCellEnum {
    MY_SERVICE,//我的服务
    WELFARE,//专属福利
    MY_FUNCTION,//常用功能
    ADJUST_INVEST//投顾调仓
}
