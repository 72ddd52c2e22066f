// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this build from
// the app's calls; the 1.x API is not served by Maven Central.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
