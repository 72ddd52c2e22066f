package com.calnetor.iia.news.search;

/**
 * The subscription search screen as its presenter sees it.
 */
interface IContract {
    interface IView {
        /** Shows the history header (with its "clear" button) over the list, or hides it. */
        void showHistoryHeader(boolean isShow);
    }
}
