/*
 * Adds the rrpapp group's only route, a provider for the web intercept service implementation,
 * keyed by its path with no extras, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.web.WebInterceptServiceImpl;

import java.util.Map;

public class ARouter$$Group$$rrpapp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrpapp/web/intercept/service", RouteMeta.build(RouteType.PROVIDER, WebInterceptServiceImpl.class, "/rrpapp/web/intercept/service", "rrpapp", null, -1, Integer.MIN_VALUE));
  }
}
