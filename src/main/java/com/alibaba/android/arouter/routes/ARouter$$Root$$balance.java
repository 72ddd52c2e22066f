package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module "balance": maps each of its route groups to the group's table, as arouter-compiler
 * writes it for a module. The app registers it at start (com.calnetor.irr.router.RouteTables).
 */
public class ARouter$$Root$$balance implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("balance", ARouter$$Group$$balance.class);
    routes.put("box", ARouter$$Group$$box.class);
    routes.put("calnetor", ARouter$$Group$$calnetor.class);
    routes.put("cattle", ARouter$$Group$$cattle.class);
    routes.put("hongbao", ARouter$$Group$$hongbao.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("polyv", ARouter$$Group$$polyv.class);
    routes.put("rrpactivity", ARouter$$Group$$rrpactivity.class);
    routes.put("rrpclue", ARouter$$Group$$rrpclue.class);
    routes.put("rrpqa", ARouter$$Group$$rrpqa.class);
    routes.put("stockgroup", ARouter$$Group$$stockgroup.class);
    routes.put("strategy", ARouter$$Group$$strategy.class);
    routes.put("wallet", ARouter$$Group$$wallet.class);
  }
}
