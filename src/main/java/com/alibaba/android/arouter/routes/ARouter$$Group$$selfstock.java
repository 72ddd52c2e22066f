/*
 * Fills a caller-supplied map with the five routes of the "selfstock" group, keyed by path: three
 * screens and two provider implementations. Each RouteMeta carries the kind, target class, path
 * and group. Where a route declares parameters, it also carries a map from parameter names to
 * integer type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.selfstock.aiscan.AiScanResultActivity;
import com.calnetor.irr.selfstock.common.service.SelfStockServiceImpl;
import com.calnetor.irr.selfstock.main.list.service.StockMarketSocketImpl;
import com.calnetor.irr.selfstock.monitor.main.SelfStockMonitorMainActivity;
import com.calnetor.irr.selfstock.search.StockSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$selfstock implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/selfstock/ai", RouteMeta.build(RouteType.ACTIVITY, AiScanResultActivity.class, "/selfstock/ai", "selfstock", null, -1, Integer.MIN_VALUE));
    atlas.put("/selfstock/monitor/main", RouteMeta.build(RouteType.ACTIVITY, SelfStockMonitorMainActivity.class, "/selfstock/monitor/main", "selfstock", new HashMap<String, Integer>() {{put("date", 8); }}, -1, Integer.MIN_VALUE));
    // Declares four parameters: "nextRouter" and "nextRouterWithParams" with code 8, and
    // "shouldClose" and "hasAiScan" with code 0.
    atlas.put("/selfstock/search", RouteMeta.build(RouteType.ACTIVITY, StockSearchActivity.class, "/selfstock/search", "selfstock", new HashMap<String, Integer>() {{put("nextRouter", 8); put("nextRouterWithParams", 8); put("shouldClose", 0); put("hasAiScan", 0); }}, -1, Integer.MIN_VALUE));
    // Neither PROVIDER entry declares parameters, and each registers a service implementation
    // rather than a screen.
    atlas.put("/selfstock/service", RouteMeta.build(RouteType.PROVIDER, SelfStockServiceImpl.class, "/selfstock/service", "selfstock", null, -1, Integer.MIN_VALUE));
    atlas.put("/selfstock/stockmarket/socket", RouteMeta.build(RouteType.PROVIDER, StockMarketSocketImpl.class, "/selfstock/stockmarket/socket", "selfstock", null, -1, Integer.MIN_VALUE));
  }
}
