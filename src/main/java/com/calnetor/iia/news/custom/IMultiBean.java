package com.calnetor.iia.news.custom;

/**
 * A cell of the subscription lists: typeOf is its view type (0 divider, 1 header, 2 title,
 * 3 search button, 4 subscription item, 5 bottom space).
 */
public interface IMultiBean {
    int typeOf();
}
