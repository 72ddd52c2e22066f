package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.irr.selfstock.common.service.SelfStockServiceImpl;
import com.calnetor.irr.selfstock.main.list.service.StockMarketSocketImpl;

import java.util.Map;

/**
 * Provider table of module "selfstock": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$selfstock implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.selfstock.ISelfStockService", RouteMeta.build(RouteType.PROVIDER, SelfStockServiceImpl.class, "/selfstock/service", "selfstock", null, -1, -2147483648));
    providers.put("com.calnetor.irr.selfstock.main.list.service.IStockMarketSocketService", RouteMeta.build(RouteType.PROVIDER, StockMarketSocketImpl.class, "/selfstock/stockmarket/socket", "selfstock", null, -1, -2147483648));
  }
}
