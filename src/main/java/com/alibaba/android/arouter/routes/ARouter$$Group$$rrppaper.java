/*
 * Registers the rrppaper group's only route, a PROVIDER path resolving to PaperJumpOutServiceImpl.
 * The router builds this provider once and reuses it for later requests.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.selfstock.PaperJumpOutServiceImpl;

import java.util.Map;

public class ARouter$$Group$$rrppaper implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrppaper/morning/out/service", RouteMeta.build(RouteType.PROVIDER, PaperJumpOutServiceImpl.class, "/rrppaper/morning/out/service", "rrppaper", null, -1, -2147483648));
  }
}
