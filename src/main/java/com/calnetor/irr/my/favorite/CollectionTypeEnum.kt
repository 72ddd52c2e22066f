/*
 * Pairs each collection category with a numeric type code and a display title; the codes are not
 * contiguous.
 */
package com.calnetor.irr.my.favorite

enum class CollectionTypeEnum (val type : Int, val title : String){
    NEWS(0, "信息"),
    ANNOUNCEMENT(1, "公告"),
    INDUSTRY_FRAMEWORK(2, "行业投研"),
    BROKER_REPORT(7, "券商研报"),
    STOCK_FRAMEWORK(8, "个股产业链"),
    RELATIONSHIP(10, "关系图谱"),
    INDIC(11, "研报数据"),
    CLUE(15, "线索收藏")
}
