/*
 * Adds the single rrpselfstock route, which maps the information path to its activity with one
 * declared extra, tab.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.selfstock.SelfStockInformationActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rrpselfstock implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here tab has type code 3, unlike the 8 that tab has in the rrpqa home route.
    atlas.put("/rrpselfstock/information", RouteMeta.build(RouteType.ACTIVITY, SelfStockInformationActivity.class, "/rrpselfstock/information", "rrpselfstock", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
  }
}
