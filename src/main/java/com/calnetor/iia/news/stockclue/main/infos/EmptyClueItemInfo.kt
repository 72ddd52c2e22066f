package com.calnetor.iia.news.stockclue.main.infos

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The placeholder row of the stock-clue screen (view type 1): "empty" once the list came back
 * without clues, else "loading".
 */
class EmptyClueItemInfo(private val empty: Boolean) : MultiItemEntity {
    fun isEmpty(): Boolean = empty

    override fun getItemType(): Int = 1
}
