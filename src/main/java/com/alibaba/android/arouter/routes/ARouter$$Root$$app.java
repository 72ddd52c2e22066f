package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module "app": maps each of its route groups to the group's table, as arouter-compiler
 * writes it for a module. The app registers it at start (com.calnetor.irr.router.RouteTables).
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("datayesiiaapp", ARouter$$Group$$datayesiiaapp.class);
    routes.put("rrpapp", ARouter$$Group$$rrpapp.class);
    routes.put("settings", ARouter$$Group$$settings.class);
    routes.put("wechat", ARouter$$Group$$wechat.class);
  }
}
