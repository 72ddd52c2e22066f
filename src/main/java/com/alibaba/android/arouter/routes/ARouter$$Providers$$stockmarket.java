/*
 * Fills ARouter's provider index for this module. loadInto puts one RouteMeta per service, keyed
 * by the fully qualified name of the interface that callers look up, so a navigation by interface
 * class resolves to the implementing class and its path. The keys are plain strings, so moving or
 * renaming an interface without changing its key here leaves that lookup with no match.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.stockmarket.common.f10service.F10ServiceImpl;
import com.calnetor.iia.stockmarket.common.plateservice.PlateMarketServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.settings.service.KLineSettingsServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.stock.history.service.HistoryInterceptService;
import com.calnetor.iia.stockmarket.marketv3.superpose.TimeShareSuperposeServiceImpl;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.service.StockDiagnoseServiceImpl;

import java.util.Map;

/**
 * Provider table of module "stockmarket": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$stockmarket implements IProviderGroup {
  /**
   * Called with the provider map that all modules share. A key already present is replaced, so if
   * a second module registers the same interface name, whichever is loaded last wins.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The arguments follow RouteMeta.build: provider type, implementing class, route path, group
    // "stockmarket", no parameter types, priority -1, and Integer.MIN_VALUE as the extra flags.
    providers.put("com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService", RouteMeta.build(RouteType.PROVIDER, StockDiagnoseServiceImpl.class, "/stockmarket/diagnose/service", "stockmarket", null, -1, -2147483648));
    providers.put("com.calnetor.iia.stockmarket.common.f10service.F10Service", RouteMeta.build(RouteType.PROVIDER, F10ServiceImpl.class, "/stockmarket/f10", "stockmarket", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService", RouteMeta.build(RouteType.PROVIDER, KLineSettingsServiceImpl.class, "/stockmarket/kline/settings/service", "stockmarket", null, -1, -2147483648));
    providers.put("com.calnetor.iia.stockmarket.common.plateservice.PlateMarketService", RouteMeta.build(RouteType.PROVIDER, PlateMarketServiceImpl.class, "/stockmarket/segment", "stockmarket", null, -1, -2147483648));
    // The implementing class here is HistoryInterceptService itself, with no Impl suffix; only the
    // key string decides lookup, so the class name does not matter.
    providers.put("com.calnetor.irr.rrp_api.stock.history.IHistoryInterceptService", RouteMeta.build(RouteType.PROVIDER, HistoryInterceptService.class, "/stockmarket/stock/history/service", "stockmarket", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.servicestock.superpose.TimeShareSuperposeService", RouteMeta.build(RouteType.PROVIDER, TimeShareSuperposeServiceImpl.class, "/stockmarket/timeshare/superpose/service", "stockmarket", null, -1, -2147483648));
  }
}
