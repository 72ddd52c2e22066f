package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module "stockmarket": maps each of its route groups to the group's table, as arouter-compiler
 * writes it for a module. The app registers it at start (com.calnetor.irr.router.RouteTables).
 */
public class ARouter$$Root$$stockmarket implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("market", ARouter$$Group$$market.class);
    routes.put("rotation", ARouter$$Group$$rotation.class);
    routes.put("rrpforesight", ARouter$$Group$$rrpforesight.class);
    routes.put("rrpforesigth", ARouter$$Group$$rrpforesigth.class);
    routes.put("stock", ARouter$$Group$$stock.class);
    routes.put("stockmarket", ARouter$$Group$$stockmarket.class);
  }
}
