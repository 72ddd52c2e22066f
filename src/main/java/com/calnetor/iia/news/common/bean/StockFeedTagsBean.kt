package com.calnetor.iia.news.common.bean

/**
 * The head of the stock-clue screen (stock/clue/tags): how many self stocks are watched, the
 * market value and main money flow with their changes (0.01 = 1%), and the stock's sentiment
 * tags. The Str fields and the tags' colours are filled in by the view model for the layout.
 */
class StockFeedTagsBean {
    var stockCount: Int = 0
    var marketValue: Double? = null
    var marketNon: Double? = null
    var moneyFlow: Double? = null
    var moneyNon: Double? = null
    var tags: List<Tag>? = null

    var stockCountStr: String? = null
    var stockCountAddBtnStr: String? = null
    var marketValueStr: String? = null
    var marketDodStr: String? = null
    var moneyFlowStr: String? = null
    var moneyDodStr: String? = null

    /** A sentiment tag: 1 good news, 2 bad news, else neutral. */
    class Tag {
        var tagName: String? = null
        var sentiment: Int? = null
        var color: Int = 0
    }
}
