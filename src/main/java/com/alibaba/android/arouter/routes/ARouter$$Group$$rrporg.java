/*
 * Adds the rrporg group's three Activity routes (history, home and search) to the router's map,
 * all with no injectable keys and the same priority and extra values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.fund.topflow.pages.history.OrgHistoryActivity;
import com.calnetor.iia.fund.topflow.pages.main.TopFlowOrgActivity;
import com.calnetor.iia.fund.topflow.search.TopOrgSearchActivity;

import java.util.Map;

public class ARouter$$Group$$rrporg implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key, the path argument and the "rrporg" group string must agree for each entry to
    // resolve to the right page.
    atlas.put("/rrporg/history", RouteMeta.build(RouteType.ACTIVITY, OrgHistoryActivity.class, "/rrporg/history", "rrporg", null, -1, -2147483648));
    atlas.put("/rrporg/home", RouteMeta.build(RouteType.ACTIVITY, TopFlowOrgActivity.class, "/rrporg/home", "rrporg", null, -1, -2147483648));
    atlas.put("/rrporg/search", RouteMeta.build(RouteType.ACTIVITY, TopOrgSearchActivity.class, "/rrporg/search", "rrporg", null, -1, -2147483648));
  }
}
