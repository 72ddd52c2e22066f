/*
 * Fills a caller-supplied map with the two screen routes of the "stockgroup" group, detail and
 * history, keyed by path. Both declare the single parameter "id" with type code 8. Each route
 * builds its own map, so changing one route's parameters leaves the other unchanged.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.mall.stockpool.StockPoolDetailActivity;
import com.calnetor.irr.balance.mall.stockpool.StockPoolHistroyActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$stockgroup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/stockgroup/detail", RouteMeta.build(RouteType.ACTIVITY, StockPoolDetailActivity.class, "/stockgroup/detail", "stockgroup", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/stockgroup/history", RouteMeta.build(RouteType.ACTIVITY, StockPoolHistroyActivity.class, "/stockgroup/history", "stockgroup", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
