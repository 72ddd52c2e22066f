/*
 * Registers one PROVIDER route, /rrpservice/lost, with a null parameter map, so the implementation
 * class is found by path rather than started as a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.comm.router.DegradeServiceImpl;

import java.util.Map;

public class ARouter$$Group$$rrpservice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrpservice/lost", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/rrpservice/lost", "rrpservice", null, -1, Integer.MIN_VALUE));
  }
}
