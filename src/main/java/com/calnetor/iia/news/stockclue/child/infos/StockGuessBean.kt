/*
 * Marks a list entry whose adapter view type is always 7.
 */
package com.calnetor.iia.news.stockclue.child.infos

import com.chad.library.adapter.base.entity.MultiItemEntity

class StockGuessBean : MultiItemEntity {

    override fun getItemType(): Int = 7
}
