package com.calnetor.iia.robotmarket.setting.priceremind.search;

/**
 * What the stock search list shows: the results of a search, the search history, or the watch
 * list (shown when there is no history).
 */
public enum ESearchType {
    SEARCH,
    HISTROY,
    SELF_STOCK
}
