/*
 * Lets a tab page receive refreshed analyst data as a Bundle.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import android.os.Bundle;

public interface ITabChild {
    void shouldRefreshPager(Bundle newData);
}
