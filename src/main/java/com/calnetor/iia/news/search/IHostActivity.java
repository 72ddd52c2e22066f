package com.calnetor.iia.news.search;

/**
 * Callbacks from the search result cells back to the hosting screen.
 */
public interface IHostActivity {
    void onRelativeOrHistoryClicked(CharSequence keyword);

    void onSubscribeClicked(CharSequence channel, boolean toSubscribe);

    void onDeleteItemHistory(CharSequence keyword);

    void onMoreClicked(CharSequence type);
}
