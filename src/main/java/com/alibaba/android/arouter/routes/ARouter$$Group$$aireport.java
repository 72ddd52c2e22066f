/*
 * Registers the aireport group's single route: the path /aireport/ai/cluelist maps to
 * AiReportClueListActivity as an ACTIVITY entry, stored in the caller's map under that same path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.search.v2.report.AiReportClueListActivity;

import java.util.Map;

public class ARouter$$Group$$aireport implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null parameter map means this screen declares no named parameters.
    atlas.put("/aireport/ai/cluelist", RouteMeta.build(RouteType.ACTIVITY, AiReportClueListActivity.class, "/aireport/ai/cluelist", "aireport", null, -1, Integer.MIN_VALUE));
  }
}
