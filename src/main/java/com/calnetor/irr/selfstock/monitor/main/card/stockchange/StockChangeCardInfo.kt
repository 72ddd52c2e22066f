/*
 * Holds what StockChangeCard shows. jumpPair pairs the button text with the route string parsed on
 * tap. title and timeStr sit outside the constructor, so equals, hashCode and copy ignore them.
 */
package com.calnetor.irr.selfstock.monitor.main.card.stockchange

import com.calnetor.iia.module_common.view.TagsTextView

data class StockChangeCardInfo constructor(
        val titleIcon: Int,
        val itemList: List<ItemInfo>?,
        val jumpPair: Pair<String, String>
) {
    var title: String? = null
    var timeStr: String? = null

    /**
     * In each row, every richContentList string is shown before any contentList pair. Each pair is
     * a text plus the tags that make parts of it clickable.
     */
    data class ItemInfo(val title: String,
                        val titleColor: Int,
                        val richContentList: List<String>?,
                        val contentList: List<Pair<String, List<TagsTextView.TagBinder>>>?)
}
