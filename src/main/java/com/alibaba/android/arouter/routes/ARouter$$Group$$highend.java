package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.modulehighpoint.HighPointActivity;
import com.calnetor.modulehighpoint.common.manager.FundTradeUserServiceImpl;

import java.util.Map;

/**
 * Route table for group "highend": the high point page ("/highend/main" is answered by the app's
 * pretreatment service, which leads here once the fund account checks pass) and the fund trade
 * user provider.
 */
public class ARouter$$Group$$highend implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/highend/main_real", RouteMeta.build(RouteType.ACTIVITY, HighPointActivity.class, "/highend/main_real", "highend", null, -1, -2147483648));
    atlas.put("/highend/fund/trade/user/service", RouteMeta.build(RouteType.PROVIDER, FundTradeUserServiceImpl.class, "/highend/fund/trade/user/service", "highend", null, -1, -2147483648));
  }
}
