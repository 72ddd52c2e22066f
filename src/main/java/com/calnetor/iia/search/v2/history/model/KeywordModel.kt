package com.calnetor.iia.search.v2.history.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A keyword chip: the keyword, the text shown for it, and the block it belongs to ("热门搜索"
 * for a hot search word).
 */
class KeywordModel(val keyword: String, val alias: String, val type: String) : MultiItemEntity {
    override fun getItemType(): Int {
        return HistoryCellEnum.KEYWORD.ordinal
    }
}
