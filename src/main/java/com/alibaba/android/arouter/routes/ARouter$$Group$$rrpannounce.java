/*
 * Registers one service provider under /rrpannounce/outer/jump/service in the rrpannounce group; a
 * PROVIDER route names an implementation class to be resolved by path, so it carries no extras
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.selfstock.OuterAppServiceImpl;

import java.util.Map;

public class ARouter$$Group$$rrpannounce implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrpannounce/outer/jump/service", RouteMeta.build(RouteType.PROVIDER, OuterAppServiceImpl.class, "/rrpannounce/outer/jump/service", "rrpannounce", null, -1, Integer.MIN_VALUE));
  }
}
