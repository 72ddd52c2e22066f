package com.calnetor.iia.news.search.common;

/**
 * A cell of the news search lists: typeOf is its view type (0 divider, 1 section header, 2 the
 * subscribe tip, 3 news, 4 大V说, 5 more, 6 a matching channel, 7 a history keyword).
 */
public interface ISearchBean {
    int typeOf();
}
