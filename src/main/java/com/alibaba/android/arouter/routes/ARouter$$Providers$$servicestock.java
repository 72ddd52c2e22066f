/*
 * Registers eight providers in ARouter's provider map, each keyed by interface name. Six of them
 * use group "servicestock". The video and theme providers come from other packages and carry their
 * own groups, "rrpvideo" and "theme", each matching the first segment of its path. Entries run in
 * path order: /rrpvideo sorts before /servicestock, and /theme sorts after it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.servicestock.service.StockStockImpl;
import com.calnetor.iia.servicestock.service.kline.StockKlineImpl;
import com.calnetor.iia.servicestock.service.level2.Level2ServiceImpl;
import com.calnetor.iia.servicestock.service.market.StockMarketImpl;
import com.calnetor.iia.servicestock.service.stocktable.StockTableServiceImpl;
import com.calnetor.iia.servicestock.service.timesharing.TimeSharingServiceImpl;
import com.calnetor.iia.theme.network.ThemeServiceImpl;
import com.calnetor.iia.video.service.VideoServiceImpl;

import java.util.Map;

/**
 * Provider table of module "servicestock": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$servicestock implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // This entry sorts first because 'r' comes before 's', and its implementation class lives in
    // the video package rather than in servicestock.
    providers.put("com.calnetor.irr.rrp_api.video.IVideoService", RouteMeta.build(RouteType.PROVIDER, VideoServiceImpl.class, "/rrpvideo/service/impl", "rrpvideo", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.servicestock.IStockKlineService", RouteMeta.build(RouteType.PROVIDER, StockKlineImpl.class, "/servicestock/kline", "servicestock", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.stock.level2.ILevel2Service", RouteMeta.build(RouteType.PROVIDER, Level2ServiceImpl.class, "/servicestock/level2/service", "servicestock", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.servicestock.IStockMarketService", RouteMeta.build(RouteType.PROVIDER, StockMarketImpl.class, "/servicestock/market", "servicestock", null, -1, -2147483648));
    // The key IStockService maps to StockStockImpl under path /servicestock/news, and lookups go
    // by the key alone.
    providers.put("com.calnetor.irr.rrp_api.servicestock.IStockService", RouteMeta.build(RouteType.PROVIDER, StockStockImpl.class, "/servicestock/news", "servicestock", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.servicestock.IStockTableService", RouteMeta.build(RouteType.PROVIDER, StockTableServiceImpl.class, "/servicestock/table", "servicestock", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.servicestock.TimeSharingService", RouteMeta.build(RouteType.PROVIDER, TimeSharingServiceImpl.class, "/servicestock/timesharing", "servicestock", null, -1, -2147483648));
    // The theme entry closes the table because 't' sorts after 's'.
    providers.put("com.calnetor.irr.rrp_api.theme.IThemeService", RouteMeta.build(RouteType.PROVIDER, ThemeServiceImpl.class, "/theme/news", "theme", null, -1, -2147483648));
  }
}
