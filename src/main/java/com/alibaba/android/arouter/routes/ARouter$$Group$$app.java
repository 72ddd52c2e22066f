/*
 * Registers the app group's two ACTIVITY routes, /app/launch/splash and /app/rrpmain/app, neither
 * of which declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.launch.menu.MenuIrrActivityV2;
import com.calnetor.irr.launch.splash.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the path argument are the same string, so the meta found under a key reports
    // that same path.
    atlas.put("/app/launch/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/launch/splash", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/rrpmain/app", RouteMeta.build(RouteType.ACTIVITY, MenuIrrActivityV2.class, "/app/rrpmain/app", "app", null, -1, Integer.MIN_VALUE));
  }
}
