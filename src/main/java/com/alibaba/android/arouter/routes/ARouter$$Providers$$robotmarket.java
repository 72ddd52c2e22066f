package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.robotmarket.common.manager.RobotMarketStockImpl;
import com.calnetor.iia.robotmarket.common.manager.set.RobotMarketSetImpl;

import java.util.Map;

/**
 * Provider table of module "robotmarket": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$robotmarket implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService", RouteMeta.build(RouteType.PROVIDER, RobotMarketSetImpl.class, "/robotmarket/set", "robotmarket", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService", RouteMeta.build(RouteType.PROVIDER, RobotMarketStockImpl.class, "/robotmarket/stock", "robotmarket", null, -1, -2147483648));
  }
}
