package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.forecast.common.service.ForecastServiceImpl;

import java.util.Map;

/**
 * Provider table of module "forecast": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$forecast implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.forecast.IForecastService", RouteMeta.build(RouteType.PROVIDER, ForecastServiceImpl.class, "/robotforecast/forecast", "robotforecast", null, -1, -2147483648));
  }
}
