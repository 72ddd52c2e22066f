package com.calnetor.iia.stockmarket.industry.detail.stocks.cards

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The row types of the good-news announcement card's list; a row's type is its ordinal.
 */
enum class ProfitEventEnum {
    SECTION,
    TABLE_HEADER,
    CELL_CONTENT
}

/** A group's title row (the kind of announcement). */
class SectionBean(val section: String) : MultiItemEntity {
    override fun getItemType(): Int = ProfitEventEnum.SECTION.ordinal
}

/** A group's table header: the stock column's and the detail column's titles. */
class TableHeaderBean(val title1: String, val title2: String) : MultiItemEntity {
    override fun getItemType(): Int = ProfitEventEnum.TABLE_HEADER.ordinal
}

/** A stock's row (name, ticker to open it, the announcement's detail); hasBg shades every other row. */
class CellContentBean(val name: String, val ticker: String, val profit: String, val hasBg: Boolean) : MultiItemEntity {
    override fun getItemType(): Int = ProfitEventEnum.CELL_CONTENT.ordinal
}
