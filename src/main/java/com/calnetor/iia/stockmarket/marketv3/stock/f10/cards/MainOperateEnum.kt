package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

/**
 * 主营构成的分类：tab title and the classify value the main-operate request takes.
 */
enum class MainOperateEnum(val desc: String, val classify: Int) {
    PRODUCT("按产品", 1),
    INDUSTRY("按行业", 2),
    REGION("按地区", 3)
}
