/*
 * Fills a caller-supplied map with the six routes of the "servicestock" group. Every entry is a
 * PROVIDER that registers a service implementation under its path, with no parameter map and the
 * same trailing -1 and Integer.MIN_VALUE. The group has no screen routes, and the class keeps no
 * state between calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.servicestock.service.StockStockImpl;
import com.calnetor.iia.servicestock.service.kline.StockKlineImpl;
import com.calnetor.iia.servicestock.service.level2.Level2ServiceImpl;
import com.calnetor.iia.servicestock.service.market.StockMarketImpl;
import com.calnetor.iia.servicestock.service.stocktable.StockTableServiceImpl;
import com.calnetor.iia.servicestock.service.timesharing.TimeSharingServiceImpl;

import java.util.Map;

/**
 * The group name "servicestock" passed on every entry matches the first segment of every path and
 * the suffix of this class name.
 */
public class ARouter$$Group$$servicestock implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the path argument are the same string on each entry here, so the lookup key
    // and the recorded path agree.
    atlas.put("/servicestock/kline", RouteMeta.build(RouteType.PROVIDER, StockKlineImpl.class, "/servicestock/kline", "servicestock", null, -1, Integer.MIN_VALUE));
    atlas.put("/servicestock/level2/service", RouteMeta.build(RouteType.PROVIDER, Level2ServiceImpl.class, "/servicestock/level2/service", "servicestock", null, -1, Integer.MIN_VALUE));
    atlas.put("/servicestock/market", RouteMeta.build(RouteType.PROVIDER, StockMarketImpl.class, "/servicestock/market", "servicestock", null, -1, Integer.MIN_VALUE));
    atlas.put("/servicestock/news", RouteMeta.build(RouteType.PROVIDER, StockStockImpl.class, "/servicestock/news", "servicestock", null, -1, Integer.MIN_VALUE));
    atlas.put("/servicestock/table", RouteMeta.build(RouteType.PROVIDER, StockTableServiceImpl.class, "/servicestock/table", "servicestock", null, -1, Integer.MIN_VALUE));
    atlas.put("/servicestock/timesharing", RouteMeta.build(RouteType.PROVIDER, TimeSharingServiceImpl.class, "/servicestock/timesharing", "servicestock", null, -1, Integer.MIN_VALUE));
  }
}
