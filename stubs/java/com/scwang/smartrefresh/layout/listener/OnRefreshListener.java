// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this build from
// the app's calls; the 1.x API is not served by Maven Central.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
