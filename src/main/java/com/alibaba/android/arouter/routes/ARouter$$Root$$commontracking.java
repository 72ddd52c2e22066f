package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module "commontracking": maps each of its route groups to the group's table, as arouter-compiler
 * writes it for a module. The app registers it at start (com.calnetor.irr.router.RouteTables).
 */
public class ARouter$$Root$$commontracking implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("tracking", ARouter$$Group$$tracking.class);
    routes.put("debugtools", ARouter$$Group$$debugtools.class);
  }
}
