package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.fund.common.service.FundServiceImpl;
import com.calnetor.iia.fund.common.service.SelfFundServiceImpl;

import java.util.Map;

/**
 * Provider table of module "fund": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$fund implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.fund.ISelfFundService", RouteMeta.build(RouteType.PROVIDER, SelfFundServiceImpl.class, "/fund/self/service", "fund", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.fund.IFundService", RouteMeta.build(RouteType.PROVIDER, FundServiceImpl.class, "/fund/service", "fund", null, -1, -2147483648));
  }
}
