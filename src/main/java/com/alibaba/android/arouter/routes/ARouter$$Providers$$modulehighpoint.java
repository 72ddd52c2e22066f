package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.modulehighpoint.common.manager.FundTradeUserServiceImpl;

import java.util.Map;

/**
 * Provider table of module "modulehighpoint": each provider under the name of the provider
 * interface it implements, so that ARouter.navigation(Interface.class) finds it.
 */
public class ARouter$$Providers$$modulehighpoint implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.fund.trade.IFundTradeUserService", RouteMeta.build(RouteType.PROVIDER, FundTradeUserServiceImpl.class, "/highend/fund/trade/user/service", "highend", null, -1, -2147483648));
  }
}
