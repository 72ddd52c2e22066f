package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module "cloud": maps each of its route groups to the group's table, as arouter-compiler
 * writes it for a module. The app registers it at start (com.calnetor.irr.router.RouteTables).
 */
public class ARouter$$Root$$cloud implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("dycloud", ARouter$$Group$$dycloud.class);
    routes.put("deregister", ARouter$$Group$$deregister.class);
  }
}
