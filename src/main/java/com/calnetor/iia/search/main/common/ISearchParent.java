package com.calnetor.iia.search.main.common;

/**
 * The search screen as its history list sees it: a tapped history entry is searched again.
 */
public interface ISearchParent {

    void doSearch(String input);
}
